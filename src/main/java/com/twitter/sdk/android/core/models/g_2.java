/*
 * Empty abstract base type that marks every subclass as Serializable.
 */
package com.twitter.sdk.android.core.models;

import java.io.Serializable;

public abstract class g_2 implements Serializable {
}
