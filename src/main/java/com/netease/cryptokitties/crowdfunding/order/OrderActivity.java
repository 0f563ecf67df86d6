/*
 * Runs the order screen for a cat pre-sale: the user picks a cat count, sees the resulting fee,
 * confirms, and the purchase goes through OrderPresenter, whose network replies come back on the
 * OrderView methods here. onCreate starts the pre-sale and own-fund loads. The pre-sale reply
 * wires the minus, plus and fund-now buttons and requests the quota, whose reply installs the
 * range filter and watcher on the count field. A purchase refused for lack of coins fetches the
 * account and opens a reused popup that converts balance into coins at ten per unit. The fee shown
 * is count × price × 10 wherever it appears.
 */
package com.netease.cryptokitties.crowdfunding.order;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.cryptokitties.R;
import com.netease.cryptokitties.common.Constants;
import com.netease.cryptokitties.common.Session;
import com.netease.cryptokitties.models.Account;
import com.netease.cryptokitties.models.PreSale;

import java.util.Locale;

@SuppressLint("HandlerLeak")
public class OrderActivity extends AppCompatActivity implements OrderView {
    private static final String TAG = "OrderActivity";
    private ImageView back;
    private View fundNow;
    /**
     * Read from Session in onCreate and passed to the fund, quota and purchase requests.
     */
    private String token;

    /**
     * Both stay null until their replies arrive; both feed the buy tip, and quota also caps the
     * plus button and bounds the count field.
     */
    private Long myFund;
    private Long quota;
    /**
     * Unit price of the pre-sale, 0 until onLoadCrowFunding sets it; the count field's watcher
     * reads it to compute the fee.
     */
    private Long price;

    private OrderPresenter presenter;
    /**
     * Inflated once and reused for every exchange popup, so its child views and their listeners
     * persist between showings.
     */
    private View popupView;
    private PopupWindow popupWindow;
    private View parentView;
    /**
     * Kept so the next exchange popup can detach the previous watcher, which captured an older
     * Account.
     */
    private TextWatcher exchangeWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crowd_funding_order);

        // No parent is given because the view is later handed to a PopupWindow rather than
        // attached to this layout.
        popupView = getLayoutInflater()
                .inflate(R.layout.popup_exchange, null);
        parentView = findViewById(R.id.order_activity);

        token = Session.with(this).get(Constants.ACCESS_TOKEN);

        // The presenter must exist before the loads start; both loads are asynchronous and may
        // report back in either order.
        presenter = new OrderPresenter(this);
        presenter.loadCrowFunding();
        presenter.loadMyFund(token);

        // Fund-now has no click listener until the pre-sale arrives and onLoadCrowFunding attaches
        // one.
        fundNow = findViewById(R.id.fund_now);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderActivity.this.finish();
            }
        });

        price = 0L;

        // Renders the tip with zero fee and zero cats before any data has loaded.
        showTips(0L, 0L);
    }

    /**
     * The confirm button's handler is empty, so clicking it only dismisses the dialog.
     */
    private void showAlertDialog(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderActivity.this);
        builder.setMessage(message);

        builder.setPositiveButton(getBaseContext().getText(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onError(String message) {
        Toast.makeText(OrderActivity.this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Each handler re-reads the count field and treats blank text as 0, so the field's text is the
     * single source of the current count. Example: with count 3 and price 5, minus gives 2 and a
     * fee of 2 × 5 × 10 = 100.
     */
    @Override
    public void onLoadCrowFunding(final PreSale response) {
        final ImageView minus = findViewById(R.id.order_funding_minus);
        final ImageView plus = findViewById(R.id.order_funding_plus);
        final TextView fund = findViewById(R.id.txt_funding_num);
        final TextView fee = findViewById(R.id.funding_fee);
        final TextView view = findViewById(R.id.fund_tip);
        price = response.getPrice();

        // The quota is requested per pre-sale, so it can only be asked for once the id is known.
        presenter.loadQuota(token, response.getId());
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Long currentFund = 0L;
                if (fund.getText() != null &&
                        !fund.getText().toString().trim().equals("")){
                    currentFund = Long.valueOf(fund.getText().toString());
                }
                // The count never drops below 0; at 0 the fee and tip are still refreshed.
                if (currentFund > 0){
                    currentFund = currentFund - 1;
                    fund.setText(String.valueOf(currentFund));
                }
                Long price = currentFund * response.getPrice();
                fee.setText(String.valueOf(price * 10L));
                showTips(price * 10L, currentFund);
            }
        });

        plus.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {
                Long currentFund = 0L;
                if (fund.getText() != null &&
                        !fund.getText().toString().trim().equals("")){
                    currentFund = Long.valueOf(fund.getText().toString());
                }
                // The count is capped at the remaining pre-sale stock and, once loaded, at the
                // quota. Pressing at the cap only shows a toast.
                Long cap = quota != null && quota < response.getLeft() ? quota : response.getLeft();
                // Example: quota 4 with 10 left gives a cap of 4; while quota is still null the
                // cap is the 10 left.
                if (currentFund < cap){
                    currentFund = currentFund + 1;
                    fund.setText(String.valueOf(currentFund));
                }else {
                    String message = String.format(getString(R.string.fund_cat_overflow_tip), cap);
                    Toast.makeText(v.getContext(), message, Toast.LENGTH_SHORT).show();
                }
                Long price = currentFund * response.getPrice();
                fee.setText(String.valueOf(price * 10L));
                showTips(price * 10L, currentFund);
            }
        });

        // Only a positive count opens the confirmation; the price passed on is count × price, and
        // the dialog applies the ×10.
        fundNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Long currentFund = 0L;
                if (fund.getText() != null &&
                        !fund.getText().toString().trim().equals("")){
                    currentFund = Long.valueOf(fund.getText().toString());
                }
                Long currentPrice = currentFund * response.getPrice();
                if (currentFund <= 0){
                    showAlertDialog(OrderActivity.this.getBaseContext().getString(R.string.you_can_buy_at_least_one_cat));
                }else{
                    showConfirmDialog(currentFund, response.getId(), currentPrice);
                }
            }
        });
    }

    /**
     * Only the positive button sends the purchase; its outcome arrives later through
     * onFundSuccess, onInsufficientMoney, onInsufficientCoin or onError.
     */
    @SuppressLint("DefaultLocale")
    private void showConfirmDialog(final Long cats, final Long preSaleId, Long currentPrice){

        AlertDialog.Builder builder = new AlertDialog.Builder(OrderActivity.this);
        builder.setMessage(String.format(
                getBaseContext()
                        .getText(R.string.confirm_buy_alert)
                        .toString(), currentPrice * 10L, cats));

        builder.setPositiveButton(getBaseContext().getText(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.buyCats(token , cats, preSaleId);
            }
        });

        builder.setNegativeButton(getBaseContext().getText(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * This method and onQuotaLoaded rebuild the same tip from myFund and quota, so whichever reply
     * comes second shows both values.
     */
    @Override
    public void onMyFundLoaded(Long response) {
        myFund = response;
        TextView buyTip = findViewById(R.id.order_buy_tip);
        String fundStr = String.format(getString(R.string.buy_tip), myFund, quota);
        buyTip.setText(fundStr);
    }

    /**
     * The dialog's only button closes the order screen.
     */
    @Override
    public void onFundSuccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderActivity.this);
        builder.setMessage(getString(R.string.thanks_for_your_fund));

        builder.setPositiveButton(getString(R.string.back_to_home_page), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OrderActivity.this.finish();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Confirm closes the order screen; cancel only dismisses the dialog and keeps the user here.
     */
    @Override
    public void onInsufficientMoney() {
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderActivity.this);
        builder.setMessage(getString(R.string.not_have_enough_ingots));

        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OrderActivity.this.finish();
            }
        });

        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The count field's filter and watcher are installed only here, after the quota is known,
     * because both bound the count by it.
     */
    @Override
    public void onQuotaLoaded(Long response) {
        quota = response;
        TextView buyTip = findViewById(R.id.order_buy_tip);
        String fundStr = String.format(getString(R.string.buy_tip), myFund, quota);
        buyTip.setText(fundStr);
        initEditText(response);
    }

    /**
     * Starts the exchange flow by fetching the account; onLoadExchange then chooses between the
     * popup and the insufficient-money dialog.
     */
    @Override
    public void onInsufficientCoin() {
        presenter.loadExchange(Session.with(this).get(Constants.ACCESS_TOKEN));
    }

    @Override
    public void onLoadExchange(final Account response) {
        // With no balance only the dialog shows; no popup opens.
        if (response.getYuanbao() <= 0){
            onInsufficientMoney();
            return;
        }

        // The last argument makes the popup focusable so its EditText can take input; it is
        // centered over the activity root.
        popupWindow = new PopupWindow(
                popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0 ,0);

        TextView title = popupView.findViewById(R.id.exchange_title);
        title.setText(R.string.insufficient_coin);

        TextView my_yuanbao = popupView.findViewById(R.id.exchange_txt_yuanbao);
        my_yuanbao.setText(String.valueOf(response.getYuanbao()));

        EditText exchangeNum = popupView.findViewById(R.id.exchange_txt_num);
        TextView coinText = popupView.findViewById(R.id.exchange_txt_coin);

        // The entry starts at the whole balance; for example, a balance of 7 shows 7 and 70 coins.
        exchangeNum.setText(String.valueOf(response.getYuanbao()));
        coinText.setText(String.valueOf(response.getYuanbao() * 10L));

        // The popup view is reused, so the watcher of an earlier balance goes.
        exchangeNum.removeTextChangedListener(exchangeWatcher);
        exchangeNum.addTextChangedListener(exchangeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                // Example: input "3" shows 30, while "-2" or "abc" shows the balance × 10.
                Long value = 0L;
                if (input.trim().length() > 0){
                    try{
                        value = Long.parseLong(input);
                        // A negative value, or one whose tenfold overflows, falls back to the
                        // whole balance. Unparseable input does the same, and empty input shows 0.
                        if (value < 0 || value > Long.MAX_VALUE / 10L){
                            value = response.getYuanbao();
                        }
                    }catch (Exception e){
                        value = response.getYuanbao();
                    }
                }
                TextView coinText = popupView.findViewById(R.id.exchange_txt_coin);
                coinText.setText(String.valueOf(value * 10L));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The coin text is sent, not the entered amount; its value is whatever the watcher last
        // wrote.
        TextView confirmBtn = popupView.findViewById(R.id.exchange_btn_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView coinText = popupView.findViewById(R.id.exchange_txt_coin);
                String coins = coinText.getText().toString();
                presenter.exchangeCoin(Session.with(v).get(Constants.ACCESS_TOKEN), coins);
            }
        });

        // Cancel only dismisses the popup; no request is sent.
        TextView dismissBtn = popupView.findViewById(R.id.exchange_btn_cancel);
        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * popupWindow stays null until the first exchange popup opens, hence the check.
     */
    @Override
    public void onExchangeSuccess() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        Toast.makeText(this, "兑换成功", Toast.LENGTH_SHORT).show();
    }


    /**
     * Accepts an edit only when the resulting text parses to a Long within min..max. Returning
     * null keeps the edit, and returning "" replaces the typed text with nothing. Example with
     * range 0..5: the text "3" plus a typed "2" gives 32, which is rejected.
     */
    public class InputFilterMinMax implements InputFilter {

        private Long min, max;

        public InputFilterMinMax(Long min, Long max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate is the existing text with the typed text in place of dstart..dend.
                // Anything non-numeric or past Long range is rejected by returning "", which drops
                // the keystroke.
                Long input = Long.parseLong(dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length()));
                if (isInRange(min, max, input)) {
                    return null;
                }
            } catch (NumberFormatException nfe) { }
            // When a deletion empties the field, the candidate "" fails to parse, but returning ""
            // is then identical to the deletion, so the field can still be cleared.
            return "";
        }

        /**
         * Inclusive check that works with the bounds in either order: (0, 5) and (5, 0) both
         * accept 0 through 5.
         */
        private boolean isInRange(Long a, Long b, Long c) {
            boolean ret;
            if (b > a) {
                ret = c >= a && c <= b;
            } else {
                ret = c >= b && c <= a;
            }
            return ret;
        }

    }

    /**
     * Limits the count field to numbers in 0..quota and recomputes the fee and tip on each change.
     */
    private void initEditText(final Long response){
        EditText editText = findViewById(R.id.txt_funding_num);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        // This second call replaces the first, leaving a number keyboard.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilterMinMax max = new InputFilterMinMax(0L, quota);
        // setFilters replaces any filters set by the layout, so this range filter is the only one.
        editText.setFilters(new InputFilter[]{max});

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextView feeNumber = findViewById(R.id.funding_fee);
                TextView fundingNumber = findViewById(R.id.txt_funding_num);
                String input = s.toString();

                // Stripping a leading zero calls setText, which re-enters this watcher with the
                // shortened text. The outer call then continues with the original text, which
                // parses to the same number. For "0" alone, the re-entry sees an empty field and
                // skips, and the outer call shows a fee of 0.
                if (input.startsWith("0")){
                    fundingNumber.setText(input.substring(1));
                }

                if (input.trim().length() > 0){
                    Long value = Long.parseLong(input.trim());
                    // Above the quota the text is clamped, and that setText re-enters the watcher
                    // with the quota value, whose else branch updates the tip. Example: with quota
                    // 5 and price 2, typing 3 shows a fee of 60.
                    if (value > response){
                        fundingNumber.setText(String.valueOf(response));
                        feeNumber.setText(String.valueOf(response * price * 10L));
                    }else{
                        feeNumber.setText(String.valueOf(value * price * 10L));
                        showTips(price * value * 10L, value);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The price parameter holds the fee and hides the field of the same name. Only languages
     * ending in zh or en get the styled text; for any other language the tip keeps its previous
     * text.
     */
    private void showTips(long price, long currentFund){
        TextView tip = findViewById(R.id.fund_tip);
        String text = String.format(getString(R.string.fund_now_tip), String.valueOf(price), String.valueOf(currentFund));

        Locale locale = getBaseContext().getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        Spannable spannable = new SpannableString(text);
        // Highlight the fee and the cat count at their fixed offsets in the localized tip
        if (language.endsWith("zh")) {
            int feeStart = 11;
            int feeEnd = String.valueOf(price).length() + 12;
            spannable.setSpan(
                    new StyleSpan(android.graphics.Typeface.ITALIC),
                    feeStart, feeEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.darkPink)),
                    11, String.valueOf(price).length() + 12,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int countStart = feeEnd + 7;
            int countEnd = countStart + String.valueOf(currentFund).length();
            spannable.setSpan(
                    new StyleSpan(android.graphics.Typeface.ITALIC),
                    countStart, countEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.darkPink)),
                    countStart, countEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tip.setText(spannable);

        }else if (language.endsWith("en")){

            // Example in en: a fee of 120 spans 39..43, and the count starts at 43 + 15 = 58.
            int feeStart = 39;
            int feeEnd = String.valueOf(price).length() + 40;
            spannable.setSpan(
                    new StyleSpan(android.graphics.Typeface.ITALIC),
                    feeStart, feeEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.darkPink)),
                    39, String.valueOf(price).length() + 40,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int countStart = feeEnd + 15;
            int countEnd = countStart + String.valueOf(currentFund).length();
            spannable.setSpan(
                    new StyleSpan(android.graphics.Typeface.ITALIC),
                    countStart, countEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.darkPink)),
                    countStart, countEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tip.setText(spannable);
        }
    }
}
