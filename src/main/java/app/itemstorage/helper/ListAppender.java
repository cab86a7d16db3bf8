package app.itemstorage.helper;

import java.util.List;

public class ListAppender {
    /**
     * Appends value plus suffix to the list and returns index plus step; e.g. (3, "",
     * list, 3, 1) appends "3" and returns 4.
     */
    public static int appendAndSum(int value, String suffix, List<String> list, int index, int step) {
        list.add(value + suffix);
        index += step;
        return index;
    }
}
