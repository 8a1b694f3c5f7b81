/*
 * Encrypts and decrypts strings with AES in CBC mode, using a key built from KEY and one fixed IV
 * for both directions. encrypt turns UTF-8 text into Base64 ciphertext and decrypt reverses it, so
 * text round-trips only when both sides use the same key string and IV. Both return an empty
 * string for empty input, and also when one of the caught crypto or encoding exceptions occurs; in
 * that case they print the stack trace instead of throwing.
 */
package com.demo.aibici.utils.crypto;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密解密的工具类
 */
public class AesCrypto {
    /**
     * Passed through buildKey on every call rather than used directly as key bytes.
     */
    private static String KEY = "AES_KEY_PLACEHOLDER";
    private static String ALGORITHM = "AES";
    /**
     * The padding rounds plaintext up to whole 16-byte blocks and adds a full block when the
     * length is already a multiple of 16.
     */
    private static String TRANSFORMATION = ALGORITHM + "/CBC/PKCS7Padding";
    private static String CHARSET = "utf-8";
    /**
     * Sixteen bytes, the AES block size that CBC requires for its IV; changing them makes earlier
     * ciphertext decrypt wrongly or fail on padding.
     */
    private static byte[] IV = new byte[]{0x5e, 0x20, (byte) 0x91, 0x38, (byte) 0xdf, (byte) 0x98, (byte) 0x9b, 0x45, (byte) 0xbd, 0x0f, 0x33, (byte) 0xab, (byte) 0x8e, (byte) 0xb9, (byte) 0x89, (byte) 0x8d};

    /**
     * A 5-byte UTF-8 string becomes 16 cipher bytes, which Base64 encodes as 24 characters; a
     * 16-byte string becomes 32 bytes and 44 characters.
     */
    public static String encrypt(String sourceText) {
        String res = "";
        if (TextUtils.isEmpty(sourceText)) {
            return res;
        }
        try {
            SecretKeySpec key = buildKey(KEY);
            byte[] data = sourceText.getBytes(CHARSET);
            IvParameterSpec ip = new IvParameterSpec(IV);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, ip);//加密模式
            byte[] encodeResult = cipher.doFinal(data);
            // Base64.DEFAULT wraps lines, so the result ends with a newline and longer outputs
            // contain line breaks.
            res = Base64.encodeToString(encodeResult, Base64.DEFAULT);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        // res stays empty when an exception was caught, so a caller cannot tell a failure from
        // empty input.
        return res;
    }

    /**
     * 解密
     * 如果miwen为null或""则返回""
     */
    public static String decrypt(String miwen) {
        String res = "";
        if(TextUtils.isEmpty(miwen)){
            return res;
        }
        try {
            SecretKeySpec key = buildKey(KEY);
            IvParameterSpec ip = new IvParameterSpec(IV);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, ip);//解密模式
            // Decoding with DEFAULT accepts the line breaks that encrypt adds; only the listed
            // checked exceptions are caught, so an IllegalArgumentException from malformed Base64
            // reaches the caller.
            byte[] base64DecodByte = Base64.decode(miwen, Base64.DEFAULT);
            // A mismatched key or IV usually ends here with BadPaddingException, which leads to
            // the empty result.
            byte[] decryptResult = cipher.doFinal(base64DecodByte);
            return new String(decryptResult, CHARSET);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Builds a 32-byte key from the UTF-8 bytes of keyStr, so AES always runs with a 256-bit key
     * whatever the string's length.
     */
    private static SecretKeySpec buildKey(String keyStr) throws UnsupportedEncodingException {
        byte[] key = new byte[32]; // AES-256 needs a 256-bit as key
        Arrays.fill(key, (byte) 0x0);
        byte[] keyBytes = keyStr.getBytes(CHARSET);
        // Shorter input is padded with zero bytes and longer input is cut: a 10-byte string fills
        // key bytes 0 to 9 and leaves 22 zeros, while a 40-byte string keeps only its first 32
        // bytes.
        System.arraycopy(keyBytes, 0, key, 0, keyBytes.length < key.length ? keyBytes.length : key.length);

        return new SecretKeySpec(key, ALGORITHM);
    }

}
