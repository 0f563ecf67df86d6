/*
 * Tests the import of legacy preference files into the seed-named account and user stores. The
 * legacy file named by a string resource is copied in only when the seed's store has no data of
 * its own. The alternate-variant flag picks which legacy user file is read.
 */
package com.netease.mpay.storage.backend;

import android.content.Context;

import com.netease.mpay.AppConfig;
import com.netease.mpay.widget.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrefsImportTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes one string under key k into the preferences file named by the resource, committing at
     * once so the import sees it.
     */
    private void writePrefs(int nameResId, String value) {
        context.getSharedPreferences(context.getString(nameResId), Context.MODE_PRIVATE).edit().putString("k", value).commit();
    }

    /**
     * The variant flag is static, so it is reset after every test to keep later tests on the main
     * variant.
     */
    @After
    public void resetVariant() {
        AppConfig.isAlternateVariant = Boolean.FALSE;
    }

    @Test
    public void importMovesLegacyFileUnlessNewOneExists() {
        writePrefs(R.string.accountPrefsLegacyName, "legacy");
        AccountPrefsStore.importAccountPrefs(context, "seed");
        // A fresh store instance reads the imported value, which shows it was written to the
        // seed's file.
        assertEquals("legacy", new AccountPrefsStore(context, "seed").prefs.getString("k", null));

        new AccountPrefsStore(context, "other seed").prefs.edit().putString("k", "new").commit();
        writePrefs(R.string.accountPrefsLegacyName, "legacy too");
        // The seed's store already has k, so the import keeps new rather than legacy too, and the
        // legacy file is left on disk.
        AccountPrefsStore.importAccountPrefs(context, "other seed");
        assertEquals("new", new AccountPrefsStore(context, "other seed").prefs.getString("k", null));
        String legacy = context.getString(R.string.accountPrefsLegacyName);
        assertTrue(new File(context.getFilesDir().getParent(), "shared_prefs/" + legacy + ".xml").exists());
    }

    @Test
    public void alternateVariantImportsItsOwnLegacyFile() {
        writePrefs(R.string.userPrefsLegacyName, "main variant");
        writePrefs(R.string.userPrefsLegacyNameAlt, "alternate variant");
        // With the flag set, the import reads the alternate legacy file and ignores the main one
        // written just before.
        AppConfig.isAlternateVariant = Boolean.TRUE;
        UserPrefsStore.importUserPrefs(context, "seed");
        assertEquals("alternate variant", new UserPrefsStore(context, "seed").prefs.getString("k", null));
    }
}
