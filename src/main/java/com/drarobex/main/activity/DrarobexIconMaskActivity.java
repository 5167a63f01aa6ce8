package com.drarobex.main.activity;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.R;

import java.util.ArrayList;

import unnamed.AppGlobals;
import unnamed.AppUtils;
import unnamed.IconItem;
import unnamed.SharedPrefs;
import unnamed.StringDecoder;

public class DrarobexIconMaskActivity extends BaseActivity {
    public static int iconsPerRow = 3;
    public LinearLayout iconContainer;
    public PackageManager packageManager;
    public ImageView selectedIconView;
    public IconItem previousItem;
    public IconItem selectedItem;
    public int selectedIconId;
    public ViewGroup resetButton;

    public final void disableComponent(ComponentName componentType) {
        if (packageManager.getComponentEnabledSetting(componentType) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
            return;
        packageManager.setComponentEnabledSetting(componentType,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    public final void enableComponent(ComponentName componentType) {
        if (packageManager.getComponentEnabledSetting(componentType) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            packageManager.setComponentEnabledSetting(componentType,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }

    public final LinearLayout createRow() {
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setWeightSum(3);
        linearLayoutParams.topMargin = AppUtils.dpToPxApplication(21);
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        return linearLayout;
    }

    public final void onIconSelected(ComponentName component, View v) {
        previousItem = selectedItem;
        selectedItem = (IconItem) v.getTag();
        if (selectedItem == previousItem) {
            return;
        }

        //Set select mark
        ImageView selectedMark = v.findViewById(R.id.icon_mask_grid_item_check);
        selectedMark.setImageResource(R.drawable.node_background);

        //Clear seleced mark of preveous icon .
        if (selectedIconView != null)
            selectedIconView.setImageResource(0);

        //Keep selected iconview object
        selectedIconView = selectedMark;

        //Save selected icon id to sharprefernece.
        SharedPrefs.getInstance().putInt(StringDecoder.decode("", ""), selectedItem.id);

        //Set current icon type
        selectedIconId = selectedItem.id;

        enableComponent(selectedItem.component);
        if (previousItem != null) {//Disable previous status
            disableComponent(previousItem.component);
        } else {
            //Disable dafault icon
            disableComponent(component);
        }
        //Restart main activity to refresh icon immedately
        AppGlobals.restartMainActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon_mask);
        //Icon add container
        iconContainer = findViewById(R.id.icon_mask_content);
        //Clear mask icon button
        resetButton = findViewById(R.id.icon_mask_recovery_button);

        //Get current icon status from shareprefrence
        selectedIconId = SharedPrefs.getInstance().getInt(StringDecoder.decode("", ""), 0);

        packageManager = getApplicationContext().getPackageManager();

        //Defaut icon component
        final ComponentName component = new ComponentName(getBaseContext(), StringDecoder.decode("", ""));
        ArrayList<IconItem> list = new ArrayList<IconItem>();
        list.add(new IconItem(this, 0, R.mipmap.ic_launcher, 2131558453, StringDecoder.decode("", "")));
        list.add(new IconItem(this, 1, R.mipmap.ic_launcher_file, 2131558661, StringDecoder.decode("", "")));
        list.add(new IconItem(this, 2, 2131427336, 2131558667, StringDecoder.decode("", "")));
        list.add(new IconItem(this, 3, 2131427330, 2131558659, StringDecoder.decode("", "")));
        list.add(new IconItem(this, 4, 2131427331, 2131558660, StringDecoder.decode("", "")));
        list.add(new IconItem(this, 5, 2131427335, 2131558665, StringDecoder.decode("", "")));
        list.add(new IconItem(this, 6, 2131427329, 2131558658, StringDecoder.decode("", "")));
        list.add(new IconItem(this, 7, R.mipmap.ic_launcher_oder, 2131558664, StringDecoder.decode("", "")));
        list.add(new IconItem(this, 8, R.mipmap.ic_launcher_map, 2131558662, StringDecoder.decode("", "")));
        ViewGroup rowLayout = null;
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (count == 0) {
                rowLayout = createRow();
            }
            count++;
            final IconItem icon = list.get(i);
            ViewGroup layoutIcon = (ViewGroup) LayoutInflater.from(this).inflate(2131361837, null, false);
            //Use the icon id as view id
            layoutIcon.setId(icon.id);
            ImageView checkMark = layoutIcon.findViewById(R.id.icon_mask_grid_item_check);

            //Check current selected icon
            if (icon.id == selectedIconId) {
                checkMark.setImageResource(R.drawable.node_background);
                //Keep select icon image
                selectedIconView = checkMark;
                selectedItem = icon;
                //Set to clickable when current icon is not default.
                if (selectedIconId != 0) {
                    resetButton.setClickable(true);
                    resetButton.setBackgroundResource(R.drawable.rounded_rectangle_blue);
                }
            } else {
                checkMark.setImageResource(0);
            }
            ((ImageView) layoutIcon.findViewById(R.id.icon_mask_grid_item_img)).setBackgroundResource(icon.iconRes);
            ((TextView) layoutIcon.findViewById(R.id.icon_mask_grid_item_name)).setText(icon.labelRes);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            rowLayout.addView(layoutIcon, layoutParams);

            if (count == iconsPerRow || i == list.size() - 1) {
                iconContainer.addView(rowLayout);
                count = 0;
            }
            layoutIcon.setTag(icon);
            layoutIcon.setOnClickListener(v -> onIconSelected(component, v));
        }

        if (resetButton.isClickable()) {
            resetButton.setOnClickListener(v -> onResetClicked(component, v));
        }
    }

    public final void onResetClicked(ComponentName component, View v) {
        if (selectedItem == null) {
            return;
        }
        SharedPrefs.getInstance().putInt(StringDecoder.decode("", ""), 0);
        selectedIconId = 0;
        enableComponent(component);
        disableComponent(selectedItem.component);
        AppGlobals.restartMainActivity();
    }
}
