/*
 * Drives the recharge fragment inside a bare activity. open signs in with optional server
 * settings, hosts the fragment and waits until its balance and tip have loaded. The tests then
 * click buttons, fill in the exchange popup and wait for the screen, toasts and popup to reach the
 * expected state. Values are read from rows by child position because those value views have no
 * ids.
 */
package com.netease.cryptokitties.refill;

import static com.netease.cryptokitties.crowdfunding.order.OrderActivityTest.await;
import static com.netease.cryptokitties.crowdfunding.order.OrderActivityTest.popup;
import static com.netease.cryptokitties.crowdfunding.order.OrderActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.cryptokitties.R;
import com.netease.cryptokitties.crowdfunding.order.OrderActivityTest;
import com.netease.cryptokitties.network.NetworkService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The recharge screen, hosted alone, against the game server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RefillFragmentTest {
    private String key;
    private View screen;

    /**
     * Stops the server after every test, since each test signs in anew through open with its own
     * settings.
     */
    @After
    public void stopServer() {
        OrderActivityTest.stopServer();
    }

    /**
     * Settings arrive as name and value pairs, such as account.yuanbao and 0, and are passed on to
     * signIn.
     */
    private void open(String... settings) throws Exception {
        key = signIn("payer", settings);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RefillFragment fragment = new RefillFragment();
        // commitNow attaches the fragment at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        screen = fragment.getView();
        // The balance row and the tip fill in only after network answers arrive, so the test waits
        // for both before reading anything.
        await(() -> !yuanbao().isEmpty() && !text(screen, R.id.refill_tip).isEmpty());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rows without ids show their value in their second view. */
    private String yuanbao() {
        return ((TextView) ((ViewGroup) screen.findViewById(R.id.row1)).getChildAt(1)).getText().toString();
    }

    @Test
    public void exchangingYuanbaoShowsTheNewBalance() throws Exception {
        open();
        assertEquals("Each user may fund up to 10 cats in this pre-sale, 500 coins in all.", text(screen, R.id.refill_tip));
        // The account row shows the address as 0x followed by forty hex digits, here the number 1.
        assertEquals(String.format("0x%040x", 1),
                ((TextView) ((ViewGroup) screen.findViewById(R.id.account)).getChildAt(1)).getText().toString());
        assertEquals("100", yuanbao());
        assertEquals("200", text(screen, R.id.recharge_yuanbao));

        screen.findViewById(R.id.excharge_yuanbao_to_coin).performClick();
        await(() -> popup() != null);
        View popup = popup().getContentView();
        ((TextView) popup.findViewById(R.id.exchange_txt_num)).setText("3");
        assertEquals("30", text(popup, R.id.exchange_txt_coin));
        popup.findViewById(R.id.exchange_btn_confirm).performClick();
        // After confirming, the yuanbao balance falls from 100 to 97 and the coins rise from 200
        // to 230.
        await(() -> "97".equals(yuanbao()));
        assertEquals("230", text(screen, R.id.recharge_yuanbao));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidOrderSaysItIsProcessingAndReloads() throws Exception {
        open();
        // The balance changes behind the screen's back; the reload shows it.
        OrderActivityTest.Answer<String> exchanged = new OrderActivityTest.Answer<>();
        // An exchange of "10" made straight through NetworkService leaves 99 on the server, while
        // the screen still shows 100 until it reloads.
        NetworkService.exchangeCoin(key, "10", exchanged);
        exchanged.await();

        screen.findViewById(R.id.refill_buy_10).performClick();
        // The toast appears as soon as the button is clicked, before the reload finishes.
        assertEquals("订单正在处理中，请稍候", ShadowToast.getTextOfLatestToast());
        await(() -> "99".equals(yuanbao()));
    }

    @Test
    public void exchangeWithNoYuanbaoOnlyToasts() throws Exception {
        // With the yuanbao setting at 0, the exchange button only toasts and never opens the
        // popup.
        open("account.yuanbao", "0");
        screen.findViewById(R.id.excharge_yuanbao_to_coin).performClick();
        await(() -> "Not enough ingots. Please recharge first.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(popup());
    }
}
