/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.twitter.sdk.android.core.models;

public abstract class c_2 {
}
