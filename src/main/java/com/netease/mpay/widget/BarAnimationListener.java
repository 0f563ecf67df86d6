/*
 * Advances the message queue of a MessageBar when its fade-out animation ends. If another message
 * is waiting, it is shown next; otherwise the current message is cleared, the bar view is hidden
 * and the bar is marked as not showing, so the next message is displayed at once.
 */
package com.netease.mpay.widget;

import android.view.View;
import android.view.animation.Animation;

class BarAnimationListener implements Animation.AnimationListener {
    final MessageBar owner;

    BarAnimationListener(MessageBar owner) {
        this.owner = owner;
    }

    public void onAnimationEnd(Animation animation) {
        // poll removes the head of the queue, so queued messages show once each, in arrival order;
        // null means the queue is empty.
        MessageBar.Message nextMessage = this.owner.pendingMessages.poll();
        if (nextMessage != null) {
            this.owner.showMessage(nextMessage);
        } else {
            this.owner.currentMessage = null;
            this.owner.barView.setVisibility(View.GONE);
            this.owner.isShowing = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
