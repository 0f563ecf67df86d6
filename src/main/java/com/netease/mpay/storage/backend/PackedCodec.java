/*
 * Wraps bytes in a padded, checksummed layout and encrypts them with AES under a fixed IV, using a
 * key from KeyDeriver built from the context and keyName. encode splits the input at one third,
 * puts random filler around the parts and appends a digest of the input. decode decrypts, strips
 * the filler at the same offsets and returns null when the digest does not match.
 */
package com.netease.mpay.storage.backend;

import android.content.Context;

import com.netease.mpay.storage.KeyDeriver;
import com.netease.mpay.widget.ByteDecoder;
import com.netease.mpay.widget.CipherUtils;

import java.util.Arrays;

public class PackedCodec extends ByteCodec {

    public PackedCodec(Context context, String seed){
        super(context, seed);
    }

    /**
     * Copies src[start, end) into dst from dstOffset; an empty range copies nothing, which covers
     * empty inputs.
     */
    private byte[] copyRange(byte[] src, int start, int end, byte[] dst, int dstOffset) {
        if(end - start <= 0) {
            return null;
        }
        for(int i = start;i < end; i++) {
            dst[i -start + dstOffset] = src[i];
        }
        return dst;
    }

    @Override
    protected byte[] decode(byte[] in) {
        KeyDeriver deriver = new KeyDeriver(context, keyName);
        byte[] raw = CipherUtils.aesDecryptFixedIv(in, deriver.deriveKey());
        if(raw == null) {
            return null;
        }
        // 64 fixed bytes (15+17+16+16) surround the payload. For example, 94 decrypted bytes give
        // a payload of 30, split 10 before the middle filler and 20 after.
        int payloadSize = raw.length - 15 - 17 - 16 - 16;
        if(payloadSize < 0) {
            return null;
        }
        int beforeJunkSize = payloadSize / 3;
        int afterJunkSize = raw.length - 15 - 17 - beforeJunkSize - 16 - 16;
        byte[] payload = new byte[payloadSize];
        copyRange(raw, 15, 15 + beforeJunkSize, payload, 0);
        copyRange(raw, 15 + beforeJunkSize + 17, 15 + beforeJunkSize + 17 + afterJunkSize, payload, beforeJunkSize);
        byte[] checksum = new byte[16];
        copyRange(raw, raw.length - 16, raw.length, checksum, 0);
        // Only the trailing 16 bytes are compared; the random filler is discarded without a check.
        if(!Arrays.equals(checksum, ByteDecoder.digest(payload))) {
            return null;
        }
        return payload;
    }

    // Layout: 15 random bytes, first third of the input, 17 random bytes,
    // rest of the input, 16 random bytes, 16-byte digest of the input.
    @Override
    protected byte[] encode(byte[] in) {
        byte[] sum = ByteDecoder.digest(in);
        byte[] bufWithHead = new byte[15 + in.length + 16 + 17+ 16];
        byte[] head = ByteDecoder.randomBytes(15);
        byte[] after = ByteDecoder.randomBytes(16);
        byte[] middle = ByteDecoder.randomBytes(17);
        // Integer division gives the same split decode recomputes from the payload length; a
        // 5-byte input puts 1 byte before the middle filler and 4 after.
        int beforeJunkSize = in.length / 3;
        copyRange(head, 0, 15, bufWithHead, 0);
        copyRange(in, 0, beforeJunkSize, bufWithHead, 15);
        copyRange(middle, 0, 17, bufWithHead, 15 + beforeJunkSize);
        copyRange(in, beforeJunkSize, in.length, bufWithHead, 15 + beforeJunkSize + 17);
        copyRange(after, 0, 16, bufWithHead, 15 + in.length + 17);
        copyRange(sum, 0, 16, bufWithHead, 15 + in.length + 17 + 16);
        // A KeyDeriver is built on each call, so the key follows the current context and keyName.
        KeyDeriver deriver = new KeyDeriver(context, keyName);
        return CipherUtils.aesEncryptFixedIv(bufWithHead, deriver.deriveKey());
    }
}
