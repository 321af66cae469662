// Replaces OnPermissionCallback (com.hjq.permissions): the outcome of an XXPermissions request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Called when some were granted; {@code allGranted} tells whether all were. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** Called when some were denied; {@code doNotAskAgain} when the system will not ask again for one of them. */
    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
