/*
 * Empty abstract subtype of g_2, which makes it Serializable.
 */
package com.twitter.sdk.android.core.models;

public abstract class e_2 extends g_2 {
}
