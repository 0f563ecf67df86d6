package com.netease.mpay.storage;

import android.content.Context;

import com.netease.mpay.widget.ByteDecoder;

import java.nio.charset.StandardCharsets;

public class KeyDeriver {
    private final Context context;
    private final String keyName;

    public KeyDeriver(Context context, String keyName) {
        this.context = context;
        this.keyName = keyName;
    }

    // The text form of a 16-byte digest of the package name and the key name,
    // so each app and each store gets its own AES-128 key.
    public String deriveKey() {
        String identity = context.getPackageName() + "/" + keyName;
        return ByteDecoder.encode(ByteDecoder.digest(identity.getBytes(StandardCharsets.UTF_8)));
    }
}
