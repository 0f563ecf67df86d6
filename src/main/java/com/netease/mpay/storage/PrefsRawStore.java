/*
 * Keeps one RawEntry in the account preferences inherited from AccountPrefsStore. writeEntry turns
 * the entry into bytes, encodes them as text with ByteDecoder and stores the text under "raw" with
 * a version of 1. readEntry reverses those steps.
 */
package com.netease.mpay.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.netease.mpay.ErrorReporter;
import com.netease.mpay.data.model.RawEntry;
import com.netease.mpay.storage.backend.AccountPrefsStore;
import com.netease.mpay.widget.ByteDecoder;

public class PrefsRawStore extends AccountPrefsStore {

    protected PrefsRawStore(Context context, String seed){
       super(context, seed);
    }

    @Nullable
    protected RawEntry readEntry() {
        RawEntry ret = null;
        byte[] raw = null;
        String text = prefs.getString("raw", "");
        // An absent key yields the default empty string, meaning nothing was saved, so decoding is
        // skipped.
        if (!TextUtils.isEmpty(text)) {
            raw = ByteDecoder.decode(text);
        }
        // raw stays null when nothing was stored or decoding gave null, and either case returns
        // null.
        if(raw != null) {
            ret = RawEntry.fromBytes(raw);
        }
        return ret;
    }

    protected void writeEntry(RawEntry entry){
        ErrorReporter.logValue("saveRawData", entry);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("version", 1);
        editor.putString("raw", ByteDecoder.encode(entry.toBytes()));
        // commit writes synchronously, and its result is not checked here.
        editor.commit();
    }
}
