/*
 * Holds a kitty's breeding state as Gson reads it from the gestating, ready, cooldown and
 * cooldownIndex keys; every field is a wrapper type, so any of them is null when its key is
 * absent.
 */
package com.netease.cryptokitties.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status
{

    @SerializedName("gestating")
    @Expose
    private Boolean isGestating;
    @SerializedName("ready")
    @Expose
    private Boolean isReady;
    @SerializedName("cooldown")
    @Expose
    private Long cooldown;
    /**
     * Kitty.getDescription uses this as an index into Constants.cooldown, so it must be set and
     * lie within that array's bounds.
     */
    @SerializedName("cooldownIndex")
    @Expose
    private Integer cooldownIndex;

    public Boolean getIsReady()
    {
        return isReady;
    }

    public void setIsReady(Boolean isReady)
    {
        this.isReady = isReady;
    }

    public Boolean getIsGestating()
    {
        return isGestating;
    }

    public void setIsGestating(Boolean isGestating)
    {
        this.isGestating = isGestating;
    }

    public Long getCooldown()
    {
        return cooldown;
    }

    public void setCooldown(Long cooldown)
    {
        this.cooldown = cooldown;
    }

    public Integer getCooldownIndex()
    {
        return cooldownIndex;
    }

    public void setCooldownIndex(Integer cooldownIndex)
    {
        this.cooldownIndex = cooldownIndex;
    }
}
