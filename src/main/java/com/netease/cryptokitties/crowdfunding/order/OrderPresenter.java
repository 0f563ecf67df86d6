/*
 * Relays the order screen's requests to NetworkService and turns each asynchronous reply into one
 * OrderView call. Each request reports success through its own view method and failure through
 * onError. The exception is purchase and coin-exchange failures, which are first sorted by error
 * code into the insufficient-money or insufficient-coin callbacks or into fixed messages. The only
 * state kept is the view given at construction; tokens are passed in with each call.
 */
package com.netease.cryptokitties.crowdfunding.order;

import com.netease.cryptokitties.common.Constants;
import com.netease.cryptokitties.models.Account;
import com.netease.cryptokitties.models.OrderRequest;
import com.netease.cryptokitties.models.PreSale;
import com.netease.cryptokitties.network.NetworkService;
import com.netease.cryptokitties.network.ResponseCallback;

public class OrderPresenter {

    private OrderView view;

    public OrderPresenter(OrderView view){
        this.view = view;
    }

    public void loadCrowFunding(){
        NetworkService.getPreSale(new ResponseCallback<PreSale>() {
            @Override
            public void onSuccess(PreSale response) {
                view.onLoadCrowFunding(response);
            }

            @Override
            public void onError(int code, String message) {
                view.onError(message);
            }
        });
    }

    public void loadMyFund(String token){
        NetworkService.getMyFund(token, new ResponseCallback<Long>() {
            @Override
            public void onSuccess(Long response) {
                view.onMyFundLoaded(response);
            }

            @Override
            public void onError(int code, String message) {
                view.onError(message);
            }
        });
    }

    /**
     * The fee shown in the activity is not sent; the request carries only the cat count and the
     * pre-sale id.
     */
    public void buyCats(String token, Long cats, Long preSaleId){
        OrderRequest request = new OrderRequest();
        request.setAmount(cats);
        request.setPresaleId(preSaleId);
        NetworkService.buyCats(token, request, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                view.onFundSuccess();
            }

            @Override
            public void onError(int code, String message) {
                // Known codes go to dedicated view callbacks, codes 1101 and 1104 replace the
                // server's text with fixed messages, and any other code shows the server message.
                if (code == Constants.INSUFFICIENT_MONEY){
                    view.onInsufficientMoney();
                }else if (code == Constants.INSUFFICIENT_COIN){
                    // The activity answers this by fetching the account and offering the exchange
                    // popup.
                    view.onInsufficientCoin();
                }else if (code == 1101){
                    view.onError("您选择购买的猫咪数超过了限制数量");
                }else if (code == 1104){
                    view.onError("本轮预售已结束，请等待下一轮预售");
                }else{
                    view.onError(message);
                }
            }
        });
    }

    public void loadQuota(String token, Long preSaleId){
        NetworkService.getQuota(token, preSaleId, new ResponseCallback<Long>() {
            @Override
            public void onSuccess(Long response) {
                view.onQuotaLoaded(response);
            }

            @Override
            public void onError(int code, String message) {
                view.onError(message);
            }
        });
    }

    public void loadExchange(String token){
        NetworkService.getAccount(token, new ResponseCallback<Account>() {
            @Override
            public void onSuccess(Account response) {
                view.onLoadExchange(response);
            }

            @Override
            public void onError(int code, String message) {
                view.onError(message);
            }
        });
    }

    /**
     * coins arrives as the string read from the popup's coin view and is forwarded unchanged.
     */
    public void exchangeCoin(String token, String coins){
        NetworkService.exchangeCoin(token, coins, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                view.onExchangeSuccess();
            }

            @Override
            public void onError(int code, String message) {
                if (code == Constants.INSUFFICIENT_MONEY){
                    view.onInsufficientMoney();
                }else{
                    view.onError(message);
                }
            }
        });
    }
}
