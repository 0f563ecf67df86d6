/*
 * Robolectric tests of the main screen against a local GameServer, started once for the class with
 * fixed pre-sale figures and a notice title. launch builds MainActivity and uses
 * OrderActivityTest.await, which idles the main looper, until the notice appears in the
 * crowd-funding container. texts flattens a view tree into its TextView strings for assertions.
 * The tests cover the shown values, the fund button's next activity, and LogoutActivity clearing
 * the stored token.
 */
package com.netease.cryptokitties;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.cryptokitties.common.Constants;
import com.netease.cryptokitties.common.Session;
import com.netease.cryptokitties.crowdfunding.order.OrderActivity;
import com.netease.cryptokitties.login.LogoutActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import gameserver.GameServer;

import static com.netease.cryptokitties.crowdfunding.order.OrderActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // These values are the ones startSignsInAndShowsThePreSaleAndTheNotice looks for on
        // screen.
        Properties settings = GameServer.settings(null);
        settings.setProperty("presale.total", "50");
        settings.setProperty("presale.left", "37");
        settings.setProperty("presale.realPrice", "8");
        settings.setProperty("notice.title", "Notice of the day");
        server = GameServer.startForApp(settings);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returning only once the notice title is shown stops tests from reading the layout before
        // its network answers are applied.
        await(() -> texts(activity.findViewById(R.id.crowd_funding_container)).contains("Notice of the day"));
        return activity;
    }

    /** The texts of every TextView in the view tree, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // TextView subclasses such as Button and EditText count as text and are not descended
        // into. Other views that are not groups add nothing.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void startSignsInAndShowsThePreSaleAndTheNotice() throws Exception {
        MainActivity activity = launch();

        // Starting the main screen is expected to leave an access token in the session.
        assertNotNull(Session.with(activity).get(Constants.ACCESS_TOKEN));
        List<String> shown = texts(activity.findViewById(R.id.crowd_funding_container));
        // containsAll ignores order and position, so this only proves the four strings appear
        // somewhere. The list itself is the failure message.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("50", "37", "8", "Notice of the day")));
        assertNotNull(activity.findViewById(R.id.refill_container).findViewById(R.id.refill_tip));
    }

    @Test
    public void fundNowOpensTheOrderScreen() throws Exception {
        MainActivity activity = launch();

        activity.findViewById(R.id.go_fund_now).performClick();

        // getNextStartedActivity returns the intent the click started without running that
        // activity.
        assertEquals(OrderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheToken() {
        Context context = RuntimeEnvironment.getApplication();
        Session.with(context).put(Constants.ACCESS_TOKEN, "key");

        // setup runs onCreate, which removes the token and calls finish before the asserts run.
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class).setup().get();

        assertNull(Session.with(context).get(Constants.ACCESS_TOKEN));
        assertTrue(logout.isFinishing());
    }
}
