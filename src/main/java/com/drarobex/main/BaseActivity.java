package com.drarobex.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.drarobex.main.fragment.BaseFragment;

import unnamed.FragmentPresenter;

/**
 * 所有页面的基类：自身处理 Handler 消息，并持有页面栈（FragmentPresenter）
 */
public class BaseActivity extends FragmentActivity implements Handler.Callback {

    /**
     * 返回键的处理者，返回 true 表示已处理
     */
    public interface BackHandler {
        boolean handleBackPress();
    }

    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public final FragmentPresenter presenter = new FragmentPresenter(this);
    // AppUtils.makeTranslucent 只执行一次
    public boolean translucentApplied = false;

    public Handler getHandler() {
        return handler;
    }

    /**
     * 子类处理自己的消息，未处理的交给这里，返回 false
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public FragmentPresenter getController() {
        return presenter;
    }

    /**
     * 页面栈中有页面时：页面自己先处理（如网页后退），否则关闭它；栈为空时返回 null
     */
    public BackHandler getBackHandler() {
        final BaseFragment top = presenter.getTop();
        if (top == null) {
            return null;
        }
        return () -> {
            if (!top.handleBackPress()) {
                presenter.close(top);
            }
            return true;
        };
    }

    @Override
    public void onBackPressed() {
        BackHandler backHandler = getBackHandler();
        if (backHandler != null && backHandler.handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.loop_push_left_in, R.anim.loop_push_left_out);
    }

    public boolean isSplashVisible() {
        return false;
    }

    public boolean isFullscreenLocked() {
        return false;
    }

    /**
     * 应用初始化完成后的回调，子类按需覆盖
     */
    public void onAppReady() {
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
