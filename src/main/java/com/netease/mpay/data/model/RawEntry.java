/*
 * Pairs a key with a byte value and gives it a round-trip byte form. toBytes writes it through a
 * DataOutputStream, and fromBytes reads it back. fromBytes logs and returns null when the bytes
 * are cut short or hold a negative length.
 */
package com.netease.mpay.data.model;

import com.netease.mpay.ErrorReporter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class RawEntry {
    public String key;
    public byte[] value;

    public RawEntry(String key, byte[] value) {
        this.key = key;
        this.value = value;
    }

    // Byte form: the key (modified UTF-8), the value's length, the value.
    public static RawEntry fromBytes(byte[] bytes) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
            String key = in.readUTF();
            // A negative length throws NegativeArraySizeException, which is caught below. A length
            // that runs past the end makes readFully throw EOFException.
            byte[] value = new byte[in.readInt()];
            in.readFully(value);
            return new RawEntry(key, value);
        } catch (IOException | NegativeArraySizeException e) {
            ErrorReporter.logError(e);
            return null;
        }
    }

    /**
     * Example: key "a" with value {7} gives eight bytes: 00 01 61, then 00 00 00 01, then 07.
     */
    public byte[] toBytes() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeUTF(key);
            out.writeInt(value.length);
            out.write(value);
        } catch (IOException e) {
            // A ByteArrayOutputStream does not throw.
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
