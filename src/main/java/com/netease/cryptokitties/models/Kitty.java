/*
 * Holds one kitty record as Gson maps it from the JSON keys named in each @SerializedName, with
 * plain getters and setters and a few display helpers. getName and getKittyId build labels from
 * the id. getDescription joins id, generation and a Constants.cooldown entry chosen by the
 * status's cooldown index. calculatePrice scales a raw price to a four-decimal string, and
 * getTimeRemain turns the auction end time into a count of days or hours.
 * NetworkInterface.getKitty returns this type directly.
 */
package com.netease.cryptokitties.models;

import android.annotation.SuppressLint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.cryptokitties.common.Constants;

import java.text.DecimalFormat;
import java.util.List;

public class Kitty
{

    /**
     * Stays null when the JSON has no children key, and no getter turns null into an empty list,
     * so callers must check for null.
     */
    @SerializedName("children")
    @Expose
    private List<Object> children = null;
    @SerializedName("generation")
    @Expose
    private Integer generation;
    @SerializedName("bio")
    @Expose
    private String bio;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("fancy")
    @Expose
    private Boolean isFancy;
    @SerializedName("fancyType")
    @Expose
    private Object fancyType;
    @SerializedName("auction")
    @Expose
    private Auction auction;
    @SerializedName("owner")
    @Expose
    private Owner owner;
    @SerializedName("exclusive")
    @Expose
    private Boolean isExclusive;
    @SerializedName("sire")
    @Expose
    private Sire sire;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("matron")
    @Expose
    private Matron matron;
    @SerializedName("genes")
    @Expose
    private Integer genes;
    @SerializedName("status")
    @Expose
    private Status status;
    @SerializedName("cattributes")
    @Expose
    private List<Cattribute> cattributes = null;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    /**
     * Fills name lazily: a null name is replaced by "Kitty " plus the id and stored, so id 7 gives
     * "Kitty 7" on this and every later call, and a null id gives "Kitty null".
     */
    public String getName()
    {
        if (name == null){
            name = "Kitty " + getId();
        }
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Integer getGeneration()
    {
        return generation;
    }

    public void setGeneration(Integer generation)
    {
        this.generation = generation;
    }

    public String getCreatedAt()
    {
        return createdAt;
    }

    public void setCreatedAt(String createdAt)
    {
        this.createdAt = createdAt;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public String getColor()
    {
        return color;
    }

    public void setColor(String color)
    {
        this.color = color;
    }

    public String getBio()
    {
        return bio;
    }

    public void setBio(String bio)
    {
        this.bio = bio;
    }

    public Boolean getIsFancy()
    {
        return isFancy;
    }

    public void setIsFancy(Boolean isFancy)
    {
        this.isFancy = isFancy;
    }

    public Boolean getIsExclusive()
    {
        return isExclusive;
    }

    public void setIsExclusive(Boolean isExclusive)
    {
        this.isExclusive = isExclusive;
    }

    public Object getFancyType()
    {
        return fancyType;
    }

    public void setFancyType(Object fancyType)
    {
        this.fancyType = fancyType;
    }

    public Status getStatus()
    {
        return status;
    }

    public void setStatus(Status status)
    {
        this.status = status;
    }

    public Auction getAuction()
    {
        return auction;
    }

    public void setAuction(Auction auction)
    {
        this.auction = auction;
    }

    public Owner getOwner()
    {
        return owner;
    }

    public void setOwner(Owner owner)
    {
        this.owner = owner;
    }

    public Matron getMatron()
    {
        return matron;
    }

    public void setMatron(Matron matron)
    {
        this.matron = matron;
    }

    public Sire getSire()
    {
        return sire;
    }

    public void setSire(Sire sire)
    {
        this.sire = sire;
    }

    public List<Object> getChildren()
    {
        return children;
    }

    public void setChildren(List<Object> children)
    {
        this.children = children;
    }

    public List<Cattribute> getCattributes()
    {
        return cattributes;
    }

    public void setCattributes(List<Cattribute> cattributes)
    {
        this.cattributes = cattributes;
    }

    /**
     * Unlike getName, this ignores name and stores nothing; id 7 gives "Kitty #7".
     */
    public String getKittyId()
    {
        return "Kitty #" + getId();
    }

    @SuppressLint("DefaultLocale")
    public String getDescription()
    {
        // Needs a non-null status whose cooldownIndex is non-null and within the bounds of
        // Constants.cooldown, or this line throws before any formatting.
        String cooldown = Constants.cooldown[getStatus().getCooldownIndex()];
        return String.format("Kitty %d · Gen%d %s Cooldown", getId(), getGeneration(), cooldown);
    }


    /**
     * Uses no kitty state: a null or zero price gives "0", and any other price is divided by 10^18
     * and printed with exactly four decimals, so 2.5e17 becomes "0.2500"; DecimalFormat rounds
     * half-even and takes its decimal separator from the default locale.
     */
    public String calculatePrice(Double price)
    {
        String s = "0";
        if (price != null && price != 0)
        {
            DecimalFormat df = new DecimalFormat("0.0000");
            s = df.format(price / 1000000000000000000.0);
        }
        return s;
    }

    @SuppressLint("DefaultLocale")
    public String getTimeRemain()
    {
        // Returned unchanged when there is no auction or it has no end time.
        String s = "- 天";
        if (getAuction() != null && getAuction().getEndTime() != null)
        {
            // The end time is subtracted from System.currentTimeMillis, so it is read as epoch
            // milliseconds.
            long remainingMillis = getAuction().getEndTime() - System.currentTimeMillis();
            double remaining = remainingMillis / 1000.0 / 3600.0;
            // More than 24 hours switches to whole days, truncated toward zero: 30 hours gives
            // 1.25 days and so "1 天". Exactly 24 hours stays in the hour branch as "24 小时", and an
            // end time already passed also lands there with zero or a negative count.
            if (remaining > 24)
            {
                remaining = remainingMillis / 1000.0 / 3600.0 / 24.0;
                s = String.format("%d 天", (int) remaining);
            }
            else
            {
                remaining = remainingMillis / 1000.0 / 3600.0;
                s = String.format("%d 小时", (int) remaining);
            }
        }
        return s;
    }
}
