/* Stands in for Play Billing's internal service interface (no published class of this name): the bound billing service. */
package com.google.android.gms.internal.play_billing;

public interface g1_2 {
}
