/*
 * Turns plain text in a TextView into text with clickable runs, and copies text to the system
 * clipboard across API levels. setLinkText receives alternating link-text and listener arguments,
 * buildLinks pairs them, and applyLinkSpan places a span over each pair's first occurrence in the
 * raw text. The TextView then gets LinkMovementMethod so that taps reach the spans.
 */
package com.netease.mpay.widget;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.netease.mpay.ErrorReporter;

import java.util.ArrayList;
import java.util.Iterator;

public class LinkTextUtils {

    public static void setLinkText(TextView textView, String rawText, Object... linkInfos) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(rawText);

        try {
            ArrayList<LinkInfo> linkInfoObjects = buildLinks(linkInfos);
            Iterator<LinkInfo> iterator = linkInfoObjects.iterator();
            while (iterator.hasNext()) {
                LinkInfo linkInfo = iterator.next();
                // Only the first occurrence is linked. For example, "Pay" in "Pay or Pay later"
                // spans indices 0 to 3 only.
                int index = rawText.indexOf(linkInfo.text);
                // A link text that is not in the raw text gets no span.
                if (index >= 0) {
                    applyLinkSpan(ssb, linkInfo.listener, index, index + linkInfo.text.length());
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // An odd argument count makes buildLinks read past the array. The resulting
            // ArrayIndexOutOfBoundsException lands here, so the text is shown with no links at
            // all.
            ErrorReporter.logException(e);
        }

        textView.setText(ssb, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod, taps are not delivered to ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static boolean copyToClipboard(Context context, String text) {
        // Before API 11 only android.text.ClipboardManager exists. Both branches return true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return copyToClipboardApi11(context, text);
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            return true;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static boolean copyToClipboardApi11(Context context, String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clip);
        return true;
    }

    // Pairs of (link text, click listener); stops at the first pair of the wrong types.
    private static ArrayList<LinkInfo> buildLinks(Object[] linkInfos) {
        ArrayList<LinkInfo> list = new ArrayList<LinkInfo>();
        // Fewer than two arguments yields an empty list, and the text is shown without links.
        if (linkInfos == null || linkInfos.length < 2) {
            return list;
        }

        for (int i = 0; i < linkInfos.length; i += 2) {
            // break keeps the pairs before the first bad one. For example, ("A", l1, 5, l2) yields
            // only the "A" link.
            if (!(linkInfos[i] instanceof String) || !(linkInfos[i + 1] instanceof View.OnClickListener)) {
                break;
            }

            LinkInfo linkInfo = new LinkInfo((String) linkInfos[i], (View.OnClickListener) linkInfos[i + 1]);

            list.add(linkInfo);
        }

        return list;
    }

    private static void applyLinkSpan(SpannableStringBuilder ssb, View.OnClickListener listener, int start, int end) {
        ClickListenerSpan span = new ClickListenerSpan(listener);
        // INCLUSIVE_EXCLUSIVE means text inserted at start joins the span, while text inserted at
        // end does not.
        ssb.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Draws a link in opaque green with no underline; subclasses supply onClick.
     */
    abstract static class ColoredLinkSpan extends ClickableSpan {

        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.argb(255, 0, 204, 102));
            ds.setUnderlineText(false);
        }
    }

    private static class LinkInfo {

        public String text;
        public View.OnClickListener listener;

        public LinkInfo(String text, View.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }
}
