// Stand-in for com.google.firebase:firebase-messaging (RemoteMessage), not served by Maven Central.
// Backed by the message's Bundle with the keys the FCM intent carries (data keys, "google.*", "gcm.n.*").
package com.google.firebase.messaging;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {

    public static final int PRIORITY_UNKNOWN = 0;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 2;

    private final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new LinkedHashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    public Notification getNotification() {
        // Here any key that starts with gcm.n. or gcm.notification. makes a notification. The
        // library builds one only when the gcm.n.e flag, or its older gcm.notification.e form, is
        // "1".
        if (notification == null) {
            for (String key : bundle.keySet()) {
                if (key.startsWith("gcm.n.") || key.startsWith("gcm.notification.")) {
                    notification = new Notification(bundle);
                    break;
                }
            }
        }
        return notification;
    }

    public String getFrom() { return bundle.getString("from"); }

    public String getTo() { return bundle.getString("google.to"); }

    public String getCollapseKey() { return bundle.getString("collapse_key"); }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    public String getMessageType() { return bundle.getString("message_type"); }

    public long getSentTime() { return parseLong(bundle.getString("google.sent_time")); }

    public int getTtl() { return (int) parseLong(bundle.getString("google.ttl")); }

    public int getOriginalPriority() { return priorityOf(bundle.getString("google.original_priority", bundle.getString("google.priority"))); }

    public int getPriority() {
        String delivered = bundle.getString("google.delivered_priority");
        return priorityOf(delivered != null ? delivered : bundle.getString("google.priority"));
    }

    /** The RECEIVE intent that delivers this message to a FirebaseMessagingService. */
    public Intent toIntent() {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_RECEIVE);
        intent.putExtras(bundle);
        return intent;
    }

    private static int priorityOf(String value) {
        if ("high".equals(value)) return PRIORITY_HIGH;
        if ("normal".equals(value)) return PRIORITY_NORMAL;
        return PRIORITY_UNKNOWN;
    }

    private static long parseLong(String value) {
        if (value == null) return 0L;
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static class Builder {
        private final Bundle bundle = new Bundle();
        private final Map<String, String> data = new LinkedHashMap<>();

        public Builder(String to) {
            bundle.putString("google.to", to);
        }

        public Builder addData(String key, String value) { data.put(key, value); return this; }

        public Builder setData(Map<String, String> values) { data.clear(); data.putAll(values); return this; }

        public Builder setMessageId(String messageId) { bundle.putString("google.message_id", messageId); return this; }

        public Builder setMessageType(String messageType) { bundle.putString("message_type", messageType); return this; }

        public Builder setCollapseKey(String collapseKey) { bundle.putString("collapse_key", collapseKey); return this; }

        public Builder setTtl(int ttl) { bundle.putString("google.ttl", String.valueOf(ttl)); return this; }

        public RemoteMessage build() {
            Bundle all = new Bundle(bundle);
            for (Map.Entry<String, String> entry : data.entrySet()) all.putString(entry.getKey(), entry.getValue());
            return new RemoteMessage(all);
        }
    }

    /** The notification part, read from the "gcm.n.*" (or "gcm.notification.*") keys. */
    public static class Notification {
        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        private String value(String key) {
            String v = bundle.getString("gcm.n." + key);
            return v != null ? v : bundle.getString("gcm.notification." + key);
        }

        private String[] args(String key) {
            String json = value(key + "_loc_args");
            if (json == null) return null;
            try {
                org.json.JSONArray array = new org.json.JSONArray(json);
                String[] out = new String[array.length()];
                for (int i = 0; i < out.length; i++) out[i] = array.optString(i);
                return out;
            } catch (org.json.JSONException e) {
                return null;
            }
        }

        private Uri uri(String key) {
            String v = value(key);
            return v != null ? Uri.parse(v) : null;
        }

        public String getTitle() { return value("title"); }

        public String getTitleLocalizationKey() { return value("title_loc_key"); }

        public String[] getTitleLocalizationArgs() { return args("title"); }

        public String getBody() { return value("body"); }

        public String getBodyLocalizationKey() { return value("body_loc_key"); }

        public String[] getBodyLocalizationArgs() { return args("body"); }

        public String getIcon() { return value("icon"); }

        public Uri getImageUrl() { return uri("image"); }

        public String getSound() {
            String sound = value("sound2");
            return sound != null ? sound : value("sound");
        }

        public String getTag() { return value("tag"); }

        public String getColor() { return value("color"); }

        public String getClickAction() { return value("click_action"); }

        public String getChannelId() { return value("android_channel_id"); }

        public Uri getLink() { return uri("link_android") != null ? uri("link_android") : uri("link"); }
    }
}
