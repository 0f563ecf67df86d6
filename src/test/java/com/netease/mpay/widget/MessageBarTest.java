/*
 * Robolectric tests of the MessageBar an activity gets from getInstance: a message shown while
 * another is up waits its turn, and each one stays, then fades, on the main looper's clock. showAt
 * places the bar by margins within the content view, while show or negative offsets centre it.
 * Time moves only when the tests idle the main looper.
 */
package com.netease.mpay.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageBarTest {
    private Activity activity;
    private MessageBar bar;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs the tasks that setup posted to the main looper before the bar is fetched.
        shadowOf(getMainLooper()).idle();
        bar = MessageBar.getInstance(activity);
    }

    private String shownText() {
        // The text view is found through the activity, so the bar's view sits in the activity's
        // hierarchy.
        return ((TextView) activity.findViewById(R.id.message_text)).getText().toString();
    }

    @Test
    public void showsQueuedMessagesInTurnThenHides() {
        bar.show("first");
        // Asked for again before a layout pass, the activity's bar queues the message.
        MessageBar.getInstance(activity).show("second");
        // No idling has happened yet, so show makes the bar visible and sets its text at once.
        assertEquals(View.VISIBLE, bar.barView.getVisibility());
        assertEquals("first", shownText());

        // Each message lasts 2 s and then fades out for 0.6 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2700));
        assertEquals("second", shownText());
        // Another 2700 ms ends the second message too; with nothing queued, the bar hides.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2700));
        assertEquals(View.GONE, bar.barView.getVisibility());
        assertFalse(bar.isShowing);
    }

    @Test
    public void showAtPlacesTheBar() {
        bar.showAt("here", 1000, 10, 20);
        assertEquals(10, params().leftMargin);
        assertEquals(20, params().topMargin);
        assertEquals("here", shownText());
        assertArrayEquals(new int[] {10, 20}, placeShown());
        // A queued message leaves the shown one in place; show then centres with no margin left.
        bar.show("centred");
        assertArrayEquals(new int[] {10, 20}, placeShown());
        // 1700 ms covers the 1000 passed to showAt plus the 0.6 s fade, so the queued message is
        // up.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1700));
        assertEquals("centred", shownText());
        assertEquals(Gravity.CENTER, params().gravity);
        assertEquals(0, params().leftMargin);
        // After a centred message, the offsets place the bar again.
        bar.showAt("there", 1000, 10, 20);
        // The centred message's 2 s and fade pass first, then the queued one shows.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2700));
        assertEquals("there", shownText());
        assertArrayEquals(new int[] {10, 20}, placeShown());

        bar.showAt("centre", 1000, -1, -1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1700));
        assertEquals("centre", shownText());
        assertEquals(Gravity.CENTER, params().gravity);
    }

    private FrameLayout.LayoutParams params() {
        return (FrameLayout.LayoutParams) bar.barView.getLayoutParams();
    }

    /** Where the bar sits within the content, once laid out. */
    private int[] placeShown() {
        // Idling runs the pending layout so screen locations are current; subtracting the content
        // view's origin gives offsets comparable to the margins.
        shadowOf(getMainLooper()).idle();
        int[] content = new int[2];
        int[] shown = new int[2];
        activity.findViewById(android.R.id.content).getLocationOnScreen(content);
        bar.barView.getLocationOnScreen(shown);
        return new int[] {shown[0] - content[0], shown[1] - content[1]};
    }
}
