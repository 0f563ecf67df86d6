/*
 * Holds a notice's title behind a read-only getter.
 */
package com.netease.cryptokitties.models;

public class Notice {
    private String title;

    public String getTitle() {
        return title;
    }
}
