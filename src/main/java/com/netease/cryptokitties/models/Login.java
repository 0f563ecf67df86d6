/*
 * Carries the login result that NetworkInterface.registerUser and serverLogin return inside
 * Response. It pairs an aid and an access key with the raw unisdk login string and the user's
 * UserDetail. It has no Gson annotations, so any JSON mapping uses the field names as written.
 */
package com.netease.cryptokitties.models;

public class Login {
    private String aid;
    private String accessKey;
    private String unisdkLoginJson;
    private UserDetail userDetail;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getUnisdkLoginJson() {
        return unisdkLoginJson;
    }

    public void setUnisdkLoginJson(String unisdkLoginJson) {
        this.unisdkLoginJson = unisdkLoginJson;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
    }
}
