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
        shadowOf(getMainLooper()).idle();
        bar = MessageBar.getInstance(activity);
    }

    private String shownText() {
        return ((TextView) activity.findViewById(RIdentifier.id.message_text)).getText().toString();
    }

    @Test
    public void showsQueuedMessagesInTurnThenHides() {
        bar.show("first");
        bar.show("second");
        assertEquals(View.VISIBLE, bar.barView.getVisibility());
        assertEquals("first", shownText());

        // Each message lasts 2 s and then fades out for 0.6 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2700));
        assertEquals("second", shownText());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2700));
        assertEquals(View.GONE, bar.barView.getVisibility());
        assertFalse(bar.isShowing);
    }

    @Test
    public void showAtPlacesTheBar() {
        bar.showAt("here", 1000, 10, 20);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bar.barView.getLayoutParams();
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        assertEquals("here", shownText());
        // Laid out, the bar sits at the two offsets within the content.
        shadowOf(getMainLooper()).idle();
        int[] content = new int[2];
        int[] shown = new int[2];
        activity.findViewById(android.R.id.content).getLocationOnScreen(content);
        bar.barView.getLocationOnScreen(shown);
        assertEquals(10, shown[0] - content[0]);
        assertEquals(20, shown[1] - content[1]);

        bar.showAt("centre", 1000, -1, -1);
        assertEquals(Gravity.CENTER, params.gravity);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1700));
        assertEquals("centre", shownText());
    }
}
