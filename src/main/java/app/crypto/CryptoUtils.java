/*
 * Decodes a Base64 string into UTF-8 text. The first 32 decoded bytes carry the salt and the IV.
 * The password and salt give the AES key through PBKDF2, and the remaining bytes are decrypted in
 * one doFinal call.
 */
package app.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256/CBC/PKCS5 with a PBKDF2 (HmacSHA256, 1000 rounds) key; text is Base64 of salt(16) + iv(16) + cipher text.
 */
public class CryptoUtils {

    public static String decrypt(String text, String key) throws InvalidKeySpecException, NoSuchAlgorithmException,
            BadPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, NoSuchPaddingException,
            IllegalBlockSizeException {
        byte[] data = Base64.decode(text, Base64.DEFAULT);
        // Example: 48 decoded bytes give salt 0–15, IV 16–31 and one 16-byte cipher block at
        // 32–47.
        byte[] salt = Arrays.copyOfRange(data, 0, 16);
        byte[] iv = Arrays.copyOfRange(data, 16, 32);
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
        // The same password and salt always derive the same 32-byte key, so the encrypting side
        // has to use this salt, round count and key length.
        byte[] keyBytes = factory.generateSecret(new PBEKeySpec(key.toCharArray(), salt, 1000, 256)).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
        // A wrong password or damaged text normally fails the padding check here with
        // BadPaddingException instead of returning text.
        return new String(cipher.doFinal(data, 32, data.length - 32), StandardCharsets.UTF_8);
    }
}
