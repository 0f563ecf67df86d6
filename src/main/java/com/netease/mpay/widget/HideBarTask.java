package com.netease.mpay.widget;

class HideBarTask implements Runnable {
    final MessageBar owner;

    HideBarTask(MessageBar owner) {
        this.owner = owner;
    }

    // The fade-out's listener then shows the next message or hides the bar.
    public void run() {
        owner.barView.startAnimation(owner.fadeOutAnimation);
    }
}
