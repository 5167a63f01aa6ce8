/*
 * Base fragment whose hooks return permissive defaults: back navigation, swiping and pausing are
 * allowed, nothing is loading, no work is pending, and no key, touch or handler message is
 * consumed. Subclasses override only the hooks they need. The base also forwards change notices to
 * an optional FragmentPresenter on the main thread and applies a left-push transition after every
 * activity launch.
 */
package com.drarobex.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.drarobex.main.R;
import unnamed.AppGlobals;
import unnamed.FragmentPresenter;
import unnamed.StringDecoder;

/**
 * 采用模版方式
 */

public class BaseFragment extends Fragment implements Handler.Callback {
    public FragmentPresenter presenter;
    public boolean allowBack() {
        return true;
    }

    public boolean canPause() {
        return true;
    }

    /**
     * Ready only when the pending counts for both submitting and non-submitting work are zero;
     * with the default getPendingCount of 0 this is always true.
     */
    public boolean checkReady() {
        return getPendingCount(true) == 0 && getPendingCount(false) == 0;
    }

    public boolean isSwipeEnabled() {
        return true;
    }

    public void notifyPresenter() {
        if (getPresenter() != null) {
            // Posted to the main thread; nothing is posted when no presenter is set at call time,
            // and the presenter is fetched again when the Runnable runs.
            AppGlobals.runOnMainThread(new Runnable() {
                  @Override
                  public void run() {
                      getPresenter().onNotify(BaseFragment.this);
                  }
            });
        }
    }

    public FragmentPresenter getPresenter() {
        return presenter;
    }

    public boolean isLoading() {
        return false;
    }

    public boolean handleBackPress() {
        return false;
    }

    public int getPendingCount(boolean submitting) {
        return 0;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public boolean onKey(KeyEvent e) {
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onTouch(MotionEvent e) {
        return false;
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {

        // When there is no host activity a stack trace is printed, and the inflater is then built
        // from getActivity() rather than taken from the default fragment inflater.
        if (getActivity()==null) {//Activity不存在时打印异常
            new Exception(StringDecoder.decode("", "")).printStackTrace();
        }


        return LayoutInflater.from(getActivity());
    }


    public void setPresenter(FragmentPresenter presenter) {
        this.presenter = presenter;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // This needs an attached activity; the override replaces the default animation of the
        // activity just started.
        getActivity().overridePendingTransition(R.anim.loop_push_left_in, R.anim.loop_push_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.loop_push_left_in, R.anim.loop_push_left_out);
    }

    public boolean loaded = false;
}
