/*
 * Shows a dialog anchored to the bottom of the screen in which the user picks a date range on
 * wheels run by DateWheelHelper. A PickerConfig, usually built with the nested Builder, is kept
 * both in a field and in the fragment arguments. onCreate reads it back from the arguments, so
 * setConfig must run before the fragment is created. onCreateDialog inflates the layout, wires the
 * close and confirm buttons and builds the picker. confirm turns the picker's start and end fields
 * into epoch milliseconds, passes them to the config's listener and dismisses.
 */
package com.drarobex.main.dataPickup.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drarobex.main.R;

import java.util.Calendar;

import unnamed.DateFormatter;
import unnamed.DateRangeListener;
import unnamed.DateValue;
import unnamed.DateWheelHelper;
import unnamed.PickerConfig;
import unnamed.StringDecoder;

public class DateScrollerDialog extends DialogFragment implements View.OnClickListener {

    // 基础配置
    public PickerConfig config;
    // 时间计算起始和结束时间
    public long startTime;
    /**
     * Both this and startTime hold the last confirmed range in epoch milliseconds; they stay 0
     * until confirm runs.
     */
    public long endTime;
    // Picker
    public DateWheelHelper picker;

    public static DateScrollerDialog create(PickerConfig config) {
        return newInstance(config);
    }

    public static DateScrollerDialog newInstance(PickerConfig config) {
        DateScrollerDialog dialog = new DateScrollerDialog();
        dialog.setConfig(config);
        return dialog;
    }

    /**
     * Called from onCreateDialog; confirm reads the picker created here, so confirm cannot run
     * before this.
     */
    public final View createView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_scroller_date, null);
        v.findViewById(R.id.dateDialogClose).setOnClickListener(this);
        v.findViewById(R.id.dateDialogConfirm).setOnClickListener(this);
        picker = new DateWheelHelper(v, config);
        return v;
    }

    public final void setConfig(PickerConfig config) {
        this.config = config;
        // 同时存入 arguments，对话框重建后可取回
        Bundle args = new Bundle();
        // onCreate reads the config back under this same key, so both calls must use the same
        // decoded string.
        args.putSerializable(StringDecoder.decode("", ""), config);
        setArguments(args);
    }

    /**
     * 点击确定后的回调，并关闭对话框
     * */
    public final void confirm() {
        Calendar calendar = Calendar.getInstance();

        // clear resets every field, so fields not set below, such as seconds and milliseconds,
        // count as zero rather than the current time.
        calendar.clear();
        calendar.set(Calendar.YEAR, picker.getStartYear());
        // Calendar months are zero-based, so a picker month of 3 becomes MONTH 2, which is March.
        calendar.set(Calendar.MONTH, picker.getStartMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, picker.getStartDay());
        calendar.set(Calendar.HOUR_OF_DAY, picker.getStartHour());
        calendar.set(Calendar.MINUTE, picker.getStartMinute());

        startTime = calendar.getTimeInMillis();

        // No hour or minute is set for the end, so endTime is midnight at the start of the chosen
        // end day in the default time zone.
        calendar.clear();
        calendar.set(Calendar.YEAR, picker.getEndYear());
        calendar.set(Calendar.MONTH, picker.getEndMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, picker.getEndDay());

        endTime = calendar.getTimeInMillis();

        // With no listener the range is only stored in the fields, and the dialog still closes.
        DateRangeListener listener = config.listener;
        if (listener != null) {
            listener.onDateRangeSet(this, startTime, endTime);
        }

        dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dateDialogClose) {
            dismiss();
        } else if (id == R.id.dateDialogConfirm) {
            confirm();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on every create, and requireArguments throws IllegalStateException if
        // setConfig was never called. The host activity's window is then told to keep the soft
        // keyboard hidden.
        config = (PickerConfig) requireArguments().getSerializable(StringDecoder.decode("", ""));
        Activity activity = getActivity();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.date_scrolle_dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back button or a touch outside cancels the dialog without calling confirm, so the
        // listener is not notified.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(createView());
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The layout is reapplied on each resume: full width, content height, pinned to the
        // bottom.
        Window window = getDialog().getWindow();
        if (window != null) {
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, height);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public static class Builder {

        /**
         * Every setter changes this one config, so two dialogs built from the same Builder share
         * the same config object.
         */
        public PickerConfig config;

        public Builder() {
            config = new PickerConfig();
        }

        public DateScrollerDialog build() {
            return DateScrollerDialog.create(config);
        }

        public Builder setListener(DateRangeListener listener) {
            config.listener = listener;
            return this;
        }

        public Builder setRange(long min, long max) {
            config.rangeStart = new DateValue(min);
            config.rangeEnd = new DateValue(max);
            return this;
        }

        public Builder setMaxDate(long maxDate) {
            config.maxDate = new DateValue(maxDate);
            return this;
        }

        public Builder setMinDate(long minDate) {
            config.minDate = new DateValue(minDate);
            return this;
        }

        public Builder setFormatter(DateFormatter formatter) {
            config.formatter = formatter;
            return this;
        }

    }

}
