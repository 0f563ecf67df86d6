/*
 * Encrypted preference store whose file name is the cachePrefsName resource plus a seed digest.
 */
package com.netease.mpay.storage.backend;

import android.content.Context;

import com.netease.mpay.widget.R;

public class CachePrefsStore extends EncryptedPrefsStore {

    protected CachePrefsStore(Context context, String seed){
        super(context, seed, R.string.cachePrefsName);
    }
}
