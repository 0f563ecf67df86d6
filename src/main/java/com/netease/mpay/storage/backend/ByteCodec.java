package com.netease.mpay.storage.backend;

import android.content.Context;

import com.netease.mpay.widget.ByteDecoder;

import java.nio.charset.StandardCharsets;

public abstract class ByteCodec {
    protected Context context;
    // The name a store's key and entries go by: the text form of the seed's digest.
    protected String keyName;

    protected ByteCodec(Context context, String seed) {
        this.context = context;
        this.keyName = ByteDecoder.encode(ByteDecoder.digest(seed.getBytes(StandardCharsets.UTF_8)));
    }

    protected abstract byte[] encode(byte[] value);

    protected abstract byte[] decode(byte[] value);
}
