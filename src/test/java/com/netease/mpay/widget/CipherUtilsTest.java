/*
 * Tests CipherUtils with keys made fresh for each test. It covers AES round trips with a random
 * IV, with a fixed IV and with a caller-given transform, and decryption of a file through streams.
 * It also covers RSA public-key decryption of a block sealed by hand with the private key. Each
 * test checks that decryption returns the exact original bytes.
 */
package com.netease.mpay.widget;

import android.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CipherUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final byte[] message = "a message to keep".getBytes();
    /**
     * Sixteen random bytes form an AES-128 key, new for each test instance.
     */
    private final byte[] key = ByteDecoder.randomBytes(16);

    @Test
    public void aesDecryptsWhatItEncrypts() throws Exception {
        byte[] encrypted = CipherUtils.aesEncrypt(key, message);
        assertArrayEquals(message, CipherUtils.aesDecrypt(key, encrypted));
        // Decrypting with another random key must not give the message back.
        assertFalse(Arrays.equals(message, CipherUtils.aesDecrypt(ByteDecoder.randomBytes(16), encrypted)));

        // The fixed-IV methods take the key as an encoded string rather than as raw bytes.
        String keyString = ByteDecoder.encode(ByteDecoder.randomBytes(16));
        assertArrayEquals(message,
                CipherUtils.aesDecryptFixedIv(CipherUtils.aesEncryptFixedIv(message, keyString), keyString));

        byte[] iv = ByteDecoder.randomBytes(16);
        // Encrypts with the standard Java Cipher in CTR mode, so the utility is checked against an
        // independent cipher.
        Cipher ctr = Cipher.getInstance("AES/CTR/NoPadding");
        ctr.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        assertArrayEquals(message,
                CipherUtils.aesDecryptWithTransform(key, ctr.doFinal(message), iv, "AES/CTR/NoPadding"));
    }

    @Test
    public void decryptStreamWritesThePlainFile() throws Exception {
        File in = folder.newFile();
        File out = folder.newFile();
        Files.write(in.toPath(), CipherUtils.aesEncrypt(key, message));
        // The plain file is recovered from aesEncrypt output, decrypted with a null IV and CBC
        // with PKCS5 padding.
        CipherUtils.decryptStream(key, new FileInputStream(in), new FileOutputStream(out), null, "AES/CBC/PKCS5Padding");
        assertArrayEquals(message, Files.readAllBytes(out.toPath()));
    }

    @Test
    public void rsaPublicDecryptOpensWhatThePrivateKeySealed() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        RSAPrivateKey privateKey = (RSAPrivateKey) pair.getPrivate();
        // PKCS#1 type-2 block (00 02, non-zero filler, 00, message) raised to the private exponent.
        int size = (privateKey.getModulus().bitLength() + 7) / 8;
        byte[] block = new byte[size];
        block[1] = 2;
        // Filler runs up to size - message.length - 2. For the 17-byte message that is indices 2
        // to 109, which leaves index 110 as the zero separator and 111 to 127 for the message.
        // Each value 1 + i % 200 lies between 1 and 200, so the filler is never zero.
        for (int i = 2; i < size - message.length - 1; i++) {
            block[i] = (byte) (1 + i % 200);
        }
        System.arraycopy(message, 0, block, size - message.length, message.length);
        // The sign argument 1 reads the block as a positive number.
        byte[] sealed = new BigInteger(1, block)
                .modPow(privateKey.getPrivateExponent(), privateKey.getModulus()).toByteArray();
        // toByteArray may add a leading sign byte or drop leading zeros, so the result is trimmed
        // or left-padded to exactly the modulus length.
        if (sealed.length > size) {
            sealed = Arrays.copyOfRange(sealed, sealed.length - size, sealed.length);
        } else if (sealed.length < size) {
            byte[] padded = new byte[size];
            System.arraycopy(sealed, 0, padded, size - sealed.length, sealed.length);
            sealed = padded;
        }
        // The public key goes in as its standard X.509 encoding, in Base64 without line breaks.
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        assertArrayEquals(message, CipherUtils.rsaPublicDecrypt(publicKey, sealed));
    }
}
