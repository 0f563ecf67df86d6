package com.netease.cryptokitties.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the auction of a kitty on sale. Prices are in the smallest unit
 * (Kitty.calculatePrice divides them by 10^18); endTime is epoch milliseconds.
 */
public class Auction
{

    @SerializedName("endTime")
    @Expose
    private Long endTime;
    @SerializedName("startPrice")
    @Expose
    private Double startPrice;
    @SerializedName("currentPrice")
    @Expose
    private Double currentPrice;
    @SerializedName("endPrice")
    @Expose
    private Double endPrice;
    @SerializedName("seller")
    @Expose
    private Seller seller;

    public Long getEndTime()
    {
        return endTime;
    }

    public Double getStartPrice()
    {
        return startPrice;
    }

    public Double getCurrentPrice()
    {
        return currentPrice;
    }

    public Double getEndPrice()
    {
        return endPrice;
    }

    public Seller getSeller()
    {
        return seller;
    }
}
