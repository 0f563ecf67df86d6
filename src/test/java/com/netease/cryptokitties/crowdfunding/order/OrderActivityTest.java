/*
 * Robolectric tests of OrderActivity against a local GameServer, each run on a fresh server whose
 * properties the test picks. signIn restarts the server, logs the user in through
 * NetworkService.serverLogin and puts the access key in the Session, so the activity built next
 * uses it. Answer turns a ResponseCallback into fields that await polls while idling the main
 * looper. That is how tests wait both for the screen's own requests and for direct NetworkService
 * calls that check balances and stock or buy from outside the screen.
 */
package com.netease.cryptokitties.crowdfunding.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.cryptokitties.R;
import com.netease.cryptokitties.common.Constants;
import com.netease.cryptokitties.common.Session;
import com.netease.cryptokitties.models.Account;
import com.netease.cryptokitties.models.Login;
import com.netease.cryptokitties.models.OrderRequest;
import com.netease.cryptokitties.models.PreSale;
import com.netease.cryptokitties.models.Sauth;
import com.netease.cryptokitties.models.UnisdkLoginRequest;
import com.netease.cryptokitties.network.NetworkService;
import com.netease.cryptokitties.network.ResponseCallback;

import gameserver.GameServer;

import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The order screen against the game server's stand-in, signed in as "buyer". */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {
    /**
     * Static so the static signIn and stopServer can share it. null means no server is running.
     */
    private static GameServer server;
    private String key;
    private OrderActivity activity;

    /** One answer of a call: its data, and 0 or the error code. */
    public static class Answer<T> implements ResponseCallback<T> {
        public T data;
        /**
         * Stays null until a callback arrives, so await can tell no answer from success, which
         * stores 0.
         */
        public Integer error;

        public void onSuccess(T data) {
            this.data = data;
            error = 0;
        }

        public void onError(int code, String message) {
            error = code;
        }

        public Answer<T> await() throws InterruptedException {
            OrderActivityTest.await(() -> error != null);
            return this;
        }
    }

    /** Idles the main looper until the condition holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idling with a 10 ms sleep each, about five seconds of sleeping
        // before the assertion fails. The sleep gives other threads time to post answers for the
        // next idle.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** (Re)starts the server with these settings (key, value, ...); the user's key goes in the session. */
    public static String signIn(String user, String... settings) throws Exception {
        // Stopping the previous server lets one test open the screen again with new settings, as
        // orderErrorsShowTheirAnswers does.
        if (server != null) {
            server.stop();
        }
        Properties properties = GameServer.settings(null);
        // Settings arrive as flat key/value pairs: ("presale.left", "3", "presale.quota", "2")
        // sets two properties. An odd count makes settings[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < settings.length; i += 2) {
            properties.setProperty(settings[i], settings[i + 1]);
        }
        server = GameServer.startForApp(properties);
        String key = login(user);
        Session.with(RuntimeEnvironment.getApplication()).put(Constants.ACCESS_TOKEN, key);
        return key;
    }

    /** Signs the SDK user in on the running server and returns the access key. */
    public static String login(String user) throws InterruptedException {
        Sauth sauth = new Sauth();
        sauth.setSdkuid(user);
        Answer<Login> login = new Answer<>();
        NetworkService.serverLogin(new UnisdkLoginRequest(sauth), login);
        // await fails the test if no answer comes. An error answer leaves data null, so
        // getAccessKey would throw NullPointerException.
        assertNotNull(login.await().data.getAccessKey());
        return login.data.getAccessKey();
    }

    @After
    public void tearDown() {
        // Every test here opens a screen first, so server is set when this runs.
        stopServer();
    }

    public static void stopServer() {
        server.stop();
        server = null;
    }

    private void open(String... settings) throws Exception {
        key = signIn("buyer", settings);
        activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        TextView tip = activity.findViewById(R.id.order_buy_tip);
        // The tip is complete once both the user's total and the quota are in.
        await(() -> tip.length() > 0 && !tip.getText().toString().contains("null"));
    }

    private void click(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        // Reads the message view of the most recently shown dialog, so it depends on a dialog
        // having been shown.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void buy(String key, long cats) throws InterruptedException {
        OrderRequest order = new OrderRequest();
        order.setAmount(cats);
        order.setPresaleId(1L);
        Answer<Object> bought = new Answer<>();
        // Buys straight from the server with the given key, bypassing the screen, so the figures
        // the screen loaded become out of date.
        NetworkService.buyCats(key, order, bought);
        assertEquals(Integer.valueOf(0), bought.await().error);
    }

    @Test
    public void fundingTwoCatsPaysTheServer() throws Exception {
        open();
        assertEquals("You have funded 0 cats; each user may fund up to 10.", text(R.id.order_buy_tip));
        click(R.id.order_funding_plus, R.id.order_funding_plus, R.id.fund_now);
        // Two plus clicks give a fee of 100, or 50 coins per cat, the same rate as the 150 for
        // three cats below.
        assertEquals("100", text(R.id.funding_fee));
        assertEquals("Pay 100 coins to fund 2 cats?", dialogMessage());

        confirm();
        await(() -> "Thanks for your funding!".equals(dialogMessage()));
        Answer<Account> me = new Answer<>();
        NetworkService.getAccount(key, me);
        assertEquals(Long.valueOf(100), me.await().data.getCoin());
        Answer<PreSale> sale = new Answer<>();
        NetworkService.getPreSale(sale);
        // The stock has dropped by the two funded cats to 98.
        assertEquals(Long.valueOf(98), sale.await().data.getLeft());
    }

    @Test
    public void orderErrorsShowTheirAnswers() throws Exception {
        // Too few coins: the popup offers the whole balance; after exchanging it, two cats cost
        // more than coins and yuanbao together.
        open("account.coin", "0", "account.yuanbao", "5");
        click(R.id.order_funding_plus, R.id.fund_now);
        confirm();
        // One cat costs 50 coins against a balance of 0, so confirming opens the exchange popup
        // instead of paying.
        await(() -> popup() != null && popup().isShowing());
        View popup = popup().getContentView();
        // Five yuanbao show as 50 coins, ten coins per yuanbao.
        assertEquals("5", ((TextView) popup.findViewById(R.id.exchange_txt_yuanbao)).getText().toString());
        assertEquals("50", ((TextView) popup.findViewById(R.id.exchange_txt_coin)).getText().toString());
        popup.findViewById(R.id.exchange_btn_confirm).performClick();
        await(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        click(R.id.order_funding_plus, R.id.fund_now);
        confirm();
        // After the exchange the user holds 50 coins and no yuanbao, while two cats now cost 100.
        await(() -> "Not enough ingots. Please recharge first.".equals(dialogMessage()));

        // Purchases made elsewhere after the screen loaded: first past the quota, then sold out.
        open("presale.left", "3", "presale.quota", "2");
        click(R.id.order_funding_plus, R.id.order_funding_plus);
        // The user's own key buys 1 of the quota of 2 after the screen counted on 2, so the
        // pending order now goes past what the user may still buy.
        buy(key, 1);
        click(R.id.fund_now);
        confirm();
        await(() -> "您选择购买的猫咪数超过了限制数量".equals(ShadowToast.getTextOfLatestToast()));
        // Another user buys the remaining 2 of the 3 (1 went to this user), so none are left for
        // this order.
        buy(login("other"), 2);
        click(R.id.fund_now);
        confirm();
        await(() -> "本轮预售已结束，请等待下一轮预售".equals(ShadowToast.getTextOfLatestToast()));

        // A key the server no longer knows: the user's total and the quota each say so.
        Session.with(RuntimeEnvironment.getApplication()).put(Constants.ACCESS_TOKEN, "expired");
        int toasts = ShadowToast.shownToastCount();
        // A new screen rather than the open one, so both of its requests go out with the unknown
        // key.
        Robolectric.buildActivity(OrderActivity.class).setup();
        // Counting from the toast total before launch waits for exactly two new toasts, one for
        // each rejected request.
        await(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countStaysWithinLeftAndQuota() throws Exception {
        // Three are left, but the quota answer is 2: plus stops at the quota.
        open("presale.left", "3", "presale.quota", "2");
        // The toast's 2 is the quota figure, not the 3 left.
        click(R.id.order_funding_plus, R.id.order_funding_plus, R.id.order_funding_plus);
        assertEquals("2", text(R.id.txt_funding_num));
        assertEquals("Only 2 cats are left to fund.", ShadowToast.getTextOfLatestToast());

        click(R.id.order_funding_minus, R.id.order_funding_minus, R.id.order_funding_minus);
        // From 2, three minus clicks end with an empty field rather than 0, and a fee of 0.
        assertEquals("", text(R.id.txt_funding_num));
        assertEquals("0", text(R.id.funding_fee));

        // The quota answer is what is left to this user: 2.
        EditText count = activity.findViewById(R.id.txt_funding_num);
        // Typed one character at a time: "1" is accepted, but "15" would exceed the remaining 2,
        // so the field stays at 1 with a fee of 50.
        count.getText().append("1");
        count.getText().append("5");
        assertEquals("1", text(R.id.txt_funding_num));
        assertEquals("50", text(R.id.funding_fee));
    }

    @Test
    @Config(qualifiers = "zh")
    public void feeTipHighlightsFeeAndCountInChinese() throws Exception {
        assertTipHighlights("本次众筹共需支付金币 150 枚，可领养猫 3 只");
    }

    @Test
    @Config(qualifiers = "en")
    public void feeTipHighlightsFeeAndCountInEnglish() throws Exception {
        assertTipHighlights("The total fee of this crowd funding is 150 coins for your 3 cats.");
    }

    /** Three cats at price 5: the fee 150 and the count 3 are italic and pink. */
    private void assertTipHighlights(String tip) throws Exception {
        open();
        click(R.id.order_funding_plus, R.id.order_funding_plus, R.id.order_funding_plus);
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.fund_tip)).getText();
        assertEquals(tip, text.toString());
        for (Class<?> kind : new Class<?>[] {ForegroundColorSpan.class, StyleSpan.class}) {
            // Exactly two spans of each class are expected: one over the fee and one over the
            // count, whatever the language's word order.
            Object[] spans = text.getSpans(0, text.length(), kind);
            assertEquals(2, spans.length);
            // The fee's span also takes the space behind it.
            assertEquals("150 ", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
            assertEquals("3", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());
        }
    }
}
