/*
 * Round-trip tests for two byte codecs. The first is CachePrefsStore's encode and decode under a
 * seed. The second is PackedCodec, whose output is wrapped in a fixed-IV AES layer keyed from its
 * key name and is checked again on decode.
 */
package com.netease.mpay.storage.backend;

import android.content.Context;

import com.netease.mpay.storage.KeyDeriver;
import com.netease.mpay.widget.CipherUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CodecTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final byte[] data = "a value worth keeping safe".getBytes();

    @Test
    public void encryptedPrefsStoreDecodesWhatItEncodes() {
        CachePrefsStore store = new CachePrefsStore(context, "seed");
        byte[] encoded = store.encode(data);
        assertFalse(Arrays.equals(data, encoded));
        assertArrayEquals(data, store.decode(encoded));
        // A store for another seed decodes the same bytes to something else, so the seed takes
        // part in the key.
        assertFalse(Arrays.equals(data, new CachePrefsStore(context, "other seed").decode(encoded)));
    }

    @Test
    public void packedCodecDecodesWhatItEncodes() {
        PackedCodec codec = new PackedCodec(context, "seed");
        byte[] encoded = codec.encode(data);
        // Encoding the same input twice gives different bytes, so each encoding carries fresh
        // randomness, yet both decode to the input.
        assertFalse(Arrays.equals(encoded, codec.encode(data)));
        assertArrayEquals(data, codec.decode(encoded));
        // The empty array survives the round trip too.
        assertArrayEquals(new byte[0], codec.decode(codec.encode(new byte[0])));
    }

    @Test
    public void packedCodecRefusesWrongDigestOrShortBuffer() {
        PackedCodec codec = new PackedCodec(context, "seed");
        String key = new KeyDeriver(context, codec.keyName).deriveKey();
        // Removes the outer AES layer with the key derived from the codec's key name, flips one
        // bit inside and seals it again, so only the inner digest check can notice.
        byte[] raw = CipherUtils.aesDecryptFixedIv(codec.encode(data), key);
        raw[15] ^= 1;
        assertNull(codec.decode(CipherUtils.aesEncryptFixedIv(raw, key)));
        // A five-byte buffer is refused with null instead of being decoded.
        assertNull(codec.decode(new byte[5]));
    }
}
