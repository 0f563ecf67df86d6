package com.netease.cryptokitties.models;

/**
 * A user as the server sends it. UserDetail(User) copies all five values.
 */
public class User {
    private long id;
    private String address;
    private String nickname;
    private String image;
    private long coin;

    public long getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImage() {
        return image;
    }

    public long getCoin() {
        return coin;
    }
}
