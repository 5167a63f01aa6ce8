/*
 * Runs a subscription purchase screen. It lays out eight price tiles and two selection states, one
 * for the tile and one for the payment method. On confirm it either runs a Google Play Billing
 * purchase or posts a signed request that returns a payment URL. setupPriceItem fills each tile
 * and hands it to updateItemState, which writes the shared fields currentGroup and
 * selectedDuration and the header texts; onChargeClick later reads selectedDuration and
 * selectedPlanIndex to choose the product or server parameters. The billing path runs
 * startGooglePurchase, then launchBillingFlow, then launchProductFlow, and purchase updates end in
 * handlePurchases. While the account is in cooldown, a countdown shows the remaining time and
 * redraws every tile when it ends.
 */
package com.drarobex.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.drarobex.main.BaseActivity;
import com.drarobex.main.DrarobexWebActivity;
import com.drarobex.main.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppGlobals;
import unnamed.AppUtils;
import unnamed.BillingClient;
import unnamed.BillingClientStateListener;
import unnamed.BillingFlowParams;
import unnamed.ConfirmDialog;
import unnamed.DialogHelper;
import unnamed.ErrorLogger;
import unnamed.HttpRequest;
import unnamed.ImmutableList;
import unnamed.NodeRequest;
import unnamed.PendingPurchasesParams;
import unnamed.ProductDetails;
import unnamed.PurchaseAcknowledger;
import unnamed.QueryProductDetailsParams;
import unnamed.StringDecoder;
import unnamed.UrlConfig;
import unnamed.AccountManager;

/**
 * Selection state lives in fields shared by all click handlers and callbacks: currentGroup and
 * selectedDuration for the chosen tile, selectedView and selectedPlanIndex for the chosen payment
 * method.
 */
public class DrarobexChargeActivity extends BaseActivity {
    /**
     * Replaced on every startGooglePurchase call; handlePurchases reads this field, so
     * acknowledgement uses the client from the most recent attempt.
     */
    public BillingClient billingClient = null;

    public static final String logTag = DrarobexChargeActivity.class.getSimpleName();

    /**
     * Tile prices, each paired with one tile in onCreate and again in updateItemState; static and
     * non-final, so every instance of the activity sees the same values.
     */
    public static int price25 = 25;
    public static int price35 = 35;
    public static int price85 = 85;
    public static int price65 = 65;
    public static int price320 = 320;
    public static int price230 = 230;
    public static int price550 = 550;
    public static int price400 = 400;
    public TextView discountText;
    public TextView titleText;
    public TextView priceText;
    /**
     * Code sent to the server and used to choose the Play product; updateItemState sets it to
     * 12–15 for the non-premium tiles and 22–25 for the premium ones. The default of 24 is
     * overwritten with 25 when onCreate promotes the 90 tile.
     */
    public int selectedDuration = 24;
    public ViewGroup currentGroup;
    public View selectedView;
    /**
     * 4 means Google Play and routes to startGooglePurchase; 1, 2 and 3 are sent as-is to the
     * server by payWithBalance. The default of 4 matches selectedView starting on the Google
     * container.
     */
    public int selectedPlanIndex = 4;
    /**
     * Per-day reference rates used to derive the discount tag: reference = totalDay × ratio, e.g.
     * 30 days × 35/30 = 35, and 30 days × 25/30 = 25.
     */
    public double ratioUp = 35d/30d;
    public double ratioDown= 25d/30d;
    public TextView countdownText;
    /**
     * Created only while the account is in cooldown; onDestroy cancels it.
     */
    public CountDownTimer countdownTimer;
    public View contentContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_drarobex_charge);

        discountText = findViewById(R.id.charge_discount_text);
        titleText = findViewById(R.id.charge_title_text);
        priceText = findViewById(R.id.charge_okay_price_text);
        // Starts on the Google container so the first onPlanSelected call has a previous view to
        // uncheck.
        selectedView = findViewById(R.id.charge_google_container);
        countdownText = findViewById(R.id.charge_count_down_text);
        contentContainer = findViewById(R.id.charge_content_container);

        View.OnClickListener selectPriceListener = this::selectPriceItem;
        View.OnClickListener payTypeOnClickListener = this::onPlanSelected;

        findViewById(R.id.charge_invite_friend_container).setOnClickListener(this::openInviteFriend);

        findViewById(R.id.charge_google_container).setOnClickListener(payTypeOnClickListener);
        findViewById(R.id.charge_crypto_container).setOnClickListener(payTypeOnClickListener);
        findViewById(R.id.charge_usdt_container).setOnClickListener(payTypeOnClickListener);
        findViewById(R.id.charge_alipay_container).setOnClickListener(payTypeOnClickListener);

        // Outside cooldown the countdown row is removed and the content gets a fixed 15 dp top
        // margin instead; in cooldown the timer drives the countdown text.
        if (!AccountManager.getInstance().isInCooldown()) {
            countdownText.setVisibility(View.GONE);
            LinearLayout.LayoutParams containerParam = ((LinearLayout.LayoutParams)contentContainer.getLayoutParams());
            containerParam.topMargin = AppUtils.dpToPxApplication(15);
            contentContainer.setLayoutParams(containerParam);
        } else {
            // Counts down the remaining wait with a 500 ms tick, so the seconds shown change at
            // least once per displayed second.
            countdownTimer = new CountDownTimer(AccountManager.getInstance().getRemainingWaitMillis(), 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining milliseconds into fields, e.g. 3,725,000 ms gives 1
                    // hour, 125,000 / 60,000 = 2 minutes and 5,000 / 1000 = 5 seconds.
                    long hours = millisUntilFinished / (1000 * 60 * 60);
                    long minutes = ((millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60));
                    long seconds = ((millisUntilFinished % (1000 * 60)) / 1000);

                    // Joins a prefix string, the hour count and the formatted minutes and seconds
                    // with decoded separators and patterns.
                    StringBuilder buffer = new StringBuilder(getString(R.string.positive_second_keyword))
                            .append(hours)
                            .append(StringDecoder.decode("", ""))
                            .append(String.format(StringDecoder.decode("", ""),minutes))
                            .append(StringDecoder.decode("", ""))
                            .append(String.format(StringDecoder.decode("", ""),seconds));
                    countdownText.setText(buffer.toString());
                }

                @Override
                public void onFinish() {
                    countdownText.setVisibility(View.GONE);
                    LinearLayout.LayoutParams containerParam = ((LinearLayout.LayoutParams)contentContainer.getLayoutParams());
                    containerParam.topMargin = AppUtils.dpToPxApplication(15);
                    contentContainer.setLayoutParams(containerParam);
                    setupPriceItem(findViewById(R.id.charge_price1_container), false, R.string.charge_price35, price35, selectPriceListener);
                    setupPriceItem(findViewById(R.id.charge_price7_container), false, R.string.charge_price35, price25, selectPriceListener);
                    setupPriceItem(findViewById(R.id.charge_price1_3_container), false, R.string.charge_price85, price85, selectPriceListener);
                    setupPriceItem(findViewById(R.id.charge_price15_container), false, R.string.charge_price85, price65, selectPriceListener);
                    setupPriceItem(findViewById(R.id.charge_price30_container), false, R.string.charge_promote1, price320, selectPriceListener);
                    setupPriceItem(findViewById(R.id.charge_price3_container), false, R.string.charge_promote1, price230, selectPriceListener);
                    setupPriceItem(findViewById(R.id.charge_price90_container), true, R.string.charge_promote2, price550, selectPriceListener);
                    setupPriceItem(findViewById(R.id.charge_price3_9_container), false, R.string.charge_promote2, price400, selectPriceListener);
                }
            };
            countdownTimer.start();
        }

        // Only the 90 tile is passed true, so it becomes currentGroup and sets selectedDuration to
        // 25; the other calls pass false, which only paints the unselected style and leaves the
        // selection fields untouched, so their order around it does not matter.
        setupPriceItem(findViewById(R.id.charge_price1_container), false, R.string.charge_price35, price35, selectPriceListener);
        setupPriceItem(findViewById(R.id.charge_price7_container), false, R.string.charge_price35, price25, selectPriceListener);
        setupPriceItem(findViewById(R.id.charge_price1_3_container), false, R.string.charge_price85, price85, selectPriceListener);
        setupPriceItem(findViewById(R.id.charge_price15_container), false, R.string.charge_price85, price65, selectPriceListener);
        setupPriceItem(findViewById(R.id.charge_price30_container), false, R.string.charge_promote1, price320, selectPriceListener);
        setupPriceItem(findViewById(R.id.charge_price3_container), false, R.string.charge_promote1, price230, selectPriceListener);
        setupPriceItem(findViewById(R.id.charge_price90_container), true, R.string.charge_promote2, price550, selectPriceListener);
        setupPriceItem(findViewById(R.id.charge_price3_9_container), false, R.string.charge_promote2, price400, selectPriceListener);

        // Runs after the tiles are built, so hiding rows does not interfere with the selection set
        // above.
        hideUnavailableItems();

        findViewById(R.id.charge_okay_container).setOnClickListener(this::onChargeClick);
    }

    private void openInviteFriend(View view) {
        startActivity(new Intent(this, DrarobexInviteFriendActivity.class));
    }

    /**
     * Ignores a click on the already selected method; an id not in the switch leaves
     * selectedPlanIndex unchanged but still moves the check mark.
     */
    private void onPlanSelected(View view) {
        if (selectedView != view) {
            switch (view.getId()) {
                case R.id.charge_usdt_container :
                    selectedPlanIndex = 2;
                    break;
                case R.id.charge_crypto_container :
                    selectedPlanIndex = 3;
                    break;
                case R.id.charge_alipay_container :
                    selectedPlanIndex = 1;
                    break;
                case R.id.charge_google_container :
                    selectedPlanIndex = 4;
                    break;
            }
            // The old selectedView must be unchecked before it is replaced by the clicked view.
            view.findViewById(R.id.charge_google_bg).setBackgroundResource(R.drawable.choice_check_green);
            selectedView.findViewById(R.id.charge_google_bg).setBackgroundResource(R.drawable.choice_check_white);
            selectedView = view;
        }
    }

    /**
     * Relies on currentGroup already being set by the promoted tile in onCreate; updateItemState
     * with true then makes the clicked view the new currentGroup.
     */
    public final void selectPriceItem(View view) {
        if (currentGroup != view) {
            updateItemState(currentGroup, false);
            updateItemState((ViewGroup) view, true);
        }
    }

    /**
     * A valid session with login type 2 and a non-premium tile (codes 12–15, all below 20) gets an
     * informational dialog instead of a purchase. For example, the 7 tile sets 12, so such a user
     * sees the dialog. Everyone else goes to Play Billing for method 4, or to the server with the
     * method index.
     */
    public final void onChargeClick(View view) {
        if (AccountManager.getInstance().isSessionValid()
                && AccountManager.getInstance().getLoginType() == 2 && selectedDuration < 20) {
            ConfirmDialog confirmDialog = ConfirmDialog.create(this);
            confirmDialog.setTitle(R.string.charge_okay);
            confirmDialog.setMessage(2131558545);
            confirmDialog.setPositiveText(AppGlobals.getString(R.string.charge_help_sure));
            // The positive button only closes the dialog; no purchase follows.
            confirmDialog.setOnPositiveButtonClickListener(x -> dismissDialog(confirmDialog, x));
            confirmDialog.show();
        } else {
            if (selectedPlanIndex == 4) {
                startGooglePurchase();
            } else {
                payWithBalance(selectedPlanIndex);
            }
        }
    }

    private void dismissDialog(ConfirmDialog confirmDialog, View x) {
        confirmDialog.dismiss();
    }

    /**
     * Clears any loading dialog left up by startGooglePurchase or payWithBalance when the user
     * returns to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        DialogHelper.hideLoading();
    }

    /**
     * Chooses the Play product id from selectedDuration: 22, 23 and 24 have their own ids, and any
     * other code, including 25 from the 90 tile, takes the default branch.
     */
    public final void startGooglePurchase() {
        // The cancel listener does nothing, so dismissing the loader does not stop the billing
        // attempt.
        DialogHelper.showLoading(this,getText(R.string.loading),dialog -> ignoreDialog(dialog));
        String skuName;
        switch (selectedDuration) {
            case 22:
                skuName = StringDecoder.decode("", "");
                break;
            case 23:
                skuName = StringDecoder.decode("", "");
                break;
            case 24:
                skuName = StringDecoder.decode("", "");
                break;
            default:
                skuName = StringDecoder.decode("", "");
                break;
        }

        // Captured by the purchase listener below so handlePurchases knows which product the
        // result belongs to.
        String finalSkuName = skuName;
        // The lambda in this chain forwards each billing result and purchase list to
        // handlePurchases together with the chosen product id.
        billingClient = BillingClient.b(this)
                .c(((billingResult, list) -> handlePurchases(finalSkuName,billingResult,list)))
                .b(PendingPurchasesParams.c().b().a()).a();
        // In the listener, a() hides the loader and then either continues to launchBillingFlow on
        // response code 0 or logs the code with its debug text and shows a failure toast; b()
        // hides the loader and shows a different toast. UI work in both is posted through
        // AppGlobals.runOnMainThread.
        billingClient.e(new BillingClientStateListener() {
            @Override
            public void a(BillingResult billingResult) {
                int responseCode = billingResult.b();
                // The loader is hidden before branching, so it goes away whether or not the
                // response code is 0.
                AppGlobals.runOnMainThread(() -> hideLoaderOnMain());
                if (responseCode != 0) {
                    String debugMessage = billingResult.a();
                    ErrorLogger.log(logTag, StringDecoder.decode("", "") + responseCode + StringDecoder.decode("", "") + debugMessage);
                    AppGlobals.runOnMainThread(() -> showFailedToast());
                } else {
                    ErrorLogger.log(logTag, StringDecoder.decode("", ""));
                    launchBillingFlow(billingClient, finalSkuName);
                }
            }

            @Override
            public void b() {
                AppGlobals.runOnMainThread(() -> hideLoaderOnMain());
                AppGlobals.runOnMainThread(() -> showDisconnectedToast());
            }

            private void hideLoaderOnMain() {
                DialogHelper.hideLoading();
            }

            private void showFailedToast() {
                Toast.makeText(DrarobexChargeActivity.this, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
            }

            private void showDisconnectedToast() {
                Toast.makeText(DrarobexChargeActivity.this, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a query for exactly one product, the given skuName with a decoded type string, and
     * passes a lambda that hands the answer to launchProductFlow.
     */
    public final void launchBillingFlow(BillingClient billingClient, String skuName) {
        billingClient.c(
                QueryProductDetailsParams.a()
                        .b(ImmutableList.w(QueryProductDetailsParams.Product.a()
                                .b(skuName)
                                .c(StringDecoder.decode("", ""))
                                .a()))
                        .a(),
                ((billingResult, list) -> launchProductFlow(billingClient,billingResult, list)));
    }

    /**
     * Uses only the first returned product. It builds single-entry flow parameters and launches
     * the purchase UI on this activity; purchase outcomes then come through the lambda registered
     * in startGooglePurchase.
     */
    public final void launchProductFlow(BillingClient billingClient, BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // No product returned for the queried id
        if (productDetailsList == null || productDetailsList.isEmpty()) {
            AppGlobals.runOnMainThread(() -> showToastMessage());
            return;
        }
        ProductDetails productDetails = productDetailsList.get(0);
        ImmutableList productDetailsParamsList =
                ImmutableList.w(
                        BillingFlowParams.ProductDetailsParams.a()
                                .b(
                                        productDetails)
                                .a()
                );
        BillingFlowParams billingFlowParams = BillingFlowParams.a()
                .b(
                        productDetailsParamsList)
                .a();
        // A non-zero code here means the purchase UI was not shown, so the user gets the same
        // toast as when no product was found.
        BillingResult billingResult2 = billingClient.a(DrarobexChargeActivity.this, billingFlowParams);
        if (billingResult2.b() != 0) {
            AppGlobals.runOnMainThread(() -> showToastMessage());
        }
    }

    public final void showToastMessage() {
        Toast.makeText(this, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
    }

    /**
     * Any other result code, or a null list, is dropped without feedback. Each purchased item is
     * handed to PurchaseAcknowledger with the billingClient field and the product id captured at
     * launch.
     */
    public final void handlePurchases(String skuName, BillingResult billingResult, List<Purchase> purchases) {
        // 0: OK, 7: item already owned
        if ((billingResult.b() == 0
                || billingResult.b() == 7) && purchases != null) {
            for (Purchase purchase : purchases) {
                // 1: purchased
                if (purchase.d() == 1) {
                    PurchaseAcknowledger.handlePurchase(billingClient, skuName, purchase);
                }
            }
        }
    }

    /**
     * Cancel listener for the billing loader; it intentionally has no body.
     */
    public static void ignoreDialog(DialogInterface dialogInterface) {}

    /**
     * Parameters are the tile code and the method index, e.g. the 30 tile with method 2 sends "24"
     * and "2". They are signed by UrlConfig and posted to the push URL, and the reply goes to
     * onPayResult. Cancelling the loader cancels this request through removeLoader.
     */
    public final void payWithBalance(int selectedPlanIndex) {
        NodeRequest okRequest = new NodeRequest();
        DialogHelper.showLoading(this, getText(R.string.loading), dialog -> removeLoader(okRequest, dialog));
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put(StringDecoder.decode("", ""), String.valueOf(selectedDuration));
        params.put(StringDecoder.decode("", ""),String.valueOf(selectedPlanIndex));
        okRequest.setCallback(this::onPayResult).post(UrlConfig.getPushUrl(), UrlConfig.buildSignedParams(params));
    }

    /**
     * Status 0 is treated as a connection failure and status 5 as a response body; any other
     * status falls through with no action.
     */
    public final void onPayResult(HttpRequest okHttpRequest, int status, Object obj) {
        switch (status) {
            case 0:
                DialogHelper.hideLoading();
                AppUtils.toastOnMainThread(R.string.connection_failed);
                break;
            case 5:
                try {
                    JSONObject responseJson = new JSONObject((String) obj);
                    // A decoded status field equal to 1 (missing reads as -1) counts as success.
                    // The returned URL then opens outside the app for the preset language, or in
                    // DrarobexWebActivity otherwise. The loader is left up and cleared by onResume
                    // on return.
                    if(responseJson.optInt(StringDecoder.decode("", ""), -1) == 1)
                    {
                        String url = responseJson.optString(StringDecoder.decode("", ""));
                        if(AppUtils.isPresetLanguage()) {
                            AppUtils.openUri(url);
                        } else {
                            launchActivity(new Intent(DrarobexChargeActivity.this, DrarobexWebActivity.class).putExtra(StringDecoder.decode("", ""), url));
                        }
                        // Marks a retry as pending and resets the shared retry counter after a
                        // payment URL was opened.
                        AppGlobals.retryPending = true;
                        AppGlobals.retryCount.set(0);
                    }
                    else // some error
                    {
                        DialogHelper.hideLoading();
                        AppUtils.toastOnMainThread(R.string.connection_failed);
                    }

                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                break;
        }
    }

    /**
     * Cancel listener for the payWithBalance loader: closing the dialog aborts the pending
     * request.
     */
    public static void removeLoader(NodeRequest okHttpRequest, DialogInterface dialogInterface) {
        okHttpRequest.cancel();
    }

    /**
     * When the account is not on auto-renew, all eleven item rows are hidden together.
     */
    public final void hideUnavailableItems() {
        if (!AccountManager.getInstance().isAutoRenew()) {
            findViewById(R.id.charge_item1).setVisibility(View.GONE);
            findViewById(R.id.charge_item2).setVisibility(View.GONE);
            findViewById(R.id.charge_item3).setVisibility(View.GONE);
            findViewById(R.id.charge_item4).setVisibility(View.GONE);
            findViewById(R.id.charge_item5).setVisibility(View.GONE);
            findViewById(R.id.charge_item6).setVisibility(View.GONE);
            findViewById(R.id.charge_item7).setVisibility(View.GONE);
            findViewById(R.id.charge_item8).setVisibility(View.GONE);
            findViewById(R.id.charge_item9).setVisibility(View.GONE);
            findViewById(R.id.charge_item10).setVisibility(View.GONE);
            findViewById(R.id.charge_item11).setVisibility(View.GONE);
        }
    }

    /**
     * Fills one tile: title and price, then a duration label, a day count and a rate chosen by
     * tile id. From these it works out the per-day price and discount tag, applies the selected or
     * unselected style, and attaches the click handler.
     */
    public final void setupPriceItem(ViewGroup viewGroup, boolean isPromote, int titleResId, int price, View.OnClickListener listener) {
        TextView title = viewGroup.findViewById(R.id.charge_title);
        TextView duration = viewGroup.findViewById(R.id.charge_duration);
        TextView priceText = viewGroup.findViewById(R.id.charge_price);
        TextView discount = viewGroup.findViewById(R.id.charge_discount_tag);
        TextView perDayPriceText = viewGroup.findViewById(R.id.charge_per_day_price);

        title.setText(titleResId);
        priceText.setText(String.valueOf(price));

        // The 30 and 3 tiles never set totalDay, so they keep 360; an id not listed uses 7.
        int totalDay = 360;
        boolean ratioFlag = true;

        switch (viewGroup.getId()) {
            case R.id.charge_price7_container:
                updateDurationText(duration,7);
                ratioFlag =false;
                totalDay = 30;
                break;
            case R.id.charge_price15_container:
                updateDurationText(duration,15);
                ratioFlag =false;
                totalDay = 90;
                break;
            case R.id.charge_price1_container:
                updateDurationText(duration,7);
                ratioFlag =true;
                totalDay = 30;
                break;
            case R.id.charge_price1_3_container:
                updateDurationText(duration,15);
                ratioFlag =true;
                totalDay = 90;
                break;
            case R.id.charge_price90_container:
                if (!AccountManager.getInstance().isInCooldown()) {
                    duration.setText(R.string.m90);
                } else {
                    duration.setVisibility(View.VISIBLE);
                    duration.setText(String.format(getString(R.string.promotion), 90));
                }
                ratioFlag =true;
                totalDay = 900;
                break;
            case R.id.charge_price30_container:
                if (!AccountManager.getInstance().isInCooldown()) {
                    duration.setText(R.string.m30);
                } else {
                    duration.setVisibility(View.VISIBLE);
                    duration.setText(String.format(getString(R.string.promotion), 30));
                }
                ratioFlag =true;
                break;
            case R.id.charge_price3_9_container:
                updateDurationText(duration,90);
                ratioFlag =false;
                totalDay = 810;
                break;
            case R.id.charge_price3_container:
                updateDurationText(duration,30);
                ratioFlag =false;
                break;
            default:
                ratioFlag = true;
                totalDay = 7;
                break;
        }

        // E.g. the 90 tile gives 550 / 900 ≈ 0.611 per day, and the 30 tile gives 320 / 360 ≈
        // 0.889.
        double perDayPrice = (double)price / (double)totalDay;
        perDayPriceText.setText(String.format(StringDecoder.decode("", ""), perDayPrice) + getString(R.string.dau_ngay));
        // Reference price = totalDay × rate. For the 30 tile it is 360 × 35/30 = 420, so the
        // discount is (420 − 320) × 100 / 420 = 23.8, truncated to 23. For the 3_9 tile it is 810
        // × 25/30 = 675, giving (675 − 400) × 100 / 675 = 40.
        double priceToBaseCalculation = (double)totalDay * (ratioFlag? ratioUp : ratioDown);
        String discountString;
        // Only tiles with more than 30 days show a tag; the 1 and 7 tiles (30 days) keep their
        // space but hide it. E.g. the 15 tile: 90 × 25/30 = 75, giving (75 − 65) × 100 / 75 = 13.
        if (totalDay > 30) {
            discount.setBackgroundResource(R.drawable.selected_discount_tag_bg_light);
            if(!AppUtils.isPresetLanguage()) {
                int discountValue = (int)((priceToBaseCalculation - (double)price) * 100 / priceToBaseCalculation);
                discountString = discountValue  + StringDecoder.decode("", "") + getString(R.string.discount);
            } else {
                // Here the tag shows price × 10 / reference instead, e.g. 320 × 10 / 420 ≈ 7.62
                // for the 30 tile, formatted with a decoded pattern.
                discountString = String.format(StringDecoder.decode("", ""), (double) price * 10.0 / priceToBaseCalculation) + getString(R.string.discount);
            }
            discount.setText(discountString);
        } else {
            discount.setVisibility(View.INVISIBLE);
        }

        // Must come after the texts are set, because updateItemState restyles the discount tag set
        // up above.
        updateItemState(viewGroup, isPromote);

        // A null listener leaves the tile without a click handler.
        if(listener != null)
        viewGroup.setOnClickListener(listener);
    }

    /**
     * Outside cooldown the label is made INVISIBLE, keeping its space; in cooldown it shows the
     * promotion text with the given day count.
     */
    public final void updateDurationText(TextView dur, int days) {
        if (!AccountManager.getInstance().isInCooldown()) {
            dur.setVisibility(View.INVISIBLE);
        } else {
            dur.setVisibility(View.VISIBLE);
            dur.setText(String.format(getString(R.string.promotion), days));
        }
    }

    /**
     * With true, the tile becomes the current selection and rewrites the header title, discount
     * line, total price and selectedDuration. With false, only the unselected colours and
     * backgrounds are applied, so selection fields stay as they were.
     */
    public final void updateItemState(ViewGroup viewGroup, boolean isPromote) {
        boolean premiumTier = true;
        int viewId = viewGroup.getId();
        View lightNightBg = viewGroup.findViewById(R.id.charge_checkbox_bg);
        TextView priceTag = viewGroup.findViewById(R.id.charge_discount_tag);

        if (isPromote) {
            int price;
            currentGroup = viewGroup;
            // Tile codes: 7 → 12, 15 → 13, 3 → 14 and 3_9 → 15 are non-premium; 1 → 22, 1_3 → 23,
            // 30 → 24 and 90 → 25 keep premiumTier true. onChargeClick and startGooglePurchase
            // both branch on these numbers.
            switch (viewId) {
                case R.id.charge_price7_container:
                    price = price25;
                    titleText.setText(getString(2131558794) + " " + getString(2131558625));
                    selectedDuration = 12;
                    if (AccountManager.getInstance().isInCooldown()) {
                        discountText.setVisibility(View.VISIBLE);
                        discountText.setText(String.format(getString(R.string.promotion) + getString(2131558625), 7));
                    } else {
                        discountText.setVisibility(View.GONE);
                    }
                    premiumTier = false;
                    break;
                case R.id.charge_price15_container:
                    price = price65;
                    selectedDuration = 13;
                    titleText.setText(getString(2131558900) + " " + getString(2131558625));
                    if (AccountManager.getInstance().isInCooldown()) {
                        discountText.setVisibility(View.VISIBLE);
                        discountText.setText(String.format(getString(R.string.promotion) + getString(2131558625), 15));
                    } else {
                        discountText.setVisibility(View.GONE);
                    }
                    premiumTier = false;
                    break;
                case R.id.charge_price30_container:
                    price = price320;
                    selectedDuration = 24;
                    titleText.setText(getString(2131559007) + " " + getString(2131558934));
                    discountText.setVisibility(View.VISIBLE);
                    if (AccountManager.getInstance().isInCooldown()) {
                        discountText.setText(String.format(getString(R.string.promotion) + getString(2131558934), 90));
                    } else {
                        discountText.setText(getString(R.string.m30) + " " + getString(2131558934));
                    }
                    break;
                case R.id.charge_price90_container:
                    price = price550;
                    selectedDuration = 25;
                    titleText.setText(getString(2131558950) + " " + getString(2131558934));
                    discountText.setVisibility(View.VISIBLE);
                    if (AccountManager.getInstance().isInCooldown()) {
                        discountText.setText(String.format(getString(R.string.promotion) + getString(2131558934), 90));
                    } else {
                        discountText.setText(getString(R.string.m90) + " " + getString(2131558934));
                    }
                    break;
                case R.id.charge_price1_container:
                    price = price35;
                    selectedDuration = 22;
                    titleText.setText(getString(2131558794) + " " + getString(2131558934));
                    if (AccountManager.getInstance().isInCooldown()) {
                        discountText.setVisibility(View.VISIBLE);
                        discountText.setText(String.format(getString(R.string.promotion) + getString(2131558934), 7));
                    } else {
                        discountText.setVisibility(View.GONE);
                    }
                    break;
                case R.id.charge_price1_3_container:
                    price = price85;
                    selectedDuration = 23;
                    titleText.setText(getString(2131558900) + " " + getString(2131558934));
                    discountText.setVisibility(View.VISIBLE);
                    if (AccountManager.getInstance().isInCooldown()) {
                        discountText.setVisibility(View.VISIBLE);
                        discountText.setText(String.format(getString(R.string.promotion) + getString(2131558934), 15));
                    } else {
                        discountText.setVisibility(View.GONE);
                    }
                    break;
                case R.id.charge_price3_9_container:
                    price = price400;
                    selectedDuration = 15;
                    titleText.setText(getString(2131558950) + " " + getString(2131558625));
                    if (AccountManager.getInstance().isInCooldown()) {
                        discountText.setVisibility(View.VISIBLE);
                        discountText.setText(String.format(getString(R.string.promotion) + getString(2131558625), 90));
                    }  else {
                        discountText.setVisibility(View.GONE);
                    }
                    premiumTier = false;
                    break;
                case R.id.charge_price3_container:
                    price = price230;
                    selectedDuration = 14;
                    titleText.setText(getString(2131559007) + " " + getString(2131558625));
                    if (AccountManager.getInstance().isInCooldown()) {
                        discountText.setVisibility(View.VISIBLE);
                        discountText.setText(String.format(getString(R.string.promotion) + getString(2131558625), 30));
                    }  else {
                        discountText.setVisibility(View.GONE);
                    }
                    premiumTier = false;
                    break;
                default:
                    // An id not listed falls back to price 390 and code 24 and keeps premium
                    // styling.
                    price = 390;
                    selectedDuration = 24;
                    break;
            }

            currentGroup = viewGroup;
            // Premium tiles get the first pair of selected backgrounds, non-premium tiles the
            // second.
            if (premiumTier) {
                lightNightBg.setBackgroundResource(R.drawable.discount_20_icon_on);
                priceTag.setBackgroundResource(R.drawable.selected_discount_bg);
            } else {
                lightNightBg.setBackgroundResource(R.drawable.discount_50_icon_on);
                priceTag.setBackgroundResource(R.drawable.discount_text_tag);
            }

            // Writes the activity-level total price field, not the per-tile TextView of the same
            // name in setupPriceItem.
            priceText.setText(String.valueOf(price));
            priceTag.setTextColor(AppGlobals.getColor(R.color.white));
        } else {
            lightNightBg.setBackgroundResource(R.drawable.discount_bg_off);
            priceTag.setTextColor(AppGlobals.getColor(R.color.light_grey_btn));
            priceTag.setBackgroundResource(R.drawable.selected_discount_tag_bg_light);
        }
    }

    /**
     * Cancelling the timer stops further onTick and onFinish calls from touching views after the
     * activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // delete the instance of countdown
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }
}
