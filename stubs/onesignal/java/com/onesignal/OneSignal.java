// A plain stand-in for the OneSignal 4.x push SDK, which is not served: only the members the app
// calls, with tags and the opened-notification handler kept in memory.
package com.onesignal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class OneSignal {

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSGetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    private static final JSONObject tags = new JSONObject();
    private static OSNotificationOpenedHandler notificationOpenedHandler;

    /** Nothing to set up: there is no push service behind this stand-in. */
    public static void initWithContext(Context context) {
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }

    /** Nothing is ever delivered here, so there is no subscription to drop. */
    public static void unsubscribeWhenNotificationsAreDisabled(boolean set) {
    }

    /** No permission change ever happens here, so the observer is not kept. */
    public static void addPermissionObserver(OSPermissionObserver observer) {
    }

    /** No subscription change ever happens here, so the observer is not kept. */
    public static void addSubscriptionObserver(OSSubscriptionObserver observer) {
    }

    /** Tag values are kept as strings, as the SDK stores them. */
    public static synchronized void sendTags(JSONObject keyValues) {
        Iterator<String> keys = keyValues.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                tags.put(key, String.valueOf(keyValues.get(key)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static synchronized void deleteTag(String key) {
        tags.remove(key);
    }

    /** Hands over a copy of the tags, or null when there are none, as the SDK does. */
    public static void getTags(OSGetTagsHandler handler) {
        JSONObject copy;
        synchronized (OneSignal.class) {
            try {
                copy = tags.length() == 0 ? null : new JSONObject(tags.toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        handler.tagsAvailable(copy);
    }

    /** Entry point for an opened notification: passes its additional data to the handler. */
    public static void openNotification(JSONObject additionalData) {
        if (notificationOpenedHandler != null) {
            notificationOpenedHandler.notificationOpened(new OSNotificationOpenedResult(new OSNotification(additionalData)));
        }
    }
}
