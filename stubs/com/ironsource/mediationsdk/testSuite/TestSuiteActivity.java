package com.ironsource.mediationsdk.testSuite;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

/**
 * Stands in for ironSource's integration test suite screen: an activity whose content is one
 * container that the test suite's views are added to.
 */
public class TestSuiteActivity extends Activity {
    private RelativeLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new RelativeLayout(this);
        setContentView(container);
    }

    public RelativeLayout getContainer() {
        return container;
    }
}
