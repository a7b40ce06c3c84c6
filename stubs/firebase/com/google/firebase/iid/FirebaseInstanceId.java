// Stand-in for Firebase Instance ID (the registry has no firebase-messaging): a push service, not rebuilt; an
// unregistered instance has no token.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
