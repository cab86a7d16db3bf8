/*
 * Helpers shared by the generated Realm proxies for filling model lists from JSON.
 */
package io.realm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers of the generated proxies.
 */
public class ProxyUtils {

    /**
     * Replaces the list's items with the JSON array under the field name. A missing field leaves
     * the list as it is; a JSON null empties it.
     */
    @SuppressWarnings("unchecked")
    static <E> void setRealmListWithJsonObject(RealmList<E> realmList, JSONObject json, String fieldName) throws JSONException {
        if (!json.has(fieldName)) {
            return;
        }
        // Clearing before the null check is what lets a JSON null empty the list.
        realmList.clear();
        if (json.isNull(fieldName)) {
            return;
        }
        JSONArray array = json.getJSONArray(fieldName);
        for (int i = 0; i < array.length(); i++) {
            // The cast is unchecked: items are stored as org.json's own value types, so [true,
            // null] gives Boolean true and null, and a mismatched element type isn't caught here.
            realmList.add(array.isNull(i) ? null : (E) array.get(i));
        }
    }
}
