/*
 * Turns each page action into one NetworkService request and routes the callback to one RefillView
 * method on the view given at construction. loadAccount and loadExchange make the same account
 * request but deliver it to onAccountLoaded and onLoadExchange, so one fetch either refreshes the
 * page or opens the exchange popup. Only exchangeCoin looks at error codes; elsewhere only the
 * message reaches the view.
 */
package com.netease.cryptokitties.refill;

import com.netease.cryptokitties.common.Constants;
import com.netease.cryptokitties.models.Account;
import com.netease.cryptokitties.models.PreSale;
import com.netease.cryptokitties.network.NetworkService;
import com.netease.cryptokitties.network.ResponseCallback;

public class RefillPresenter {
    private RefillView view;

    public RefillPresenter(RefillView view) {
        this.view = view;
    }

    public void loadAccount(String token) {
        NetworkService.getAccount(token, new ResponseCallback<Account>() {
            @Override
            public void onSuccess(Account response) {
                view.onAccountLoaded(response);
            }

            @Override
            public void onError(int code, String message) {
                view.onError(message);
            }
        });
    }

    public void loadPreSale() {
        NetworkService.getPreSale(new ResponseCallback<PreSale>() {
            @Override
            public void onSuccess(PreSale response) {
                view.onPreSaleLoaded(response);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    public void loadExchange(String token) {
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

    public void exchangeCoin(String token, String coins) {
        // coins is the coin-count string taken from the popup's coin text; the body of a success
        // response is ignored.
        NetworkService.exchangeCoin(token, coins, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                view.onExchangeSuccess();
            }

            @Override
            public void onError(int code, String message) {
                // Both insufficient-balance codes go to the same view callback, which closes the
                // popup; any other code shows the server's message.
                if (code == Constants.INSUFFICIENT_MONEY) {
                    view.onInSufficientMoney();
                } else if (code == Constants.INSUFFICIENT_COIN) {
                    view.onInSufficientMoney();
                } else {
                    view.onError(message);
                }
            }
        });
    }
}
