/*
 * Holds login-session fields that Gson reads and writes under the JSON keys in each
 * @SerializedName, with plain getters and setters and no logic. Several keys differ from the Java
 * names, such as login_channel, app_channel and sdk_version. A field can therefore be renamed
 * without changing the JSON, as long as its annotation keeps the key.
 */
package com.netease.cryptokitties.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sauth
{
    @SerializedName("deviceid")
    @Expose
    private String deviceid;
    /**
     * Maps the snake_case key login_channel; appChannel and sdkVersion below follow the same
     * pattern.
     */
    @SerializedName("login_channel")
    @Expose
    private String loginChannel;
    @SerializedName("app_channel")
    @Expose
    private String appChannel;
    @SerializedName("platform")
    @Expose
    private String platform;

    @SerializedName("gameid")
    @Expose
    private String gameid;

    @SerializedName("sdkuid")
    @Expose
    private String sdkuid;

    /**
     * sessionid and udid are strings that stay null when their key is absent, like every other
     * field except hostId.
     */
    @SerializedName("sessionid")
    @Expose
    private String sessionid;

    @SerializedName("udid")
    @Expose
    private String udid;

    @SerializedName("sdk_version")
    @Expose
    private String sdkVersion;

    @SerializedName("step")
    @Expose
    private String step;

    @SerializedName("ip")
    @Expose
    private String ip;

    /**
     * The only primitive field: when the key is missing it stays 0 rather than null, so callers
     * cannot tell an absent hostId from a real 0.
     */
    @SerializedName("hostId")
    @Expose
    private int hostId;

    public String getGameid()
    {
        return gameid;
    }

    public void setGameid(String gameid)
    {
        this.gameid = gameid;
    }

    public String getLoginChannel()
    {
        return loginChannel;
    }

    public void setLoginChannel(String loginChannel)
    {
        this.loginChannel = loginChannel;
    }

    public String getAppChannel()
    {
        return appChannel;
    }

    public void setAppChannel(String appChannel)
    {
        this.appChannel = appChannel;
    }

    public String getPlatform()
    {
        return platform;
    }

    public void setPlatform(String platform)
    {
        this.platform = platform;
    }

    public String getSdkuid()
    {
        return sdkuid;
    }

    public void setSdkuid(String sdkuid)
    {
        this.sdkuid = sdkuid;
    }

    public String getUdid()
    {
        return udid;
    }

    public void setUdid(String udid)
    {
        this.udid = udid;
    }

    public String getSessionid()
    {
        return sessionid;
    }

    public void setSessionid(String sessionid)
    {
        this.sessionid = sessionid;
    }

    public String getSdkVersion()
    {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion)
    {
        this.sdkVersion = sdkVersion;
    }

    public String getDeviceid()
    {
        return deviceid;
    }

    public void setDeviceid(String deviceid)
    {
        this.deviceid = deviceid;
    }

    public String getStep()
    {
        return step;
    }

    public void setStep(String step)
    {
        this.step = step;
    }

    public String getIp()
    {
        return ip;
    }

    public void setIp(String ip)
    {
        this.ip = ip;
    }

    public int getHostId()
    {
        return hostId;
    }

    public void setHostId(int hostId)
    {
        this.hostId = hostId;
    }

}
