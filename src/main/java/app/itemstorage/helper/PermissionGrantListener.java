/*
 * Declares one callback, onSuccess, for a granted permission request.
 */
package app.itemstorage.helper;

public interface PermissionGrantListener {
    void onSuccess();       // 授权成功
}
