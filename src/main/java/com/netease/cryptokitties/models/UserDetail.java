/*
 * Extends UserOverview with a coin balance and two timestamps. The User constructor copies id,
 * address, nickname, image and coin through the five-argument constructor, and the id-less
 * constructor leaves the id to UserOverview.
 */
package com.netease.cryptokitties.models;

import java.sql.Timestamp;

public class UserDetail extends UserOverview {
    private long coin;
    /**
     * No setter or constructor here sets createdAt or updatedAt, so the constructors leave both
     * null.
     */
    private Timestamp createdAt;
    private Timestamp updatedAt;

    public UserDetail() {
    }

    public UserDetail(User user) {
        this(user.getId(), user.getAddress(), user.getNickname(), user.getImage(), user.getCoin());
    }

    public UserDetail(final long id,final String address, final String nickname, final String image, final long coin) {
        super(id, address, nickname, image);
        this.coin = coin;
    }

    public UserDetail(final String address, final String nickname, final String image, final long coin) {
        super(address, nickname, image);
        this.coin = coin;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public Timestamp getCreatedAt() {
        return createdAt;
    }

    public Timestamp getUpdatedAt() {
        return updatedAt;
    }
}
