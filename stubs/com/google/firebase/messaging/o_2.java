/* Stands in for an internal task of Firebase Messaging (no published class of this name): a() computes its result. */
package com.google.firebase.messaging;

public interface o_2 {
    Object a() throws Exception;
}
