package com.drarobex.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.drarobex.main.activity.WelcomeActivity;

/**
 * The README's start command (not part of the test run): starts the launcher activity in Robolectric,
 * through the manifest's own application class. It stops where the first hidden string is needed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
    }
}
