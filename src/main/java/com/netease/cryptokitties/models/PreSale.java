package com.netease.cryptokitties.models;

/**
 * The current pre-sale. quota is how many cats one user may buy in it; left is what remains of
 * total.
 */
public class PreSale {
    private Long id;
    private Long price;
    private Long realPrice;
    private Long total;
    private Long left;
    private Long quota;

    public Long getId() {
        return id;
    }

    public Long getPrice() {
        return price;
    }

    public Long getRealPrice() {
        return realPrice;
    }

    public Long getTotal() {
        return total;
    }

    public Long getLeft() {
        return left;
    }

    public Long getQuota() {
        return quota;
    }
}
