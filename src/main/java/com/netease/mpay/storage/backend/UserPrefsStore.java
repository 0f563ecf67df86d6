package com.netease.mpay.storage.backend;

import android.content.Context;

import com.dodola.rocoo.Hack;
import com.netease.mpay.AppConfig;
import com.netease.mpay.widget.RIdentifier;

public class UserPrefsStore extends EncryptedPrefsStore {

    protected  UserPrefsStore(Context context, String seed){
        super(context, seed, RIdentifier.string.userPrefsName);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void importUserPrefs(Context context, String seed){
        String oldName;
        if (AppConfig.isAlternateVariant.booleanValue()) {
            oldName = context.getString(RIdentifier.string.userPrefsLegacyNameAlt);
        } else {
            oldName = context.getString(RIdentifier.string.userPrefsLegacyName);
        }
        migratePrefsFile(context, seed, RIdentifier.string.userPrefsName, oldName);
    }
}
