/*
 * Shows promotion earnings for a date range: summary amounts, a paged list of promotion records
 * loaded from the server, and a bottom sheet for starting a withdrawal. fetchPromotions posts a
 * signed request. Its PromotionLoadCallback and PromotionResponseHandler write the parsed values
 * straight into this activity's public fields, then call refreshViews on the main thread, which
 * hands off to updateViews. These classes share the flags loading, reachedEnd and hasMore, the
 * list, and the time bounds. setDateRange must run before a fetch that reads startTime or
 * lastRequestTime, and each successful response replaces lastRequestTime, which becomes the end
 * bound for the next page.
 */
package com.drarobex.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.R;
import com.drarobex.main.View.LoopTitleBar;
import com.drarobex.main.adapter.PromotionListAdapter;
import com.drarobex.main.dataPickup.widget.DateScrollerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import unnamed.AppGlobals;
import unnamed.AppUtils;
import unnamed.DateRangeListener;
import unnamed.DateScrollerType;
import unnamed.DialogHelper;
import unnamed.NodeRequest;
import unnamed.StringDecoder;
import unnamed.UrlConfig;

public class DrarobexPromotionManagerActivity extends BaseActivity {
    public TextView balanceView;
    public TextView pendingView;
    public TextView incomeView;
    public TextView withdrawnView;
    public TextView frozenView;
    public TextView expiredView;
    public Button withdrawButton;
    public TextView limitView;
    /**
     * The amount fields are integers in hundredths of the displayed unit: every display divides
     * them by 100, so 12345 shows as 123.45.
     */
    public int incomeAmount;
    public int cashRate;
    public int withdrawnAmount;
    public int cashRateMax;
    public int frozenAmount;
    /**
     * Holds PromotionItem objects built by PromotionResponseHandler. It is cleared on a reload and
     * appended to on a load-more, and stays null until the first response that needs it.
     */
    public ArrayList promotionList;
    public double commission;
    public TextView dateRangeView;
    public RecyclerView recyclerView;
    public int balance;
    public int pendingAmount;
    public int minAmount;
    public TextView countView;
    public TextView totalView;
    public TextView emptyView;
    /**
     * The end bound used for a retry or the next page. It starts as the construction time,
     * setDateRange resets it, and each successful response overwrites it with a server value.
     */
    public long lastRequestTime;
    /**
     * The one request in flight; fetchPromotions cancels it before creating the next.
     */
    public NodeRequest loadTask;
    // Bit 1 enables withdrawing as commission, bit 2 as platform coins.
    public int permissionFlags;
    /**
     * True from fetchPromotions until a callback finishes, which stops the scroll listener from
     * starting a second page request.
     */
    public boolean loading;
    public DateRangeListener dateSelectListener;
    public int couponCount;
    public long startTime;
    public long endTime;
    /**
     * Set true by both failure paths and reset by every fetch, so it marks that the latest request
     * failed rather than that the list ended.
     */
    public boolean reachedEnd;
    /**
     * Copied from each response; enables paging on scroll and the adapter footer.
     */
    public boolean hasMore;
    // While true, requests are sent without an explicit start and end time.
    public boolean defaultRange;
    public SimpleDateFormat dateFormat;

    public DrarobexPromotionManagerActivity() {
        // The date pattern comes from a decoded string; formatDate and setDateRange use it for the
        // range label.
        this.dateFormat = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH);
        // The default range runs from today's midnight to the moment of construction, and endTime
        // and lastRequestTime share that instant.
        this.startTime = AppUtils.getTodayMidnightMillis();
        long now = this.endTime = System.currentTimeMillis();
        this.defaultRange = true;
        this.lastRequestTime = now;
        // 20000 hundredths is 200.00, which matches the hard-coded limit text set in onCreate
        // until a response supplies its own minimum.
        this.minAmount = 20000;
        this.hasMore = false;
        this.loading = false;
        this.reachedEnd = false;
        // The chosen dates must be sent from now on, so defaultRange is cleared first;
        // setDateRange then runs before the fetch so that the fetch reads the updated startTime
        // and endTime.
        this.dateSelectListener = new DateRangeListener() {
            @Override
            public void onDateRangeSet(DateScrollerDialog dialog, long start, long end) {
                DrarobexPromotionManagerActivity.this.defaultRange = false;
                DrarobexPromotionManagerActivity.this.setDateRange(start, end);
                DrarobexPromotionManagerActivity.this.fetchPromotions(true, DrarobexPromotionManagerActivity.this.startTime, DrarobexPromotionManagerActivity.this.endTime);
            }
        };
    }

    /**
     * Static entry point that lets the callback classes trigger updateViews on this activity.
     */
    public static void refreshViews(DrarobexPromotionManagerActivity activity, boolean reload) {
        activity.updateViews(reload);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_promotionthree);
        ((LoopTitleBar) this.findViewById(R.id.title_bar)).setActionButtonNoDescription(0, R.string.complain, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(DrarobexPromotionManagerActivity.this, DrarobexWithdrawHistoryActivity.class);
                DrarobexPromotionManagerActivity.this.startActivity(it);
            }
        });
        this.withdrawButton = this.findViewById(R.id.btn_getIncome);
        this.dateRangeView = this.findViewById(R.id.promotion_data_content);
        this.balanceView = this.findViewById(R.id.balance_value);
        this.limitView = this.findViewById(R.id.tvWithdrawLimit);
        this.pendingView = this.findViewById(R.id.promoted_value);
        this.totalView = this.findViewById(R.id.total_value);
        this.countView = this.findViewById(R.id.coupon_value);
        this.incomeView = this.findViewById(R.id.income);
        this.withdrawnView = this.findViewById(R.id.widthdraw_chen);
        this.frozenView = this.findViewById(R.id.chen_frozen);
        this.expiredView = this.findViewById(R.id.chen_expire);
        // Shows a fixed 200.0 until a response arrives and updateViews formats minAmount instead.
        this.limitView.setText(String.format(this.getString(R.string.mini_withdraw_money), 200.0D));
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch(view.getId()) {
                    case R.id.btn_getIncome:
                        android.app.Dialog dlg = new android.app.Dialog(DrarobexPromotionManagerActivity.this, R.style.BottomDialog);
                        View content = LayoutInflater.from(DrarobexPromotionManagerActivity.this).inflate(R.layout.drarobex_pay_way, (ViewGroup)null);
                        content.findViewById(R.id.iv_close).setOnClickListener((clicked) -> {
                            dlg.dismiss();
                        });
                        ((TextView)content.findViewById(R.id.tv_title)).setText(R.string.zuanshi_dingjin_tips);
                        // Bit 1 of permissionFlags offers the commission option. It passes the
                        // balance and the commission, and uses request code 1 so that
                        // onActivityResult reloads when the withdrawal screen returns RESULT_OK.
                        if ((DrarobexPromotionManagerActivity.this.permissionFlags & 1) == 1) {
                            ((TextView)content.findViewById(R.id.tv_desc1)).setText(R.string.get_income_with_amount);
                            ((TextView)content.findViewById(R.id.tv_desc2)).setText(R.string.get_income_with_amount_tips);
                            ((ImageView)content.findViewById(R.id.iv_pay_income_1)).setImageResource(R.drawable.ic_commission);
                            content.findViewById(R.id.pay_income_1).setOnClickListener((clicked) -> {
                                DrarobexPromotionManagerActivity.this.startActivityForResult((new Intent(DrarobexPromotionManagerActivity.this, DrarobexGetIncomeActivity.class)).putExtra(StringDecoder.decode("", ""), 1).putExtra(StringDecoder.decode("", ""), DrarobexPromotionManagerActivity.this.balance).putExtra(StringDecoder.decode("", ""), DrarobexPromotionManagerActivity.this.commission), 1);
                                dlg.dismiss();
                            });
                        } else {
                            content.findViewById(R.id.pay_income_1).setVisibility(View.GONE);
                        }

                        // Bit 2 offers the coin option, which passes the balance but not the
                        // commission. If neither bit is set, both rows are hidden.
                        if ((DrarobexPromotionManagerActivity.this.permissionFlags & 2) == 2) {
                            ((ImageView)content.findViewById(R.id.iv_pay_income_2)).setImageResource(R.drawable.ic_platform_btn);
                            ((TextView)content.findViewById(R.id.tv_desc3)).setText(R.string.get_income_with_coin);
                            ((TextView)content.findViewById(R.id.tv_desc4)).setText(R.string.get_income_with_coin_tips);
                            content.findViewById(R.id.pay_income_2).setOnClickListener((clicked) -> {
                                DrarobexPromotionManagerActivity.this.startActivityForResult((new Intent(DrarobexPromotionManagerActivity.this, DrarobexGetIncomeActivity.class)).putExtra(StringDecoder.decode("", ""), 2).putExtra(StringDecoder.decode("", ""), DrarobexPromotionManagerActivity.this.balance), 1);
                                dlg.dismiss();
                            });
                        } else {
                            content.findViewById(R.id.pay_income_2).setVisibility(View.GONE);
                        }

                        // The third option row is hidden in every case.
                        content.findViewById(R.id.pay_income_3).setVisibility(View.GONE);
                        dlg.setContentView(content);
                        // Inflated with a null parent, the view has no layout params until
                        // setContentView attaches it, so the width is set only after that. It then
                        // spans the full screen width.
                        android.view.ViewGroup.LayoutParams params = content.getLayoutParams();
                        params.width = DrarobexPromotionManagerActivity.this.getResources().getDisplayMetrics().widthPixels;
                        content.setLayoutParams(params);
                        dlg.getWindow().setGravity(Gravity.BOTTOM);
                        dlg.show();
                        return;
                    case R.id.date_picker:
                        // The picker allows dates up to 100 years before or after now (31536000000
                        // ms is 365 days) and opens on the current range.
                        DateScrollerDialog dateDialog = (new DateScrollerDialog.Builder()).setFormatter(DateScrollerType.RANGE).setMinDate(System.currentTimeMillis() - 31536000000L * 100L).setMaxDate(System.currentTimeMillis() + 31536000000L * 100L).setRange(DrarobexPromotionManagerActivity.this.startTime, DrarobexPromotionManagerActivity.this.endTime).setListener(DrarobexPromotionManagerActivity.this.dateSelectListener).build();
                        // The isAdded check keeps a second tap from showing the same dialog twice.
                        if (dateDialog != null && !dateDialog.isAdded()) {
                            dateDialog.show(DrarobexPromotionManagerActivity.this.getSupportFragmentManager(), StringDecoder.decode("", ""));
                        }
                        return;
                    case R.id.month_btn:
                        DrarobexPromotionManagerActivity.this.defaultRange = false;
                        // 2592000000 ms is 30 days, so the range runs from midnight 30 days ago to
                        // now. The fetch gets these local values directly, and setDateRange
                        // records them afterwards.
                        long startTimeCache = AppUtils.getTodayMidnightMillis() - 2592000000L;
                        long endTimeCache = System.currentTimeMillis();
                        DrarobexPromotionManagerActivity.this.fetchPromotions(true, startTimeCache, endTimeCache);
                        DrarobexPromotionManagerActivity.this.setDateRange(startTimeCache, endTimeCache);
                        return;
                    case R.id.week_btn:
                        DrarobexPromotionManagerActivity.this.defaultRange = false;
                        // 518400000 ms is 6 days, so with today included the range covers seven
                        // calendar days, from midnight six days ago to now.
                        long weekStart = AppUtils.getTodayMidnightMillis() - 518400000L;
                        long weekEnd = System.currentTimeMillis();
                        DrarobexPromotionManagerActivity.this.fetchPromotions(true, weekStart, weekEnd);
                        DrarobexPromotionManagerActivity.this.setDateRange(weekStart, weekEnd);
                        return;
                    default:
                }
            }
        };
        this.findViewById(R.id.week_btn).setOnClickListener(clickListener);
        this.findViewById(R.id.month_btn).setOnClickListener(clickListener);
        this.findViewById(R.id.date_picker).setOnClickListener(clickListener);
        this.withdrawButton.setOnClickListener(clickListener);
        this.emptyView = this.findViewById(R.id.empty_state);
        // The label keeps this fixed string until setDateRange writes concrete dates.
        this.dateRangeView.setText(R.string.zuijin_month);
        this.recyclerView = this.findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The summary fields are still zero here, so these lines show zero values until the first
        // response arrives.
        this.balanceView.setText(String.format(StringDecoder.decode("", ""), (double)this.balance / 100.0D));
        this.pendingView.setText(String.format(StringDecoder.decode("", ""), (double)this.pendingAmount / 100.0D));
        this.totalView.setText(String.format(StringDecoder.decode("", ""), (double)this.frozenAmount / 100.0D));
        this.countView.setText(String.valueOf(this.couponCount));
        this.incomeView.setText(String.format(this.getString(R.string.drarobex_shouru), (double)this.incomeAmount / 100.0D));
        this.withdrawnView.setText(String.format(this.getString(R.string.drarobex_shouxufei), (double)this.cashRate / 100.0D));
        this.frozenView.setText(String.format(this.getString(R.string.chen_ti_e), (double)this.withdrawnAmount / 100.0D));
        this.expiredView.setText(String.format(this.getString(R.string.chen_ti_e_fei), (double)this.cashRateMax / 100.0D));
        // First load: a full reload with defaultRange still true, so no time bounds are sent.
        this.fetchPromotions(true, this.startTime, this.lastRequestTime);
    }

    public String formatDate(long mills) {
        Date date = new Date(mills);
        return this.dateFormat.format(date);
    }

    /**
     * Attached to the empty view after a failed request; reloads everything with the current
     * bounds.
     */
    public final void onRetryClick(View view) {
        this.fetchPromotions(true, this.startTime, this.lastRequestTime);
    }

    /**
     * Given to the adapter as its load-more action; appends the next page, ending at
     * lastRequestTime.
     */
    public final void onLoadMoreClick(View view) {
        this.fetchPromotions(false, this.startTime, this.lastRequestTime);
    }

    /**
     * With reload true, rewrites every summary field and builds a new adapter. With reload false,
     * it keeps the existing adapter and only refreshes the list and footer state.
     */
    public final void updateViews(boolean reload) {
        if (reload) {
            this.balanceView.setText(String.format(StringDecoder.decode("", ""), (double)this.balance / 100.0D));
            this.pendingView.setText(String.format(StringDecoder.decode("", ""), (double)this.pendingAmount / 100.0D));
            this.totalView.setText(String.format(StringDecoder.decode("", ""), (double)this.frozenAmount / 100.0D));
            this.countView.setText(String.valueOf(this.couponCount));
            this.limitView.setText(String.format(this.getString(R.string.mini_withdraw_money), (double)this.minAmount / 100.0D));
            this.incomeView.setText(String.format(this.getString(R.string.drarobex_shouru), (double)this.incomeAmount / 100.0D));
            this.withdrawnView.setText(String.format(this.getString(R.string.drarobex_shouxufei), (double)this.cashRate / 100.0D));
            this.frozenView.setText(String.format(this.getString(R.string.chen_ti_e), (double)this.withdrawnAmount / 100.0D));
            this.expiredView.setText(String.format(this.getString(R.string.chen_ti_e_fei), (double)this.cashRateMax / 100.0D));
            // Withdrawal is enabled only when the balance meets the minimum. For example, with a
            // minimum of 20000, a balance of 19999 leaves the button disabled and grey, and 20000
            // enables it and uses the highlight colour.
            this.withdrawButton.setEnabled(this.balance >= this.minAmount);
            if (this.balance >= this.minAmount) {
                this.withdrawButton.setTextColor(AppGlobals.getColor(R.color.destructive_active));
            } else {
                this.withdrawButton.setTextColor(AppGlobals.getColor(R.color.colorTextNormal));
            }
        }

        // On a reload the current adapter is dropped, so a new one is created below from the
        // rebuilt list.
        PromotionListAdapter adapter = (PromotionListAdapter)this.recyclerView.getAdapter();
        if (reload) {
            adapter = null;
        }

        if (this.promotionList != null && this.promotionList.size() != 0) {
            this.emptyView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new PromotionListAdapter(this, this.promotionList, this.hasMore, (view) -> {
                    this.onLoadMoreClick(view);
                });
                this.recyclerView.setAdapter(adapter);
            } else {
                // The item count is taken before the adapter changes, and that old last position
                // is then redrawn with notifyItemChanged.
                int index = adapter.getItemCount();
                // After a failed page request the adapter keeps its old items and only its flags
                // change. Otherwise it takes the updated list, and its footer follows hasMore.
                if (this.reachedEnd) {
                    adapter.setFinished(false);
                    adapter.setLoading(true);
                } else {
                    adapter.replacePromotions(this.promotionList);
                    adapter.setFinished(false);
                    adapter.setLoading(false);
                    adapter.footerEnabled = this.hasMore;
                }
                adapter.notifyItemChanged(index - 1);
            }

            // Clearing first keeps exactly one scroll listener, however many times updateViews
            // runs.
            this.recyclerView.clearOnScrollListeners();
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager lm = (LinearLayoutManager)recyclerView.getLayoutManager();
                    int lastVisibleItem = lm.findLastVisibleItemPosition();
                    int totalItem = lm.getItemCount();
                    // The next page loads only when the user is scrolling down, fewer than two
                    // positions remain below the last visible one, no request is running, the
                    // server reported more data, the last request did not fail, and there is more
                    // than one item. For example, with 10 items, last visible position 9 triggers
                    // a load and position 8 does not.
                    if (totalItem - lastVisibleItem < 2 && !DrarobexPromotionManagerActivity.this.loading && DrarobexPromotionManagerActivity.this.hasMore && !DrarobexPromotionManagerActivity.this.reachedEnd && dy > 0 && totalItem > 1) {
                        ((PromotionListAdapter)recyclerView.getAdapter()).setFinished(true);
                        DrarobexPromotionManagerActivity.this.fetchPromotions(false, DrarobexPromotionManagerActivity.this.startTime, DrarobexPromotionManagerActivity.this.lastRequestTime);
                    }

                }
            });
        } else {
            // With no items, a failed request offers tap-to-retry; otherwise a different fixed
            // message is shown.
            this.emptyView.setVisibility(View.VISIBLE);
            if (this.reachedEnd) {
                this.emptyView.setText(R.string.click_2_retry);
                this.emptyView.setOnClickListener((view) -> {
                    this.onRetryClick(view);
                });
            } else {
                this.emptyView.setText(2131558886);
            }

            this.recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from both withdrawal options. A successful withdrawal triggers a
        // full reload so the balance and the list reflect it.
        if (resultCode == RESULT_OK && requestCode == 1) {
            this.fetchPromotions(true, this.startTime, this.endTime);
        }

    }

    /**
     * Marks a request as running and clears the failure flag. reload chooses between a full
     * refresh, which replaces the list and summary, and appending one more page.
     */
    public final void fetchPromotions(boolean reload, long startTime, long endTime) {
        this.loading = true;
        this.reachedEnd = false;
        if (this.loadTask != null) {
            this.loadTask.cancel();
        }

        Map params = new ArrayMap();
        // Only a reload adds this extra parameter and shows the loading dialog, which the callback
        // hides because it receives the same flag.
        if (reload) {
            params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            DialogHelper.showLoading(this, this.getText(R.string.loading), null);
        }
        // Time bounds are sent only after the user has picked a range, a week or a month; until
        // then the server chooses the range.
        if (!this.defaultRange) {
            params.put(StringDecoder.decode("", ""), String.valueOf(startTime));
            params.put(StringDecoder.decode("", ""), String.valueOf(endTime));
        }

        params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        this.loadTask = new NodeRequest();
        // The reload flag travels with the callback and decides whether the dialog is hidden, the
        // list is cleared and the reload-only summary fields are read.
        this.loadTask.setCallback(new PromotionLoadCallback(this, reload));
        this.loadTask.post(UrlConfig.promotionUrl(), UrlConfig.buildSignedParams(params));
    }

    /**
     * Also resets lastRequestTime to the new end, so paging starts again from the chosen end date
     * rather than from an older server value.
     */
    public final void setDateRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.lastRequestTime = endTime;
        this.dateRangeView.setText(this.formatDate(this.startTime) + " " + this.getString(R.string.zhi) + " " + this.formatDate(this.endTime));
    }

}
