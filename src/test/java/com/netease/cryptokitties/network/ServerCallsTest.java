/*
 * Exercises the server calls that no screen makes, through NetworkService and StreamService,
 * against a GameServer started once for the class. Each call reports into an Answer, whose await
 * result carries either data or an error code. Expected values are read from the same settings the
 * server was started with. Signing in through login gives the key that the account, share-counter,
 * purchase and stream calls need.
 */
package com.netease.cryptokitties.network;

import static com.netease.cryptokitties.crowdfunding.order.OrderActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.Gson;
import com.netease.cryptokitties.crowdfunding.order.OrderActivityTest.Answer;
import com.netease.cryptokitties.models.Account;
import com.netease.cryptokitties.models.OrderRequest;
import com.netease.cryptokitties.models.PreSale;
import com.netease.cryptokitties.models.UpdateInfo;

import gameserver.GameServer;

import io.reactivex.disposables.Disposable;

import java.util.Properties;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The calls no screen makes, through NetworkService and StreamService against the game server's
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {

    /**
     * Shared by every test; the settings supply expected values such as the starting coin count,
     * the checkShare flag and the announced update version.
     */
    private static Properties settings;
    private static GameServer server;

    /**
     * One server serves every test in the class and is stopped after the last one.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        settings = GameServer.settings(null);
        server = GameServer.startForApp(settings);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void signInGivesAKeyTheOtherCallsAccept() throws Exception {
        String key = login("sign-in");
        Answer<Account> account = new Answer<>();
        // The coin balance must match account.coin from the settings, which shows that the key
        // reached the signed-in account.
        NetworkService.getAccount(key, account);
        assertEquals(Long.valueOf(settings.getProperty("account.coin")), account.await().data.getCoin());

        // Signing in again gives a fresh key to the same account.
        String again = login("sign-in");
        // Comparing addresses rather than keys is what shows that both sign-ins reach one account.
        assertNotEquals(key, again);
        Answer<Account> same = new Answer<>();
        NetworkService.getAccount(again, same);
        assertEquals(account.data.getAddress(), same.await().data.getAddress());

        Answer<Account> refused = new Answer<>();
        NetworkService.getAccount("unknown-key", refused);
        // A key the server never issued yields error 401 instead of data.
        assertEquals(Integer.valueOf(401), refused.await().error);
    }

    @Test
    public void shareCounterCountsEachIncrement() throws Exception {
        Answer<Boolean> check = new Answer<>();
        NetworkService.checkShare(check);
        // checkShare needs no key, and its answer mirrors the checkShare setting.
        assertEquals(Boolean.valueOf(settings.getProperty("checkShare")), check.await().data);

        String key = login("sharer");
        Answer<Long> before = new Answer<>();
        NetworkService.getShareCounter(key, before);
        // A fresh sign-in starts at zero shares, so one increment must read back as exactly 1;
        // error code 0 marks a successful call.
        assertEquals(Long.valueOf(0), before.await().data);
        Answer<String> increment = new Answer<>();
        NetworkService.addShareCount(key, increment);
        assertEquals(Integer.valueOf(0), increment.await().error);
        Answer<Long> after = new Answer<>();
        NetworkService.getShareCounter(key, after);
        assertEquals(Long.valueOf(1), after.await().data);
    }

    @Test
    public void updateDownloadsThePackageOfTheAnnouncedVersion() throws Exception {
        Answer<UpdateInfo> update = new Answer<>();
        NetworkService.getApkVersion(update);
        Integer version = update.await().data.getVersion();
        assertEquals(Integer.valueOf(settings.getProperty("update.version")), version);

        Answer<ResponseBody> file = new Answer<>();
        NetworkService.getFile(version, file);
        // The downloaded body is read as a zip whose first entry, named version, holds the
        // announced version number as text.
        try (ZipInputStream zip = new ZipInputStream(file.await().data.byteStream())) {
            assertEquals("version", zip.getNextEntry().getName());
            assertEquals(String.valueOf(version), new Scanner(zip).next());
        }

        Answer<ResponseBody> unknown = new Answer<>();
        NetworkService.getFile(version + 1, unknown);
        // Asking for a version one past the announced one gives error 500.
        assertEquals(Integer.valueOf(500), unknown.await().error);
    }

    @Test
    public void realtimeStreamShowsAPurchase() throws Exception {
        String key = login("streamer");
        // A thread-safe queue hands lines from the io thread to the test thread, and poll waits
        // only up to a limit instead of forever.
        final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        // StreamService calls back on an io thread, not the main looper.
        Disposable stream = StreamService.stream(key, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String line) {
                lines.add(line);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                lines.add("error " + errCode);
            }
        });
        Gson gson = new Gson();
        // The first streamed line describes the current pre-sale and supplies its id for the
        // purchase.
        PreSale first = gson.fromJson(lines.poll(10, TimeUnit.SECONDS), PreSale.class);

        OrderRequest order = new OrderRequest();
        order.setAmount(2L);
        order.setPresaleId(first.getId());
        Answer<Object> bought = new Answer<>();
        NetworkService.buyCats(key, order, bought);
        assertEquals(Integer.valueOf(0), bought.await().error);

        PreSale next = gson.fromJson(lines.poll(10, TimeUnit.SECONDS), PreSale.class);
        // Buying 2 must make the next streamed line report 2 fewer left, so 100 left would become
        // 98. The 15 s wait below leaves a margin over the 10 s read timeout.
        assertEquals(first.getLeft() - 2, (long) next.getLeft());
        // A quiet stream outlasts the 10 s read timeout, and the caller hears of it.
        assertEquals("error 500", lines.poll(15, TimeUnit.SECONDS));
        // Disposing ends the stream subscription before the test returns.
        stream.dispose();
    }
}
