/*
 * Creates WebFragment by class name through the default FragmentFactory. This works only while
 * WebFragment has a public no-argument constructor; otherwise instantiate throws.
 */
package com.drarobex.main.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebFragmentTest {

    @Test
    public void fragmentManagerRebuildsTheWebPageAfterARestore() {
        // a restored activity's FragmentManager builds its fragments through the default factory
        assertTrue(new FragmentFactory().instantiate(getClass().getClassLoader(), WebFragment.class.getName()) instanceof WebFragment);
    }
}
