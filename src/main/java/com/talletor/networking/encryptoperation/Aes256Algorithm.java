/*
 * Encrypts and decrypts strings with AES-CBC. Both encrypt overloads go through encryptWith. The
 * string-key one derives the key with NetworkUtil.getSecretKey and passes checked exceptions up,
 * while the SecretKeySpec one wraps any failure in IllegalStateException. decrypt reverses the
 * layout, taking the first 16 decoded bytes as the IV.
 */
package com.talletor.networking.encryptoperation;

import android.util.Base64;

import com.talletor.networking.utility.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 in CBC mode with PKCS5 padding. The key is the SHA-256 digest of the key string
 * (NetworkUtil.getSecretKey). A cipher text is Base64 (no wrap) of a random 16-byte IV followed
 * by the encrypted UTF-8 bytes.
 */
public class Aes256Algorithm {

    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final int IV_LENGTH = 16;

    /**
     * Encrypts a field with a key string.
     */
    public static String encrypt(String plainText, String key) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        // The same key string always gives the same key, since it is a digest; the output still
        // differs per call because of the random IV.
        return encryptWith(plainText, NetworkUtil.getSecretKey(key));
    }

    /**
     * Encrypts a request body with the transport key.
     */
    public static String encrypt(String plainText, SecretKeySpec key) {
        try {
            return encryptWith(plainText, key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Decrypts a reply body with the transport key. An empty text stays empty; a text that does
     * not decrypt gives null.
     */
    public static String decrypt(String cipherText, SecretKeySpec key) {
        if (cipherText.isEmpty())
            return "";
        try {
            byte[] data = Base64.decode(cipherText, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(Arrays.copyOfRange(data, 0, IV_LENGTH)));
            // The cipher part starts right after the IV. Example: a 5-byte text pads to one
            // 16-byte block, so the decoded data is 32 bytes and bytes 16 to 31 are decrypted. Any
            // failure, including bad Base64, data shorter than the IV or a padding error, is
            // caught and gives null.
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static String encryptWith(String plainText, SecretKeySpec key) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] iv = new byte[IV_LENGTH];
        // A fresh random IV for every call, so the same text and key give a different cipher text
        // each time.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(plainText.getBytes("UTF-8"));
        // The IV is prefixed to the cipher bytes so decrypt can recover it. Example: a 5-byte text
        // encrypts to 16 bytes, so data is 32 bytes and the Base64 text is 44 characters.
        byte[] data = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, data, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, data, IV_LENGTH, encrypted.length);
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
