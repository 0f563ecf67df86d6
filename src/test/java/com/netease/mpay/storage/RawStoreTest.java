/*
 * Tests RawStore's file backend with external storage mounted and unmounted. Each store writes its
 * entry both to a per-package raw.xml and to a shared raw.xml, keeping entries apart by key name.
 * Reads prefer the package copy and fall back to the shared one when it is missing.
 */
package com.netease.mpay.storage;

import android.content.Context;
import android.os.Environment;

import com.netease.mpay.data.model.RawEntry;
import com.netease.mpay.storage.backend.FileStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RawStoreTest {

    /**
     * A subclass that reaches the store's keyName, so entries are built under the key this seed
     * uses.
     */
    static class Store extends RawStore {
        Store(Context context, String seed) {
            super(context, seed);
        }

        RawEntry entry(String value) {
            return new RawEntry(keyName, value.getBytes());
        }
    }

    private static String valueOf(RawEntry entry) {
        return new String(entry.value);
    }

    @Test
    public void keepsEntriesInPackageAndSharedFiles() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Store store = new Store(RuntimeEnvironment.getApplication(), "seed");
        Store other = new Store(RuntimeEnvironment.getApplication(), "other seed");
        // A second seed writes first, so the later checks show that entries for different keys
        // live side by side.
        other.putEntry(other.entry("x"));
        assertNull(store.findEntry());

        store.putEntry(store.entry("one"));
        File shared = new File(FileStore.StorageDirs.getDirPath("raw.xml"));
        // Both stores write into the single package directory under the base dir, which holds its
        // own raw.xml.
        File[] dirs = new File(FileStore.StorageDirs.getBaseDir()).listFiles(File::isDirectory);
        assertEquals(1, dirs.length);
        File own = new File(dirs[0], "raw.xml");
        // Saves the package file as it stood after the first value was written, for use in the
        // shared file later.
        byte[] first = Files.readAllBytes(own.toPath());
        assertTrue(shared.exists());

        // The same key is replaced; the other entry stays.
        store.putEntry(store.entry("two"));
        assertEquals("two", valueOf(store.findEntry()));
        assertEquals("x", valueOf(other.findEntry()));

        // The package's copy is read first, the shared one without it.
        Files.write(shared.toPath(), first);
        assertEquals("two", valueOf(store.findEntry()));
        assertTrue(own.delete());
        // Only once the package file is gone does the older shared copy show through.
        assertEquals("one", valueOf(store.findEntry()));
    }

    @Test
    public void doesNothingWithoutMountedStorage() {
        // With storage unmounted, put writes no shared file and find returns null.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Store store = new Store(RuntimeEnvironment.getApplication(), "seed");
        store.putEntry(store.entry("one"));
        assertFalse(new File(FileStore.StorageDirs.getDirPath("raw.xml")).exists());
        assertNull(store.findEntry());
    }
}
