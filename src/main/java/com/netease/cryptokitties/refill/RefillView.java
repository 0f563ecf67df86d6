/*
 * Callbacks RefillPresenter calls with results: the account, the presale quote, the account for
 * the exchange popup, exchange success, and insufficient balance.
 */
package com.netease.cryptokitties.refill;

import com.netease.cryptokitties.models.Account;
import com.netease.cryptokitties.models.PreSale;

/**
 * 充值页面的视图接口，实现类 {@link RefillFragment}
 */
public interface RefillView {
    void onAccountLoaded(Account account);
    void onError(String message);
    void onPreSaleLoaded(PreSale preSale);
    void onLoadExchange(Account account);
    void onExchangeSuccess();
    void onInSufficientMoney();
}
