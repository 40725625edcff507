// Stand-in for com.google.firebase:firebase-config (FirebaseRemoteConfigException), which no registry here serves.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
    public FirebaseRemoteConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
