// Stand-in for com.google.firebase.messaging.RemoteMessage (served firebase-messaging is not used here): a message
// with its sender and its data payload, built with RemoteMessage.Builder as a test or the service delivers it.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    private RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
    }

    /** The sender; null for a message built on the device. */
    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public static final class Builder {
        private final Map<String, String> data = new LinkedHashMap<>();

        /** to: the upstream recipient, which a message handed to the app's own service has no use for. */
        public Builder(String to) {
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(null, data);
        }
    }
}
