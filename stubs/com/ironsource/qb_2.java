package com.ironsource;

import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

import java.lang.ref.WeakReference;

/**
 * Stands in for ironSource's test suite web view holder (named qb_2 by the app's code): the
 * activity it is shown in (a), the layout it is attached to (c) and the view inside it (d).
 */
public class qb_2 {
    public final WeakReference<TestSuiteActivity> a;
    public FrameLayout c;
    public final View d;

    public qb_2(TestSuiteActivity activity, View view) {
        this.a = new WeakReference<>(activity);
        this.c = new FrameLayout(activity);
        this.d = view;
    }
}
