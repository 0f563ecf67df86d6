package com.netease.cryptokitties.models;

/**
 * The public part of a user: id, address, nickname and image. UserDetail adds the rest.
 */
public class UserOverview {
    private long id;
    private String address;
    private String nickname;
    private String image;

    public UserOverview() {
    }

    public UserOverview(final long id, final String address, final String nickname, final String image) {
        this.id = id;
        this.address = address;
        this.nickname = nickname;
        this.image = image;
    }

    /**
     * Variant without an id; id stays 0.
     */
    public UserOverview(final String address, final String nickname, final String image) {
        this.address = address;
        this.nickname = nickname;
        this.image = image;
    }
}
