/*
 * Checks that PrefsRawStore keeps one RawEntry per seed in shared preferences. A store for a seed
 * starts empty, and an entry written through one instance is read back through another. The
 * backing file is named by the account prefs name followed by the encoded digest of the seed.
 */
package com.netease.mpay.storage;

import android.content.Context;

import com.netease.mpay.data.model.RawEntry;
import com.netease.mpay.widget.ByteDecoder;
import com.netease.mpay.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrefsRawStoreTest {

    @Test
    public void writesEntryToSeedNamedPrefsAndReadsItBack() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(new PrefsRawStore(context, "seed").readEntry());

        // A new instance is used for each step, which shows that the entry lives in the file and
        // not in the object.
        new PrefsRawStore(context, "seed").writeEntry(new RawEntry("k", new byte[]{1, 2, 3}));

        RawEntry back = new PrefsRawStore(context, "seed").readEntry();
        assertEquals("k", back.key);
        assertArrayEquals(new byte[]{1, 2, 3}, back.value);
        String name = context.getString(R.string.accountPrefsName)
                + ByteDecoder.encode(ByteDecoder.digest("seed".getBytes()));
        assertTrue(new File(context.getFilesDir().getParent(), "shared_prefs/" + name + ".xml").exists());
        // A different seed names a different file, so nothing is found there.
        assertNull(new PrefsRawStore(context, "other seed").readEntry());
    }
}
