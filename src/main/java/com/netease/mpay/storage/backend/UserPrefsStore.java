/*
 * Encrypted preference store named from the userPrefsName resource and a seed digest.
 * importUserPrefs chooses the legacy file name by AppConfig.isAlternateVariant and moves that file
 * to the new name.
 */
package com.netease.mpay.storage.backend;

import android.content.Context;

import com.netease.mpay.AppConfig;
import com.netease.mpay.widget.R;

public class UserPrefsStore extends EncryptedPrefsStore {

    protected  UserPrefsStore(Context context, String seed){
        super(context, seed, R.string.userPrefsName);
    }

    public static void importUserPrefs(Context context, String seed){
        String oldName;
        if (AppConfig.isAlternateVariant) {
            oldName = context.getString(R.string.userPrefsLegacyNameAlt);
        } else {
            oldName = context.getString(R.string.userPrefsLegacyName);
        }
        migratePrefsFile(context, seed, R.string.userPrefsName, oldName);
    }
}
