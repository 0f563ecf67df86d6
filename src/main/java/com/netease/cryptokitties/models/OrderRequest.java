/*
 * Request body that NetworkInterface.fundCat posts, giving an amount for the presale named by
 * presaleId; both fields are wrapper types and may be null.
 */
package com.netease.cryptokitties.models;

public class OrderRequest {
    private Long amount;
    private Long presaleId;

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Long getPresaleId() {
        return presaleId;
    }

    public void setPresaleId(Long presaleId) {
        this.presaleId = presaleId;
    }
}
