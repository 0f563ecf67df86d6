/*
 * Tests LinkTextUtils. setLinkText turns named phrases in a TextView's text into clickable spans,
 * each tied to its own listener and drawn in a fixed colour. copyToClipboard puts text on the
 * system clipboard.
 */
package com.netease.mpay.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LinkTextUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void setLinkTextMakesColouredLinksThatCallTheirListeners() {
        TextView view = new TextView(context);
        List<String> clicked = new ArrayList<>();
        String text = "Read the terms and the policy";
        // Phrases and their listeners come in pairs after the full text.
        LinkTextUtils.setLinkText(view, text, "terms", (View.OnClickListener) v -> clicked.add("terms"),
                "policy", (View.OnClickListener) v -> clicked.add("policy"));

        Spanned shown = (Spanned) view.getText();
        // There is one clickable span for each phrase, two in all.
        assertEquals(2, shown.getSpans(0, text.length(), ClickableSpan.class).length);
        int start = text.indexOf("policy");
        // Querying the first character of policy finds only its span, and that span ends just
        // after the word.
        ClickableSpan[] spans = shown.getSpans(start, start + 1, ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(start + "policy".length(), shown.getSpanEnd(spans[0]));
        spans[0].onClick(view);
        // Clicking the span calls the policy listener alone.
        assertEquals("[policy]", clicked.toString());

        TextPaint paint = new TextPaint();
        spans[0].updateDrawState(paint);
        // The span draws in opaque green (red 0, green 204, blue 102) and without the usual link
        // underline.
        assertEquals(Color.argb(255, 0, 204, 102), paint.getColor());
        assertFalse(paint.isUnderlineText());
    }

    @Test
    public void copyToClipboardPutsTheText() {
        // The call returns true, and the primary clip's first item holds the same text.
        assertTrue(LinkTextUtils.copyToClipboard(context, "0x1234"));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0x1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
