package com.netease.cryptokitties.models;

/**
 * The answer of /update.json: the newest package version, which NetworkService.getFile downloads.
 */
public class UpdateInfo {
    private Integer version;

    public Integer getVersion() {
        return version;
    }
}
