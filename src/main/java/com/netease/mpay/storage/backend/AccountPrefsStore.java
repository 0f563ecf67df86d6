/*
 * Encrypted preference store whose file name is the accountPrefsName resource followed by a digest
 * of the seed. importAccountPrefs picks the legacy file name by AppConfig.isAlternateVariant and
 * moves that file to the new name.
 */
package com.netease.mpay.storage.backend;

import android.content.Context;

import com.netease.mpay.AppConfig;
import com.netease.mpay.widget.R;

public class AccountPrefsStore extends EncryptedPrefsStore {

    protected AccountPrefsStore(Context context, String seed){
        super(context, seed, R.string.accountPrefsName);
    }

    public static void importAccountPrefs(Context context, String seed) {
        String oldName;
        if (AppConfig.isAlternateVariant) {
            oldName = context.getString(R.string.accountPrefsLegacyNameAlt);
        } else {
            oldName = context.getString(R.string.accountPrefsLegacyName);
        }
        migratePrefsFile(context, seed, R.string.accountPrefsName, oldName);
    }
}
