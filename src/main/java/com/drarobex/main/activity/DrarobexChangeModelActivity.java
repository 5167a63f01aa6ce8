/*
 * Lets the user pick one of three routing modes and shows server region lists below them. onCreate
 * attaches one shared click listener to the three mode rows, the app-mode button and a reset row,
 * and fills in their labels. It then calls refreshModeViews to style the row that matches
 * NodeSelector's current mode. onOptionClick checks the account before modes 2 and 3, may restart
 * the running service, stores the new mode in NodeSelector and restyles the rows. The reset row
 * starts a background node fetch behind a loading dialog, and handleMessage hides that dialog and
 * rebinds the region lists when message 1001 arrives.
 */
package com.drarobex.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.R;
import com.drarobex.main.View.LoopTitleBar;
import com.drarobex.main.adapter.RegionAdapter;

import unnamed.AccountManager;
import unnamed.AppGlobals;
import unnamed.ConfirmDialog;
import unnamed.DialogHelper;
import unnamed.NodeSelector;
import unnamed.TaskRunner;

public class DrarobexChangeModelActivity extends BaseActivity {
    
    /**
     * updateOptionStyle tells the mode rows apart by comparing references, so these fields must
     * hold the exact views found in onCreate.
     */
    public ViewGroup modeOneView;
    public ViewGroup modeThreeView;
    public ViewGroup modeTwoView;
    public RecyclerView firstRegionList;
    /**
     * Shared highlight line whose background takes the colour of the selected row; unselected rows
     * leave it unchanged.
     */
    public ImageView highlightImage;
    public RecyclerView secondRegionList;
    /**
     * Shown only while mode 3 is active, and opens DrarobexAppModeActivity.
     */
    public View appModeButton;

    /**
     * Sets the switch_mode title and puts the help icon on the action button, wired to the
     * listener passed in, which onCreate supplies as the shared click handler.
     */
    private void initTitleBar(View.OnClickListener onBackClickListener) {
        LoopTitleBar leftTitleBar = this.findViewById(R.id.leftTitleBar);
        leftTitleBar.setTitle(R.string.switch_mode);
        leftTitleBar.setActionButton(
                R.drawable.change_model_help, 0, 2131558485,
                onBackClickListener);
    }

    /**
     * Runs on a TaskRunner thread after the reset row is clicked; the loading dialog shown before
     * it is hidden in handleMessage.
     */
    private static void resetModelData() {
        NodeSelector.getInstance().fetchNodes();
    }

    /**
     * Dispatches every click on this screen by view id. Option three maps to mode 3, option two to
     * mode 1 and option one to mode 2; clicking the row of the mode already active does nothing.
     */
    private void onOptionClick(View view) {
        switch (view.getId()) {
            case R.id.mode_option_three:
                if(NodeSelector.getInstance().getMode() != 3){
                    // By operator precedence this reads (login type 2 and time left) or bound, so
                    // a bound account passes whatever its login type or remaining time; for
                    // example, login type 1 but bound gives true.
                    boolean canUseGlobalAll = AccountManager.getInstance().getLoginType() == 2 &&
                            AccountManager.getInstance().getRemainingValidMillis() > 0 || AccountManager.getInstance().isBound();
                    if(!canUseGlobalAll){
                        AppGlobals.showLoginPrompt(this);
                    }else {
                        // Entering mode 3 from any other mode restarts a running service and shows
                        // the reconnecting toast; if nothing is running, the mode just changes.
                        if(AppGlobals.isRunning()){
                            AppGlobals.startServiceIfRunning();
                            Toast.makeText(this,this.getString(R.string.reconnecting),Toast.LENGTH_SHORT).show();
                        }
                        NodeSelector.getInstance().setMode(3);
                        refreshModeViews();
                    }

                }
                break;
            case R.id.mode_option_two:
                // Mode 1 needs no account check.
                if(NodeSelector.getInstance().getMode() != 1) {
                    // A running service is restarted only when leaving mode 3; in every other case
                    // the switching toast shows instead, even when nothing is running.
                    if(AppGlobals.isRunning() && NodeSelector.getInstance().getMode() == 3){
                        AppGlobals.startServiceIfRunning();
                        Toast.makeText(this,this.getString(R.string.reconnecting),Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(this,this.getString(R.string.switching_allow_mainland),Toast.LENGTH_SHORT).show();
                    }
                    NodeSelector.getInstance().setMode(1);
                    refreshModeViews();
                }
                break;
            case R.id.mode_option_one:
                if(NodeSelector.getInstance().getMode() != 2) {
                    // Same account rule as for mode 3: (login type 2 and time left) or bound.
                    boolean canSwitchMode = AccountManager.getInstance().getLoginType() == 2 &&
                            AccountManager.getInstance().getRemainingValidMillis() > 0 || AccountManager.getInstance().isBound();
                    if(!canSwitchMode){
                        AppGlobals.showLoginPrompt(this);
                    }else {
                        // The service restarts only when leaving mode 3; moving here from mode 1
                        // switches without a reconnect.
                        if(AppGlobals.isRunning() && NodeSelector.getInstance().getMode() == 3){
                            AppGlobals.startServiceIfRunning();
                            Toast.makeText(this,this.getString(R.string.reconnecting),Toast.LENGTH_SHORT).show();
                        }
                        NodeSelector.getInstance().setMode(2);
                        refreshModeViews();
                    }
                }
                break;
            case R.id.app_mode_button:
                Intent appModeIntent = new Intent(this, DrarobexAppModeActivity.class);
                startActivity(appModeIntent);
                break;
            case R.id.mode_reset:
                // Shows the reset_mode alert, with its HTML string rendered by Html.fromHtml; the
                // positive button closes the dialog.
                ConfirmDialog confirmDialog = ConfirmDialog.create(this);
                confirmDialog.setTitle(R.string.tips);
                confirmDialog.setMessage(Html.fromHtml(getString(R.string.alert_reset_mode)));
                confirmDialog.setPositiveText(getString(R.string.return_text2));
                confirmDialog.setOnPositiveButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                        
                    }
                });
                confirmDialog.show();
              break;
            case R.id.reset_model:
                // The loading dialog has no cancel listener, so it stays up until handleMessage
                // gets message 1001.
                DialogHelper.showLoading(DrarobexChangeModelActivity.this,
                        DrarobexChangeModelActivity.this.getText(R.string.wait), null);
                // resetModelData runs off the main thread through TaskRunner, so the click handler
                // returns at once.
                TaskRunner.execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                resetModelData();
                            }
                        });
                break;
        }
    }
    
    

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                DialogHelper.hideLoading();
                if (firstRegionList != null && firstRegionList.getChildCount() > 0) {
                    firstRegionList.getAdapter().notifyDataSetChanged();
                }
                if (secondRegionList != null && secondRegionList.getChildCount() > 0) {
                    secondRegionList.getAdapter().notifyDataSetChanged();
                }
                break;
            default:
                return super.handleMessage(msg);
        }
        
        // Returning true marks message 1001 as handled.
        return true;
    }
    
    /**
     * Applies NodeSelector's mode to the three rows: mode 2 selects row one, mode 1 row two and
     * mode 3 row three, and only mode 3 shows the app-mode button. Any other mode value leaves the
     * rows and button as they are.
     */
    public final void refreshModeViews() {
        switch (NodeSelector.getInstance().getMode()) {
            case 2:
                updateOptionStyle(modeOneView, true);
                updateOptionStyle(modeTwoView, false);
                updateOptionStyle(modeThreeView, false);
                appModeButton.setVisibility(View.INVISIBLE);
                break;
            case 1:
                updateOptionStyle(modeOneView, false);
                updateOptionStyle(modeTwoView, true);
                updateOptionStyle(modeThreeView, false);
                appModeButton.setVisibility(View.INVISIBLE);
                break;
            case 3:
                updateOptionStyle(modeOneView, false);
                updateOptionStyle(modeTwoView, false);
                updateOptionStyle(modeThreeView, true);
                appModeButton.setVisibility(View.VISIBLE);
                break;
        }
    }
    
    /**
     * Styles one mode row: white text and a visible check mark when selected, the muted colour and
     * a hidden check otherwise. The icon and background are picked by comparing modeView to the
     * three fields by reference. Only a selected row sets highlightImage, so the order of calls in
     * refreshModeViews does not matter. The row must contain the mode_name, mode_desc, mode_image
     * and mode_check views.
     */
    public final void updateOptionStyle(ViewGroup modeView, boolean selected) {
        TextView titleText = modeView.findViewById(R.id.mode_name);
        TextView descText = modeView.findViewById(R.id.mode_desc);
        ImageView iconImage = modeView.findViewById(R.id.mode_image);
        ImageView checkImage = modeView.findViewById(R.id.mode_check);
        
        if (selected) {
            titleText.setTextColor(AppGlobals.getColor(R.color.white));
            descText.setTextColor(AppGlobals.getColor(R.color.white));
            checkImage.setVisibility(View.VISIBLE);
        } else {
            titleText.setTextColor(AppGlobals.getColor(R.color.loop_color_77802f));
            descText.setTextColor(AppGlobals.getColor(R.color.loop_color_77802f));
            checkImage.setVisibility(View.INVISIBLE);
        }
        
        if (modeView == modeOneView) {
            if (selected) {
                iconImage.setImageResource(R.drawable.mode_one_white);
                modeView.setBackgroundResource(R.drawable.mode_button_selected_red);
                highlightImage.setBackgroundResource(R.drawable.mode_useable_red);
            } else {
                iconImage.setImageResource(R.drawable.mode_one_green);
                modeView.setBackgroundResource(R.drawable.mode_button_normal_green);
            }
        } else if (modeView == modeThreeView) {
            if (selected) {
                iconImage.setImageResource(R.drawable.mode_four_white);
                modeView.setBackgroundResource(R.drawable.mode_button_selected_king);
                highlightImage.setBackgroundResource(R.drawable.mode_useable_king);
            } else {
                iconImage.setImageResource(R.drawable.mode_four_green);
                modeView.setBackgroundResource(R.drawable.mode_button_normal_green);
            }
        } else if (modeView == modeTwoView) {
            if (selected) {
                iconImage.setImageResource(R.drawable.mode_two_white);
                modeView.setBackgroundResource(R.drawable.mode_button_selected_orange);
                highlightImage.setBackgroundResource(R.drawable.mode_useable_orange);
            } else {
                iconImage.setImageResource(R.drawable.mode_two_green);
                modeView.setBackgroundResource(R.drawable.mode_button_normal_green);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Result code 1 is set first, so the caller receives it however this screen finishes.
        setResult(1);
        this.setContentView(R.layout.change_model_activity);

        // One listener serves the title bar, the reset row, the three mode rows and the app-mode
        // button; onOptionClick tells them apart by view id.
        View.OnClickListener onClickListener = (view) -> onOptionClick(view);
        
        this.initTitleBar(onClickListener);
        modeOneView = this.findViewById(R.id.mode_option_one);
        modeThreeView = this.findViewById(R.id.mode_option_three);
        modeTwoView = this.findViewById(R.id.mode_option_two);
        appModeButton = this.findViewById(R.id.app_mode_button);
        highlightImage = this.findViewById(R.id.select_highlight_line);
        // The reset row reuses a generic item layout: its icon, arrow and title are set here, and
        // its hint and ping-result views are hidden.
        View mResetModel = this.findViewById(R.id.reset_model);
        ImageView mIconsImage = mResetModel.findViewById(R.id.change_model_item_img);
        mIconsImage.setImageResource(R.drawable.model_20_great);
        ImageView rightIconsImage = mResetModel.findViewById(R.id.change_model_item_select);
        rightIconsImage.setImageResource(R.drawable.rightright_grey);
        TextView mIntroduce = mResetModel.findViewById(R.id.change_model_item_title);
        mIntroduce.setText(R.string.reset_server);
        mResetModel.findViewById(R.id.change_model_item_hit).setVisibility(View.GONE);
        mResetModel.findViewById(R.id.change_model_ping_result).setVisibility(View.GONE);
        mResetModel.setOnClickListener(onClickListener);
        modeOneView.setOnClickListener(onClickListener);
        modeThreeView.setOnClickListener(onClickListener);
        modeTwoView.setOnClickListener(onClickListener);
        appModeButton.setOnClickListener(onClickListener);
        // 模式一
        ((TextView) modeOneView.findViewById(R.id.mode_name)).setText(R.string.global_all);
        ((TextView) modeOneView.findViewById(R.id.mode_desc)).setText(R.string.global_all_desc);
        ((ImageView) modeOneView.findViewById(R.id.mode_image)).setImageResource(R.drawable.mode_one_green);
        // 模式四
        ((TextView) modeThreeView.findViewById(R.id.mode_name)).setText(R.string.mainland);
        ((TextView) modeThreeView.findViewById(R.id.mode_desc)).setText(R.string.mainland_desc);
        ((ImageView) modeThreeView.findViewById(R.id.mode_image)).setImageResource(R.drawable.mode_four_green);
        // 模式二
        ((TextView) modeTwoView.findViewById(R.id.mode_name)).setText(R.string.global_exclude_cn);
        ((TextView) modeTwoView.findViewById(R.id.mode_desc)).setText(R.string.global_exclude_cn_desc);
        ((ImageView) modeTwoView.findViewById(R.id.mode_image)).setImageResource(R.drawable.mode_two_green);

        // Must run after the three mode rows, appModeButton and highlightImage are assigned,
        // because it dereferences all of them.
        refreshModeViews();

        this.firstRegionList = this.findViewById(R.id.firstRegionList);
        this.secondRegionList = this.findViewById(R.id.secondRegionList);

        // With fallback groups, both region lists get adapters; without them, the first section is
        // hidden and only the second list is filled. The boolean flags given to RegionAdapter
        // differ between the valid-session and the no-session branches.
        if(AccountManager.getInstance().isSessionValid()){
            if(NodeSelector.getInstance().hasFallbackGroups()) {
                ((TextView)this.findViewById(R.id.first_title)).setText(R.string.paid_server_plans);
                ((TextView)this.findViewById(R.id.second_title)).setText(R.string.vortex_plans);
                secondRegionList.setLayoutManager(new LinearLayoutManager(this));
                secondRegionList.setAdapter(new RegionAdapter(this, secondRegionList, true,true));

                firstRegionList.setLayoutManager(new LinearLayoutManager(this));
                firstRegionList.setAdapter(new RegionAdapter(this, firstRegionList, true,false));
            }else {
                // firstRegionList stays without an adapter here; handleMessage's child-count check
                // covers that.
                this.findViewById(R.id.first_view).setVisibility(View.GONE);
                secondRegionList = this.findViewById(R.id.secondRegionList);
                secondRegionList.setLayoutManager(new LinearLayoutManager(this));
                secondRegionList.setAdapter(new RegionAdapter(this, secondRegionList, true,false));
            }
        }else {
            if(NodeSelector.getInstance().hasFallbackGroups()) {
                secondRegionList.setLayoutManager(new LinearLayoutManager(this));
                secondRegionList.setAdapter(new RegionAdapter(this, secondRegionList, false,false));

                firstRegionList.setLayoutManager(new LinearLayoutManager(this));
                firstRegionList.setAdapter(new RegionAdapter(this, firstRegionList,true,true));
            }else {
                this.findViewById(R.id.first_view).setVisibility(View.GONE);
                secondRegionList = this.findViewById(R.id.secondRegionList);
                secondRegionList.setLayoutManager(new LinearLayoutManager(this));
                secondRegionList.setAdapter(new RegionAdapter(this, secondRegionList, false,false));
            }
        }
    }
}
