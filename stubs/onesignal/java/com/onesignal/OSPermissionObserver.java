// A plain stand-in for the OneSignal 4.x push SDK, which is not served.
package com.onesignal;

public interface OSPermissionObserver {
    void onOSPermissionChanged(OSPermissionStateChanges stateChanges);
}
