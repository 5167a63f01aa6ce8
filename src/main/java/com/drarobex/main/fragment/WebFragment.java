package com.drarobex.main.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarobex.main.LchaService;
import com.drarobex.main.DrarobexWebActivity;
import com.drarobex.main.R;
import com.drarobex.main.View.CustomWebView;
import com.drarobex.main.View.ProgressWebView;
import com.drarobex.main.activity.DrarobexChangeModelActivity;

import unnamed.AppGlobals;
import unnamed.AppUtils;
import unnamed.DownloadCache;
import unnamed.DownloadTask;
import unnamed.ErrorLogger;
import unnamed.FormatUtils;
import unnamed.NodeGroup;
import unnamed.NodeSelector;
import unnamed.StringDecoder;

public class WebFragment extends BaseFragment {


    public View toolbar;
    public ProgressWebView webContainer;
    public String url;

    public WebFragment() {
    }

    public WebFragment(String url) {
        if (NodeSelector.getInstance().getCurrentGroupId() == NodeGroup.ALTERNATE_DOMAIN && !AppUtils.isBlank(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null && StringDecoder.decode("","").equals(uri.getHost())) {
                // 强制换掉域名
                url = url.replaceFirst(StringDecoder.decode("",""), StringDecoder.decode("",""));
            }
        }
        this.url = url;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showTopBar = ((DrarobexWebActivity) getActivity()).fromPush;
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_coolfusion_web, null);
        toolbar = rootView.findViewById(R.id.web_toolbar);
        webContainer = rootView.findViewById(R.id.web_container);
        if (showTopBar) {
            bindViews(rootView);
        } else {
            toolbar.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) webContainer.getLayoutParams()).topMargin = AppGlobals.getStatusBarHeight();
        }
        webContainer.setRefreshing(true);
        webContainer.getWebView().setWebFragment(this);
        webContainer.getWebView().setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength));
        webContainer.loadUrl(this.url);
        webContainer.getWebView().lockIntercept();
        webContainer.setShouldShowProgressBar(true);
        webContainer.setParentListener((view, status, object) -> onChildEvent(view, status, object));
        if (AppGlobals.getTopActivity() != null && AppGlobals.getTopActivity() instanceof DrarobexWebActivity) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode("",""), Uri.parse(url).getHost());
                bundle.putString(StringDecoder.decode("",""), StringDecoder.decode("",""));
                ((DrarobexWebActivity) AppGlobals.getTopActivity()).analytics.logEvent(StringDecoder.decode("",""), bundle);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return rootView;
    }

    @Override
    public boolean allowBack() {
        return false;
    }


    @Override
    public boolean handleBackPress() {
        if (webContainer.getWebView().canGoBack()) {
            webContainer.handleBack();
            return true;
        }
        return super.handleBackPress();
    }

    public static void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
         DownloadCache.getInstance().addTask(url, false, null);
    }


    public final void bindViews(ViewGroup rootView) {
        rootView.findViewById(R.id.wb_model).setOnClickListener(this::showPopupMenu);
        urlInput = rootView.findViewById(R.id.wb_edit);
        clearButton = rootView.findViewById(R.id.wb_clear);
        clearButton.setOnClickListener(this::clearInput);
        urlInput.setText(url);
        rootView.findViewById(R.id.wb_cancel).setOnClickListener(this::onCancelClicked);
        rootView.findViewById(R.id.input_container).setOnClickListener(this::focusInput);
        urlInput.setOnFocusChangeListener(this::onInputFocusChange);
        urlInput.setOnEditorActionListener(this::onEditorAction);
    }

    public final void focusInput(View v) {
        urlInput.requestFocus();
    }

    public final void onInputFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            clearButton.setVisibility(View.VISIBLE);
            urlInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            urlInput.setPadding(AppUtils.dpToPxApplication(15), 0, AppUtils.dpToPxApplication(48), 0);
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(StringDecoder.decode("",""));
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        } else {
            clearButton.setVisibility(View.GONE);
            urlInput.setGravity(Gravity.CENTER);
            urlInput.setPadding(AppUtils.dpToPxApplication(15), 0, AppUtils.dpToPxApplication(5), 0);
        }
    }

    public EditText urlInput;

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String url = urlInput.getText().toString();
        if (AppUtils.isUrl(url)) {
            webContainer.loadUrl(url);
        } else {
            webContainer.loadUrl(StringDecoder.decode("","") + Uri.encode(url));
        }
        urlInput.clearFocus();
        return false;
    }

    public final void openModelChange(PopupWindow popup, View v) {
        startActivity(new Intent(getActivity(), DrarobexChangeModelActivity.class));
        popup.dismiss();
    }

    public final void shareCurrentPage(PopupWindow popup, View v) {
        AppGlobals.showCredentialsDialog(webContainer.getWebView().getTitle(), webContainer.getWebView().getUrl(), () -> WebFragment.resetFlag());
        popup.dismiss();
    }

    public final void openSettings(View v) {
        AppGlobals.checkNetworkAndStartVpn(getActivity());
    }

    public static void resetFlag() {
        AppGlobals.flagP = true;
    }


    public final void unregisterThemeReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    public final void showPopupMenu(View anchor) {
        ViewGroup group = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.layout_cfweb_popmenu, null);
        ViewGroup child = group.findViewById(R.id.page_menu_container);

        if (AppGlobals.isRunning()) {
            child.setBackgroundResource(R.drawable.coolfusion_pm_start);
            child.findViewById(R.id.cfpm_model_point).setTranslationX(AppUtils.dpToPxApplication(18));
        } else {
            child.setBackgroundResource(R.drawable.coolfusion_pm_stop);
            child.findViewById(R.id.cfpm_model_point).setTranslationX(0);
        }

        BroadcastReceiver themeReceiver = new ThemeReceiver(this, child);

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(themeReceiver, new IntentFilter(StringDecoder.decode("","")));

        int currentModeId = R.string.coolfusion_mode_global;

        switch (NodeSelector.getInstance().getMode()){
            case 1:
                currentModeId = R.string.coolfusion_mode_global;
                break;

            case 2:
                currentModeId = R.string.coolfusion_mode_auto;
                break;

            case 3:
                currentModeId = R.string.coolfusion_mode_direct;
                break;
        }

        TextView currentStatus = group.findViewById(R.id.cfpm_status);
        String statusTxt = String.format(
                AppGlobals.getString(R.string.coolfusion_status_format),
                AppGlobals.getString(currentModeId),
                AppGlobals.getString((NodeSelector.getInstance().getGroup() == 0 ? R.string.coolfusion_group_online:R.string.coolfusion_group_custom)));
        String available = NodeSelector.getInstance().getCurrentNodeName();
        statusTxt = statusTxt + StringDecoder.decode("","") + available;

        currentStatus.setText(statusTxt);

        PopupWindow popup = new PopupWindow(group, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        group.findViewById(R.id.cfpm_model_change).setOnClickListener(v -> openModelChange(popup, v));
        group.findViewById(R.id.cfpm_page_share).setOnClickListener(v -> shareCurrentPage(popup, v));
        group.findViewById(R.id.cfpm_settings).setOnClickListener(v -> openSettings(v));

        popup.setBackgroundDrawable(AppGlobals.getResources().getDrawable(R.drawable.clear_drawable));
        popup.setElevation(AppUtils.dpToPxApplication(15));

        popup.setOnDismissListener(() -> unregisterThemeReceiver(themeReceiver));

        popup.setContentView(group);
        popup.showAsDropDown(anchor, 200, -AppUtils.dpToPxApplication(5));
    }

    public boolean showTopBar = false;

    public final void clearInput(View v) {
        urlInput.setText("");
    }

    public final void onCancelClicked(View v) {
        closePage();
    }

    // 关闭当前网页
    public void closePage() {
        getPresenter().close(this);
    }

    public TextView statusText;

    public TextView infoText;

    public View clearButton;

    public Dialog dialog;

    // event 1 carries the current page URL for the address bar
    public final void onChildEvent(CustomWebView view, int status, Object object) {
        switch (status) {
            case 1:
                if (showTopBar) {
                    urlInput.setText((CharSequence) object);
                }
                break;
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002 && dialog != null && dialog.isShowing()) {
            updateStatus((DownloadTask) msg.obj);
        }
        return super.handleMessage(msg);
    }

    public void updateStatus(DownloadTask task) {
        StringBuilder sb = new StringBuilder();
        switch (task.status) {
            case -1:
            case 2:
                statusText.setText(R.string.coolfusion_d_status_error);
                sb.append(AppGlobals.getString(R.string.coolfusion_d_status_continue));
                sb.append(" ");
                break;

            default:
                statusText.setText(R.string.conny_failure);
                break;

            case 1:
                statusText.setText(R.string.coolfusion_d_status_loading);
                break;

            case 3:
                statusText.setText(R.string.coolfusion_d_status_complete);
                break;
        }

        sb.append(AppUtils.formatByteSize(task.downloadedSize));
        sb.append(StringDecoder.decode("",""));
        sb.append(AppUtils.formatByteSize(task.totalSize));
        sb.append(" ");

        if (task.status == 1) {
            sb.append(FormatUtils.formatSpeed(task.speed));
        }
        infoText.setText(sb.toString());

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(getActivity(), LchaService.class);
            intent.setAction(StringDecoder.decode("",""));
            getActivity().startService(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webContainer != null) {
            webContainer.stopLoadingAndRefresh();
        }

        try {
            CustomWebView web = webContainer.getWebView();
            web.stopLoading();
            ViewParent parent = web.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(web);
            }
            web.removeAllViews();
            web.destroy();
        } catch (Throwable e) {
            ErrorLogger.log(StringDecoder.decode("",""), e.getMessage());
        }
    }


}
