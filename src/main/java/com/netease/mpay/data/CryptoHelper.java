/*
 * Encrypts or decrypts bytes through CipherUtils with a key string that KeyDeriver derives from
 * the package name and keyName. Decrypting needs the keyName that was used to encrypt.
 */
package com.netease.mpay.data;

import android.content.Context;

import com.netease.mpay.storage.KeyDeriver;
import com.netease.mpay.widget.CipherUtils;

public class CryptoHelper {

    public static byte[] encrypt(byte[] value, Context context, String keyName) {
        return CipherUtils.aesEncryptWithKeyString(value, new KeyDeriver(context, keyName).deriveKey());
    }

    public static byte[] decrypt(byte[] value, Context context, String keyName) {
        return CipherUtils.aesDecryptWithKeyString(value, new KeyDeriver(context, keyName).deriveKey());
    }
}
