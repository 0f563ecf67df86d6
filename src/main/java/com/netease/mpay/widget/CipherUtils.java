/*
 * Wraps javax.crypto for AES-CBC encryption and decryption of byte arrays and file streams, plus
 * an RSA step that reverses data produced with a private key. Key strings pass through
 * decodeKeyBytes before use, and a null IV becomes sixteen zero bytes. The fixed-IV pair shares
 * one literal IV, so each can read the other's output. Failures are caught inside the class: the
 * byte-array methods return null and decryptStream simply stops. Every path except
 * aesEncryptWithIv logs through ErrorReporter.
 */
package com.netease.mpay.widget;

import android.annotation.SuppressLint;
import android.util.Base64;

import com.netease.mpay.ErrorReporter;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.KeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {

    /**
     * Decrypts fis into fos with the caller's transformation, 1024 bytes at a time. The key length
     * (16, 24 or 32 bytes) selects the AES variant.
     */
    public static void decryptStream(byte[] keyBytes, FileInputStream fis, FileOutputStream fos, byte[] iv, String cipherTrans) {
        SecretKeySpec ks = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec iv_spec = null;
        if (iv == null) {
            // AES blocks are 16 bytes, so CBC needs a 16-byte IV. A null iv gives an all-zero one,
            // and the data must have been encrypted with that same IV.
            iv_spec = new IvParameterSpec(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        } else {
            iv_spec = new IvParameterSpec(iv);
        }

        try {
            Cipher cipher = Cipher.getInstance(cipherTrans);
            cipher.init(Cipher.DECRYPT_MODE, ks, iv_spec);
            CipherInputStream cis = new CipherInputStream(fis, cipher);
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 only after the source is exhausted and the final padded block has
            // been processed.
            while ((len = cis.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            // The streams are flushed and closed only after a complete copy. If an exception is
            // thrown, they are left open.
            fos.flush();
            fos.close();
            fis.close();
        } catch (NoSuchAlgorithmException e) {
            ErrorReporter.logException(e);
        } catch (NoSuchPaddingException e) {
            ErrorReporter.logException(e);
        } catch (InvalidKeyException e) {
            ErrorReporter.logException(e);
        } catch (InvalidAlgorithmParameterException e) {
            ErrorReporter.logException(e);
        } catch (IOException e) {
            ErrorReporter.logException(e);
        }
    }

    // Each decoded byte is scrambled and chained with the previous output byte, starting from 127.
    public static byte[] decodeKeyBytes(String encryptedKey) {
        byte[] keyBytes = ByteDecoder.decode(encryptedKey);
        byte last = (byte) 127;
        for (int i = 0; i < keyBytes.length; i++) {
            // Only the low 8 bits of the product survive the cast. For an input byte of 1, the
            // product 60863847 has low byte 103, and 103 XOR 127 gives 24, which becomes last for
            // the next byte. Each output depends on every earlier one, so the bytes must be
            // processed in order. The array returned by ByteDecoder is overwritten in place.
            int key = 60863847 * keyBytes[i];
            keyBytes[i] = (byte) (key ^ last);
            last = keyBytes[i];
        }

        return keyBytes;
    }

    public static byte[] rsaPublicDecrypt(String base64PublicKey, byte[] input){
        try {
            KeyFactory kf = KeyFactory.getInstance("RSA");
            PublicKey publicKey = kf.generatePublic(new
                    X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            // A key that is not RSA falls through and returns null, as does any exception.
            if(publicKey instanceof RSAPublicKey){
                BigInteger exponent = ((RSAPublicKey)publicKey).getPublicExponent();
                BigInteger modulus = ((RSAPublicKey)publicKey).getModulus();
                // Pairing the modulus with the public exponent in a private-key spec lets the
                // Cipher run in DECRYPT_MODE with the public key. This reverses data that was
                // encrypted with the matching private key.
                KeySpec keySpec = new RSAPrivateKeySpec(modulus, exponent);
                PrivateKey privateKey = kf.generatePrivate(keySpec);

                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, privateKey);
                // doFinal handles a single RSA block. Input longer than the modulus throws, which
                // leads to null.
                return cipher.doFinal(input);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return null;
    }

    public static byte[] aesEncryptWithKeyString(byte[] input, String encryptedKey) {
        // The key string is decoded on every call; the null IV downstream means a zero IV.
        return aesEncrypt(decodeKeyBytes(encryptedKey), input);
    }

    public static byte[] aesEncrypt(byte[] keyBytes, byte[] input) {
        return aesEncryptWithIv(keyBytes, input, null);
    }

    @SuppressLint("TrulyRandom")
    public static byte[] aesEncryptWithIv(byte[] keyBytes, byte[] input, byte[] iv) {
        SecretKeySpec ks = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec iv_spec;
        if (iv == null) {
            iv_spec = new IvParameterSpec(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        } else {
            iv_spec = new IvParameterSpec(iv);
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, ks, iv_spec);
            // With PKCS5 padding the output is the input length rounded up to the next multiple of
            // 16, plus a full block when it is already a multiple. For example, 20 bytes give 32,
            // and 16 bytes also give 32.
            return cipher.doFinal(input);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | InvalidAlgorithmParameterException e) {
        } catch (Exception e) {
        }
        // Any exception, including a key of the wrong length, ends here with null and nothing
        // logged.
        return null;
    }

    /**
     * Unlike the encrypt path, the transformation is a parameter. With a CBC/PKCS5 transform, a
     * wrong key or corrupted input usually surfaces as BadPaddingException, which is logged and
     * gives null.
     */
    public static byte[] aesDecryptWithTransform(byte[] keyBytes, byte[] input, byte[] iv, String transform) {
        SecretKeySpec ks = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec iv_spec;
        if (iv == null) {
            iv_spec = new IvParameterSpec(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        } else {
            iv_spec = new IvParameterSpec(iv);
        }
        byte[] outbytes = null;
        try {
            Cipher cipher = Cipher.getInstance(transform);
            cipher.init(Cipher.DECRYPT_MODE, ks, iv_spec);

            outbytes = cipher.doFinal(input);
        } catch (NoSuchAlgorithmException e) {
            ErrorReporter.logException(e);
        } catch (NoSuchPaddingException e) {
            ErrorReporter.logException(e);
        } catch (InvalidKeyException e) {
            ErrorReporter.logException(e);
        } catch (IllegalBlockSizeException e) {
            ErrorReporter.logException(e);
        } catch (BadPaddingException e) {
            ErrorReporter.logException(e);
        } catch (InvalidAlgorithmParameterException e) {
            ErrorReporter.logException(e);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

        // outbytes stays null unless doFinal returned normally.
        return outbytes;
    }

    public static byte[] aesDecryptWithKeyString(byte[] input, String encryptedKey) {
        return aesDecrypt(decodeKeyBytes(encryptedKey), input);
    }

    public static byte[] aesDecrypt(byte[] keyBytes, byte[] input) {
        return aesDecryptWithIv(keyBytes, input, null);
    }

    public static byte[] aesDecryptWithIv(byte[] keyBytes, byte[] input, byte[] iv) {
        // Fixes the transform to the one aesEncryptWithIv uses, so the two are inverses for the
        // same key and IV.
        return aesDecryptWithTransform(keyBytes, input, iv, "AES/CBC/PKCS5Padding");
    }

    public static byte[] aesEncryptFixedIv(byte[] input, String encryptedKey) {
        // The IV is a fixed 16-character literal converted with the platform default charset.
        // aesDecryptFixedIv uses the same literal, so their output does not interoperate with the
        // zero-IV methods.
        return aesEncryptWithIv(decodeKeyBytes(encryptedKey), input, "1a8b3292l1w08fe2".getBytes());
    }

    public static byte[] aesDecryptFixedIv(byte[] input, String encryptedKey) {
        return aesDecryptWithIv(decodeKeyBytes(encryptedKey), input, "1a8b3292l1w08fe2".getBytes());
    }
}
