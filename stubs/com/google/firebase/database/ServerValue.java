// Stand-in for com.google.firebase.database.ServerValue (Firebase Realtime Database SDK): the
// placeholder that the in-memory database replaces with the current time in milliseconds.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");

    private ServerValue() {
    }
}
