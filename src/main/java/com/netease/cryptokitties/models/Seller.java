package com.netease.cryptokitties.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the seller nested in Auction.
 */
public class Seller
{

    @SerializedName("nickname")
    @Expose
    private String nickname;

    public String getNickname()
    {
        return nickname;
    }
}
