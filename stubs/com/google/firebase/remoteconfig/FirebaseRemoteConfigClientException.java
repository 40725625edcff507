// Stand-in for com.google.firebase:firebase-config (FirebaseRemoteConfigClientException), which no registry here serves.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
