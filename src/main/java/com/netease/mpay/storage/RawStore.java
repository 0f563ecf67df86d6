/*
 * Keeps a list of RawEntry records in the file raw.xml through FileStore and looks entries up by
 * key. putEntry loads the list, creating it if it is absent, removes every entry with the new
 * entry's key, appends the new one and saves the whole list, so a key appears once after a put.
 * findEntry returns the first entry whose key equals keyName. Both methods return without touching
 * files when external storage is not mounted.
 */
package com.netease.mpay.storage;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.netease.mpay.ErrorReporter;
import com.netease.mpay.data.model.RawEntry;
import com.netease.mpay.data.model.RawEntryList;
import com.netease.mpay.storage.backend.FileStore;

import java.util.ArrayList;
import java.util.Iterator;

public class RawStore extends FileStore {

    protected RawStore(Context context, String seed){
        super(context, seed, "raw.xml");
    }

    private void saveEntries(RawEntryList entries) {
        ErrorReporter.logValue("saveRawDataStore", entries);
        this.saveBytes(entries.toBytes());
    }

    @Nullable
    private RawEntryList loadEntries() {
        RawEntryList ret = null;
        // Null means no file exists or the read failed, and putEntry then starts a fresh list.
        if(loadBytes() != null) {
            ret = RawEntryList.fromBytes(loadBytes());
        }
        return ret;
    }

    @Nullable
    protected RawEntry findEntry() {
        if(!isExternalStorageMounted()) {
             return null;
        }
        RawEntry ret = null;
        RawEntryList entries = loadEntries();
        if(entries != null && entries.items != null) {
            for(RawEntry entry : entries.items) {
                if (entry != null) {
                    // TextUtils.equals treats two null keys as equal, so a null keyName matches an
                    // entry with a null key.
                    if (TextUtils.equals(entry.key, keyName)) {
                        ret = entry;
                        break;
                    }
                }
            }
        }
        return ret;
    }

    protected void putEntry(RawEntry newEntry){
        if(!isExternalStorageMounted()) {
            return;
        }
        if (newEntry != null) {
            RawEntryList entries = loadEntries();
            if(entries == null) {
                entries = new RawEntryList();
            }
            if(entries.items == null) {
                entries.items = new ArrayList<>();
            }
            Iterator<RawEntry> iterator = entries.items.iterator();
            while(iterator.hasNext()) {
                RawEntry entry = iterator.next();
                if(entry != null) {
                    if (TextUtils.equals(entry.key, newEntry.key)) {
                        iterator.remove();
                    }
                }
            }
            // The new entry goes at the end, so a replaced key moves to the last position in the
            // saved list.
            entries.items.add(newEntry);
            saveEntries(entries);
        }
    }
}
