/*
 * Declares one operation: request permissions for an activity, with two messages, reporting
 * success to a listener.
 */
package app.itemstorage.helper;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public interface PermissionRequester {
    void requestPermissions(BFYBaseActivity activity, String errorMessage, String subErrorMessage, String[] permissions, PermissionGrantListener listener);     // 申请授权
}
