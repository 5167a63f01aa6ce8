/*
 * Hosts one web page full screen: onCreate reads a push flag and the page URL from the launching
 * intent's extras, builds a FrameLayout container and has the controller show a WebFragment for
 * that URL inside it. Incoming messages are forwarded to the controller's message handler. A
 * successful result for request code 102 starts LchaService with an action.
 */
package com.drarobex.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drarobex.main.fragment.WebFragment;

import unnamed.ErrorLogger;
import unnamed.AppUtils;
import unnamed.StringDecoder;

/**
 * Custom activity with only the webpage to be displayed
 */
public class DrarobexWebActivity extends BaseActivity {
    public ViewGroup container;
    public String url;

    public boolean fromPush = false;
    public static final String EXTRA_FLAG = StringDecoder.decode("", "");
    public FirebaseAnalytics analytics;

    @Override
    public boolean handleMessage(Message msg) {
        // Catching Throwable stops a failing handler from propagating; the error is logged and the
        // message is reported as unhandled.
        try {
            if (getController() != null && getController().getMessageHandler() != null) {
                return getController().getMessageHandler().handleMessage(msg);
            }
            // Without a controller or handler, the message is left unhandled.
            return false;
        } catch (Throwable t) {
            ErrorLogger.logError(StringDecoder.decode("", ""), StringDecoder.decode("", ""), t);
            return false;
        }
    }

    public void initContainer() {
        // Must run before showFragment in onCreate, since the fragment is placed into this
        // container.
        container = new FrameLayout(this);
        container.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(container);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes, and any result other than RESULT_OK for 102, are ignored.
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                startService(new Intent(DrarobexWebActivity.this, LchaService.class).setAction(StringDecoder.decode("", "")));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle extras = getIntent().getExtras();
        // With no extras, fromPush stays false and url stays null, and that null url is still
        // passed to WebFragment.
        if (extras != null) {
            fromPush = extras.getBoolean(EXTRA_FLAG, false);

            // When the two decoded strings are equal, fromPush is forced to true whatever the
            // extra held.
            if (StringDecoder.decode("", "").equals(StringDecoder.decode("", ""))) {
                fromPush = true;
            }

            url = extras.getString(StringDecoder.decode("", ""));
        }


        initContainer();
        getController().showFragment(new WebFragment(url), container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the base onPostCreate, once the content view set in onCreate exists.
        AppUtils.makeTranslucent(this);
    }
}
