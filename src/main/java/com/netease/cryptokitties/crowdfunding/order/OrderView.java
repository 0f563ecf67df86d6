/*
 * Callbacks through which OrderPresenter hands network results and failures back to the screen;
 * OrderActivity implements them, one method per request outcome.
 */
package com.netease.cryptokitties.crowdfunding.order;

import com.netease.cryptokitties.models.Account;
import com.netease.cryptokitties.models.PreSale;

public interface OrderView {
    void onError(String message);
    void onLoadCrowFunding(PreSale response);

    void onMyFundLoaded(Long response);
    void onFundSuccess();
    void onInsufficientMoney();

    void onQuotaLoaded(Long response);

    void onInsufficientCoin();
    void onLoadExchange(Account response);
    void onExchangeSuccess();
}
