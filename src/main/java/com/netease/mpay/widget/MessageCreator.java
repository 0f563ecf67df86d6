/*
 * Parcelable creator that rebuilds MessageBar.Message objects through their Parcel constructor and
 * allocates typed arrays of them.
 */
package com.netease.mpay.widget;

import android.os.Parcel;
import android.os.Parcelable;

class MessageCreator implements Parcelable.Creator<MessageBar.Message> {

    public MessageBar.Message createFromParcel(Parcel source) {
        return new MessageBar.Message(source);
    }

    public MessageBar.Message[] newArray(int size) {
        return new MessageBar.Message[size];
    }
}
