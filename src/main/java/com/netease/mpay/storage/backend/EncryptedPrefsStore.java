/*
 * Base for the preference stores. The constructor opens a private SharedPreferences file named by
 * a resource string followed by the ByteDecoder encoding of a digest of the seed. decode and
 * encode pass values through CryptoHelper with the context and keyName. migratePrefsFile moves an
 * older file to that derived name.
 */
package com.netease.mpay.storage.backend;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.mpay.ErrorReporter;
import com.netease.mpay.data.CryptoHelper;
import com.netease.mpay.widget.ByteDecoder;

import java.io.File;

public abstract class EncryptedPrefsStore extends ByteCodec{
    protected SharedPreferences prefs;

    protected EncryptedPrefsStore(Context context, String seed, int nameResId){
        super(context, seed);
        String prefsName = prefsFileName(context, seed, nameResId);
        prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        ErrorReporter.logMessage("");
    }

    private static String prefsFileName(Context context, String seed, int nameResId) {
        return context.getString(nameResId) + ByteDecoder.encode(ByteDecoder.digest(seed.getBytes()));
    }

    protected static void migratePrefsFile(Context context, String seed, int nameResId, String oldName) {
        String prefsDir = null;
        try {
            // The parent of the files directory holds shared_prefs; a null along this chain logs
            // the error and skips migration.
            prefsDir = context.getFilesDir().getParent() + "/shared_prefs/";
        } catch (NullPointerException e) {
            ErrorReporter.logError(e);
            return;
        }
        File oldFile = new File(prefsDir + oldName + ".xml");
        File newFile = new File(prefsDir + prefsFileName(context, seed, nameResId) + ".xml");
        // The rename happens only when the old file exists and the new one does not, so this
        // method does not replace data already under the new name.
        if(!oldFile.exists() || newFile.exists()) {
            return;
        }
        oldFile.renameTo(newFile);
    }

    @Override
    protected byte[] decode(byte[] value){
        return CryptoHelper.decrypt(value, context, keyName);
    }

    @Override
    protected byte[] encode(byte[] value) {
        return CryptoHelper.encrypt(value, context, keyName);
    }
}
