package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase's push service, which can't be reached here: one token made for this
 * install, then the same one.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
