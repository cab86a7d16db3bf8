/*
 * Wraps one mutable int so several callers can share and update it.
 */
package app.itemstorage.helper;

/**
 * 整形工具类
 */
public class IntValueHolder {
    public int value;

    public IntValueHolder(int initValue) {
        value = initValue;
    }
}
