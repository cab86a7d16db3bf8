/*
 * Declares the accessor pairs for DataDB fields, one getter and one setter each for five strings
 * and the long create_time, which DataDBRealmProxy implements against a table row.
 */
package app.itemstorage.helper;

public interface DataDBRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$time();
    public void realmSet$time(String value);
    public String realmGet$path();
    public void realmSet$path(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$remarks();
    public void realmSet$remarks(String value);
    public long realmGet$create_time();
    public void realmSet$create_time(long value);
}
