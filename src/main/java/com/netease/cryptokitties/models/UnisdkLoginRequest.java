package com.netease.cryptokitties.models;

/**
 * Body of the server login: the sign-in SDK's login data.
 */
public class UnisdkLoginRequest {
    private Sauth sauth;

    public UnisdkLoginRequest(Sauth sauth) {
        this.sauth = sauth;
    }

    public Sauth getSauth() {
        return sauth;
    }
}
