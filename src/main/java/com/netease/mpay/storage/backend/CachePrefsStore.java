package com.netease.mpay.storage.backend;

import android.content.Context;

import com.dodola.rocoo.Hack;
import com.netease.mpay.widget.R;

public class CachePrefsStore extends EncryptedPrefsStore {

    protected CachePrefsStore(Context context, String seed){
        super(context, seed, R.string.cachePrefsName);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
