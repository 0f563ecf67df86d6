package com.netease.cryptokitties.models;

/**
 * The signed-in user's wallet address and balances. Ten coins cost one yuanbao.
 */
public class Account {
    private String address;
    private Long yuanbao;
    private Long coin;

    public String getAddress() {
        return address;
    }

    public Long getYuanbao() {
        return yuanbao;
    }

    public Long getCoin() {
        return coin;
    }
}
