/*
 * Keeps an ordered list of RawEntry items and turns it into one byte array and back. Each entry's
 * own byte form is framed by its length, so entries of any size can follow one another. fromBytes
 * logs and returns null when the outer framing breaks.
 */
package com.netease.mpay.data.model;

import com.netease.mpay.ErrorReporter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RawEntryList {
    public List<RawEntry> items;

    public RawEntryList() {
        items = new ArrayList<>();
    }

    // Byte form: the number of entries, then each entry's length and byte form.
    // An entry that does not parse is left out.
    public static RawEntryList fromBytes(byte[] bytes) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
            RawEntryList list = new RawEntryList();
            // If the count is larger than the number of entries present, the read ends in
            // EOFException and a null list, and entries already read are discarded.
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                byte[] entry = new byte[in.readInt()];
                in.readFully(entry);
                // The length frame has already moved the stream past this entry. So even when this
                // entry is skipped, the next readInt still lands on the next frame.
                RawEntry item = RawEntry.fromBytes(entry);
                if (item != null) {
                    list.items.add(item);
                }
            }
            return list;
        } catch (IOException | NegativeArraySizeException e) {
            ErrorReporter.logError(e);
            return null;
        }
    }

    public byte[] toBytes() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(items.size());
            for (RawEntry item : items) {
                byte[] entry = item.toBytes();
                out.writeInt(entry.length);
                out.write(entry);
            }
        } catch (IOException e) {
            // A ByteArrayOutputStream does not throw.
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
