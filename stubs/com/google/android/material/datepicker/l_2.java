/* Stand-in for the material date picker's calendar under its shrunk name (its selector toggle is not public in the served material): p1 is its tag, b0 switches between the day and year views. */
package com.google.android.material.datepicker;

public class l_2 {
    public static int p1;
    public boolean yearView;

    public void b0() {
        yearView = !yearView;
    }
}
