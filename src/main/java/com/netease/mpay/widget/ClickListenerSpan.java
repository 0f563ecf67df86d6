/*
 * A colored link span whose click passes the clicked view straight to the given
 * View.OnClickListener.
 */
package com.netease.mpay.widget;

import android.view.View;

class ClickListenerSpan extends LinkTextUtils.ColoredLinkSpan {
    private final View.OnClickListener listener;

    ClickListenerSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }
}
