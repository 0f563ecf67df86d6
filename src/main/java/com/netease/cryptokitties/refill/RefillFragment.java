/*
 * Shows the user's account and a presale tip, starts yuanbao purchases through the SdkMgr order
 * flow, and runs a popup that exchanges yuanbao for coins at ten coins per yuanbao.
 * RefillPresenter makes the network requests and calls back into the RefillView methods here,
 * which update the data binding, show toasts or open the popup. Purchases go out via ntCheckOrder
 * and come back through the OnOrderCheckListener callbacks, which reload the account.
 * refreshFragment reloads the presale and the account. It runs on view creation, on
 * swipe-to-refresh, on resume, after each order callback and after a successful exchange.
 */
package com.netease.cryptokitties.refill;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.cryptokitties.R;
import com.netease.cryptokitties.common.Constants;
import com.netease.cryptokitties.common.Session;
import com.netease.cryptokitties.databinding.FragmentRechargeBinding;
import com.netease.cryptokitties.login.LogoutActivity;
import com.netease.cryptokitties.models.Account;
import com.netease.cryptokitties.models.PreSale;
import com.netease.ntunisdk.base.OnOrderCheckListener;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkMgr;

public class RefillFragment extends Fragment implements OnOrderCheckListener, RefillView {
    private static final String TAG = "RefillFragment";
    /**
     * Root view built on the first onCreateView and returned again on later calls, so the
     * listeners and the presenter are set up only once.
     */
    private View view;
    private FragmentRechargeBinding binding;
    private String token;
    /**
     * Window for the current exchange popup. It is replaced each time onLoadExchange opens a
     * popup, and the confirm, cancel, success and insufficient-balance paths dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Content of the exchange popup, inflated once and wrapped by every new PopupWindow, so
     * listeners from an earlier popup stay attached until they are replaced.
     */
    private View popupView;
    private RefillPresenter presenter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Text watcher last attached to the popup's amount field, kept so the next popup can remove it
     * before adding its own.
     */
    private TextWatcher exchangeWatcher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "enter create");
        // Registers this fragment with SdkMgr for orderCheckDone and orderConsumeDone. This
        // happens in onCreate, so it is in place before any purchase button exists.
        SdkMgr.getInst().setOrderListener(this,1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "enter create view");
        // On a repeat call the cached view is returned as is, so nothing in this block runs twice.
        if(view == null) {
            Log.i(TAG, "create view");
            binding = DataBindingUtil.inflate(inflater,R.layout.fragment_recharge,container,false);
            view = binding.getRoot();

            LinearLayout buy_10 = (LinearLayout) view.findViewById(R.id.refill_buy_10);
            buy_10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The three purchase buttons build the same single-count CNY order and differ
                    // only in product id and description; the result arrives in orderCheckDone.
                    OrderInfo orderInfo = new OrderInfo("n7.10yuanbao");
                    orderInfo.setCount(1);
                    orderInfo.setOrderDesc("购买10元宝");
                    orderInfo.setOrderCurrency("CNY");
                    SdkMgr.getInst().ntCheckOrder(orderInfo);
                }
            });

            LinearLayout buy_100 = (LinearLayout) view.findViewById(R.id.refill_buy_100);
            buy_100.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderInfo orderInfo = new OrderInfo("n7.100yuanbao");
                    orderInfo.setCount(1);
                    orderInfo.setOrderDesc("购买100元宝");
                    orderInfo.setOrderCurrency("CNY");
                    SdkMgr.getInst().ntCheckOrder(orderInfo);
                }
            });

            LinearLayout buy_1000 = (LinearLayout) view.findViewById(R.id.refill_buy_1000);
            buy_1000.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderInfo orderInfo = new OrderInfo("n7.1000yuanbao");
                    orderInfo.setCount(1);
                    orderInfo.setOrderDesc("购买1000元宝");
                    orderInfo.setOrderCurrency("CNY");
                    SdkMgr.getInst().ntCheckOrder(orderInfo);
                }
            });

            LinearLayout accountView = (LinearLayout) view.findViewById(R.id.account);
            accountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), LogoutActivity.class);
                    startActivity(intent);
                }
            });

            //兑换按钮
            TextView exchange = (TextView) view.findViewById(R.id.excharge_yuanbao_to_coin);
            // Inflated here once and shared by every exchange popup, which is why onLoadExchange
            // must detach the old watcher.
            popupView = inflater.inflate(R.layout.popup_exchange, null);
            exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The token is read from Session at click time; the fetched account comes back
                    // to onLoadExchange, which decides whether the popup opens.
                    presenter.loadExchange(Session.with(v).get(Constants.ACCESS_TOKEN));
                }
            });

            // The presenter must exist before refreshFragment, which calls it. onAccountLoaded
            // dereferences refreshLayout, which is assigned below, so that callback must not
            // arrive before this block finishes.
            presenter = new RefillPresenter(this);
            refreshFragment();

            refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refill_account_refresh);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshFragment();
                }
            });
        } else {
            Log.i(TAG, "load view");
        }

        return view;
    }

    @Override
    public void orderCheckDone(OrderInfo orderInfo) {
        Log.i(TAG, "order check done");
        // Status 2 gets the success toast; every other status is reported as still processing. The
        // account is reloaded in both cases.
        if(orderInfo.getOrderStatus() == 2) {
            Toast.makeText(getContext(), "支付成功",Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), "订单正在处理中，请稍候",Toast.LENGTH_LONG).show();
        }
        refreshFragment();
    }

    @Override
    public void orderConsumeDone(OrderInfo orderInfo) {
        Log.i(TAG, "order consume done");
        // Only status 2 produces a toast here; the account is reloaded regardless.
        if(orderInfo.getOrderStatus() == 2) {
            Toast.makeText(getContext(), "支付成功",Toast.LENGTH_LONG).show();
        }
        refreshFragment();
    }

    @Override
    public void onAccountLoaded(Account response) {
        // Stops the spinner shown by a swipe-to-refresh.
        refreshLayout.setRefreshing(false);
        // Passes the account to the data-binding layout, which updates the views bound to it.
        binding.setAccount(response);
    }

    @Override
    public void onError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPreSaleLoaded(PreSale response) {
        // The format receives the quota and price × quota × 10; for example, quota 5 and price 2
        // give 5 and 100.
        String tipStr = String.format(getString(R.string.refill_tip), response.getQuota(), response.getPrice() * response.getQuota() * 10);
        TextView tip = (TextView) view.findViewById(R.id.refill_tip);
        tip.setText(tipStr);
    }

    @Override
    public void onLoadExchange(final Account response) {
        Log.i(TAG, "yuanbao: " + response.getYuanbao());

        // A zero balance only shows a toast: no popup is created, and popupWindow keeps its
        // previous value.
        if (response.getYuanbao() == 0){
            Toast.makeText(getContext(), R.string.insufficient_money_tip, Toast.LENGTH_LONG).show();
        }
        else {
            // The last argument makes the popup focusable, so the amount field can take keyboard
            // input. A new window is created on every open.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

            // 获取控件
            TextView my_yuanbao = (TextView) popupView.findViewById(R.id.exchange_txt_yuanbao);
            final TextView coinText = (TextView) popupView.findViewById(R.id.exchange_txt_coin);

            my_yuanbao.setText(String.valueOf(response.getYuanbao()));

            final EditText exchangeNum = (EditText) popupView.findViewById(R.id.exchange_txt_num);
            // The field starts at the full balance and the coin text at ten times it. For example,
            // a balance of 30 shows 30 and 300, which confirm sends unless the field is edited.
            exchangeNum.setText(String.valueOf(response.getYuanbao()));
            coinText.setText(String.valueOf(response.getYuanbao() * 10));

            // The popup view is reused, so the watcher of an earlier balance goes.
            exchangeNum.removeTextChangedListener(exchangeWatcher);
            exchangeNum.addTextChangedListener(exchangeWatcher = new TextWatcher(){
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    String str = s.toString();

                    // A leading zero is stripped by setting the text again, which re-enters this
                    // watcher with the shorter string; "05" becomes "5".
                    if (str.startsWith("0")) {
                        exchangeNum.setText(str.substring(1));
                    }

                    // Empty input leaves the coin text at its last value, so confirm still sends
                    // that amount.
                    if(s.length() > 0) {

                        Long value = Long.valueOf(0);

                        // If the input does not parse, is negative, or ten times it overflows, the
                        // full balance is used for the coin count.
                        try{
                            value = Long.parseLong(str);

                            if (value < 0 || value > Long.MAX_VALUE / 10){
                                value = response.getYuanbao();
                            }
                        } catch (Exception e) {
                            value = response.getYuanbao();
                        }

                        Log.i(TAG, "value * 10 =" + value * 10);

                        // Typing 25 sets the coin text to 250.
                        coinText.setText(String.valueOf(value * 10));
                        Log.i(TAG, "value=" + value);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // 确认按钮
            TextView confirmBtn = (TextView) popupView.findViewById(R.id.exchange_btn_confirm);
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The coin text is read at click time, so the string the watcher last wrote is
                    // what gets sent.
                    TextView coinText = (TextView) popupView.findViewById(R.id.exchange_txt_coin);
                    String coins = coinText.getText().toString();

                    // A coin count of "0" just closes the popup without a request.
                    if (coins.equals("0") && popupWindow != null ){
                        popupWindow.dismiss();
                    }
                    else {
                        // The outcome arrives in onExchangeSuccess or onInSufficientMoney, or in
                        // onError for any other error code.
                        presenter.exchangeCoin(Session.with(v).get(Constants.ACCESS_TOKEN), coins);
                    }
                }
            });

            // 取消按钮
            TextView dismissBtn = (TextView) popupView.findViewById(R.id.exchange_btn_cancel);
            dismissBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only closes the window; the field and coin text stay in popupView
                    // until the next popup overwrites them.
                    popupWindow.dismiss();
                }
            });
        }
    }

    @Override
    public void onExchangeSuccess() {
        // popupWindow is still null if no popup has ever been opened.
        if(popupWindow != null) {
            popupWindow.dismiss();
        }

        Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
        // Reloads the account so the balances reflect the exchange.
        refreshFragment();
    }

    @Override
    public void onInSufficientMoney() {
        if(popupWindow != null) {
            popupWindow.dismiss();
        }

        Toast.makeText(getContext(), "元宝不足", Toast.LENGTH_SHORT).show();
    }

    /**
     * The presale request needs no token, while the account request uses the access token from
     * Session; the results arrive in onPreSaleLoaded and onAccountLoaded.
     */
    private void refreshFragment() {
        presenter.loadPreSale();
        presenter.loadAccount(Session.with(getContext()).get(Constants.ACCESS_TOKEN));
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        // Reloads on every resume, including a return from LogoutActivity.
        refreshFragment();
    }
}
