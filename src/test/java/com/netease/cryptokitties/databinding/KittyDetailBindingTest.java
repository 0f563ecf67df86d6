/*
 * Checks the kitty detail layout and Kitty's text helpers. A Kitty is parsed from JSON with Gson,
 * bound into the inflated detail layout, and the visible texts are read back in screen order. The
 * other tests call the time-left and price formatters directly on parsed kitties.
 */
package com.netease.cryptokitties.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.google.gson.Gson;
import com.netease.cryptokitties.MainActivityTest;
import com.netease.cryptokitties.R;
import com.netease.cryptokitties.models.Kitty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class KittyDetailBindingTest {

    /**
     * Builds a Kitty from JSON, so each test sets only the fields it needs and leaves the rest as
     * the class leaves them.
     */
    private static Kitty kitty(String json) {
        return new Gson().fromJson(json, Kitty.class);
    }

    @Test
    public void detailShowsNameDescriptionPricesSellerAndBio() {
        // The expected texts show each price divided by 10^18 with four decimals: 1.5e18 becomes
        // 1.5000, 2.5e17 becomes 0.2500 and 5e16 becomes 0.0500.
        Kitty kitty = kitty("{\"id\":7,\"name\":\"Mochi\",\"generation\":2,\"bio\":\"Loves boxes.\","
                + "\"status\":{\"cooldownIndex\":3},"
                + "\"auction\":{\"startPrice\":1.5e18,\"currentPrice\":2.5e17,\"endPrice\":5e16,"
                + "\"seller\":{\"nickname\":\"Ada\"}}}");
        LayoutCenterKittyDetailBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.layout_center_kitty_detail, null, false);
        binding.setKitty(kitty);
        // Data binding applies changes on a later frame; forcing it here fills the views before
        // they are read.
        binding.executePendingBindings();

        // In screen order: info (name, description), price (current, seller, start, end), bio.
        List<String> texts = MainActivityTest.texts(binding.getRoot());
        assertEquals(Arrays.asList("Mochi", "Kitty 7 · Gen2 Snappy Cooldown",
                "0.2500", "Ada", "1.5000", "0.0500", "Loves boxes."), texts);
    }

    @Test
    public void timeLeftShowsDaysOverADayElseHours() {
        long hour = 3600 * 1000L;
        String auction = "{\"auction\":{\"endTime\":%d}}";
        long now = System.currentTimeMillis();
        // Thirty hours is more than a day, so the day form is used, counting whole days only: 1.
        assertEquals("1 天", kitty(String.format(auction, now + 30 * hour)).getTimeRemain());
        // Five and a half hours must show 5, so hours are cut, not rounded; the spare half hour
        // also absorbs the milliseconds between taking now and the call.
        assertEquals("5 小时", kitty(String.format(auction, now + 5 * hour + hour / 2)).getTimeRemain());
        // With no auction at all, the day form shows a dash in place of a number.
        assertEquals("- 天", kitty("{}").getTimeRemain());
    }

    @Test
    public void zeroOrMissingPriceShowsBareZero() {
        Kitty kitty = kitty("{}");
        // Zero and null both give a bare 0 rather than a four-decimal 0.0000.
        assertEquals("0", kitty.calculatePrice(0.0));
        assertEquals("0", kitty.calculatePrice(null));
    }
}
