package com.netease.mpay.storage.backend;

import android.content.Context;

import com.dodola.rocoo.Hack;
import com.netease.mpay.widget.RIdentifier;

public class CachePrefsStore extends EncryptedPrefsStore {

    protected CachePrefsStore(Context context, String seed){
        super(context, seed, RIdentifier.string.cachePrefsName);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
