/*
 * Shows short text bars over an activity's content view, one bar per activity, with messages
 * queued and shown one after another. Each show call builds a Message with its own layout params.
 * The message is displayed at once, or appended to pendingMessages while isShowing is set.
 * displayMessage fades the bar in and posts hideRunnable after the message's duration. When
 * fadeOutAnimation ends, BarAnimationListener shows the next queued message or hides the bar.
 */
package com.netease.mpay.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.LinkedList;

public class MessageBar {

    // One bar per activity, keyed by the activity's hash code.
    private static SparseArray<SoftReference<MessageBar>> cachedBars = new SparseArray<>();
    private TextView messageText;
    View barView;
    private Handler handler;
    LinkedList<Message> pendingMessages = new LinkedList<>();
    Message currentMessage;
    private AlphaAnimation fadeInAnimation;
    AlphaAnimation fadeOutAnimation;
    private final Runnable hideRunnable = new HideBarTask(this);
    /**
     * Set by displayMessage and cleared only by the fade-out listener once the queue is empty.
     * While it is true, new messages are queued.
     */
    boolean isShowing;

    /**
     * A negative offset centres the bar on that axis. For example, showAt(t, 3000, -1, 80) centres
     * horizontally with an 80-pixel top margin. delay becomes the message duration in
     * milliseconds.
     */
    public void showAt(String text, int delay, int offsetX, int offsetY) {
        // Each message gets its own placement, applied when it is shown.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (offsetX < 0 && offsetY < 0) {
            // 居中
            layoutParams.gravity = Gravity.CENTER;
        } else if (offsetX < 0) {
            // 居中x
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = offsetY;
        } else if (offsetY < 0) {
            // 居中y
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.leftMargin = offsetX;
        } else {
            layoutParams.leftMargin = offsetX;
            layoutParams.topMargin = offsetY;
        }
        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;

        // Gravity.NO_GRAVITY fills the message's gravity field. With no label, displayMessage
        // centres the text.
        Message message = new Message(text, delay, null, Gravity.NO_GRAVITY, null);
        message.layoutParams = layoutParams;
        if (isShowing) {
            pendingMessages.add(message);
        } else {
            showMessage(message);
        }
    }

    public static synchronized MessageBar getInstance(Activity activity) {
        SoftReference<MessageBar> reference = cachedBars.get(activity.hashCode());
        MessageBar cached = null;
        if (reference != null) {
            cached = reference.get();
        }

        // A bar that has been laid out at no size is replaced; one not laid out yet is kept.
        if (cached == null || ViewCompat.isLaidOut(cached.barView) && (cached.barView.getWidth() == 0 || cached.barView.getHeight() == 0)) {
            MessageBar messageBar = new MessageBar(activity);
            SoftReference<MessageBar> messageBarRef = new SoftReference<>(messageBar);
            cachedBars.put(activity.hashCode(), messageBarRef);
            return messageBar;
        }
        return cached;
    }

    public void show(String text) {
        showWithLabel(text, null);
    }

    public void showWithLabel(String text, String label) {
        showTyped(text, label, 0);
    }

    public void showTyped(String text, String label, int type) {
        showWithPayload(text, label, type, null);
    }

    public void showWithPayload(String text, String label, int type, Parcelable payload) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 0;
        layoutParams.gravity = Gravity.CENTER;

        // Always lasts 2000 ms. type is stored in the message's gravity field.
        Message message = new Message(text, 2000, label, type, payload);
        message.layoutParams = layoutParams;
        if (isShowing) {
            pendingMessages.add(message);
        } else {
            showMessage(message);
        }
    }

    private MessageBar(Activity activity) {
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        View barView = activity.getLayoutInflater().inflate(R.layout.message_bar, rootView, false);
        // Added at the root's current size, which is 0x0 before the first layout pass.
        // displayMessage then replaces these params with each message's own.
        rootView.addView(barView, new ViewGroup.LayoutParams(rootView.getWidth(), rootView.getHeight()));
        initViews(barView);
    }

    void showMessage(Message message) {
        displayMessage(message, false);
    }

    private void displayMessage(Message message, boolean immediate) {
        // Set before the animation starts, so show calls made meanwhile queue behind this message.
        this.isShowing = true;
        this.barView.setVisibility(View.VISIBLE);
        this.currentMessage = message;
        this.barView.setLayoutParams(message.layoutParams);
        this.messageText.setText(message.text);

        // A label makes the text left-aligned and vertically centred. The label text itself is not
        // used here.
        if (message.label != null) {
            messageText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            messageText.setGravity(Gravity.CENTER);
        }

        // showMessage passes false, so within this class the fade-in always takes 600 ms.
        if (immediate) {
            this.fadeInAnimation.setDuration(0);
        } else {
            this.fadeInAnimation.setDuration(600);
        }
        this.barView.startAnimation(this.fadeInAnimation);
        // hideRunnable runs on the handler's looper after duration ms, for example 2000 for
        // show().
        this.handler.postDelayed(this.hideRunnable, message.duration);
    }

    private void initViews(View barView) {
        // In the constructor this.barView is still null, so the bar is looked up by id inside the
        // inflated view. messageText is also found from the inflated view.
        if (this.barView == null) {
            this.barView = barView.findViewById(R.id.message_bar);
        }
        this.barView.setVisibility(View.GONE);
        this.messageText = (TextView) barView.findViewById(R.id.message_text);
        // The fade-in gets no duration here; displayMessage sets one for each message.
        this.fadeInAnimation = new AlphaAnimation(0,1);
        this.fadeOutAnimation = new AlphaAnimation(1,0);
        this.fadeOutAnimation.setDuration(600);
        // Only the fade-out carries the listener, so the queue advances when fading out ends, not
        // when fading in ends.
        this.fadeOutAnimation.setAnimationListener(new BarAnimationListener(this));
        // A Handler built without a looper binds to the calling thread's looper, so getInstance
        // must run on a looper thread.
        this.handler = new Handler();
    }

    /**
     * A Parcelable message. writeToParcel and the Parcel constructor must keep the same field
     * order: text, label, gravity, extra, duration. layoutParams is not written, so a message
     * rebuilt from a Parcel has none.
     */
    static class Message implements Parcelable {

        public static final Creator<Message> CREATOR = new MessageCreator();
        final String text;
        final String label;
        final int gravity;
        final Parcelable extra;
        int duration = 2000; // By default, will last for 2 seconds
        FrameLayout.LayoutParams layoutParams;

        public Message(Parcel source) {
            this.text = source.readString();
            this.label = source.readString();
            this.gravity = source.readInt();
            // The class loader is needed to unmarshal a custom Parcelable stored in extra.
            this.extra = source.readParcelable(getClass().getClassLoader());
            this.duration = source.readInt();
        }

        public Message(String text, int duration, String label, int gravity, Parcelable extra) {
            this.text = text;
            this.label = label;
            this.gravity = gravity;
            this.extra = extra;
            this.duration = duration;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.label);
            dest.writeInt(this.gravity);
            dest.writeParcelable(this.extra, 0);
            dest.writeInt(this.duration);
        }
    }
}
