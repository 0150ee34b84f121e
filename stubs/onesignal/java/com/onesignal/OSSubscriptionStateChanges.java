// A plain stand-in for the OneSignal 4.x push SDK, which is not served. The app reads nothing
// from it.
package com.onesignal;

public class OSSubscriptionStateChanges {
}
