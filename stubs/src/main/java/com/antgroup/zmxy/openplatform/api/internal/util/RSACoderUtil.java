// Stand-in for the Zhima credit open platform SDK
// (com.antgroup.zmxy.openplatform.api.internal.util.RSACoderUtil): RSA with java.security. Keys are Base64
// (public: X.509, private: PKCS#8); encrypt/decrypt use RSA/ECB/PKCS1Padding in key-sized blocks with
// Base64 text; sign is SHA1withRSA, Base64.
package com.antgroup.zmxy.openplatform.api.internal.util;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public class RSACoderUtil {
    private static final String CIPHER = "RSA/ECB/PKCS1Padding";

    /** Encrypts data (in charset) with the Base64 X.509 public key; Base64 result. */
    public static String encrypt(String data, String charset, String publicKey) throws Exception {
        PublicKey key = publicKey(publicKey);
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] plain = data.getBytes(charset);
        // PKCS#1 v1.5 padding takes 11 bytes of each block
        byte[] encrypted = blocks(cipher, plain, keyBytes(key) - 11);
        return Base64.getEncoder().encodeToString(encrypted);
    }

    /** Signs data (in charset) with SHA1withRSA and the Base64 PKCS#8 private key; Base64 result. */
    public static String sign(String data, String charset, String privateKey) throws Exception {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(privateKey(privateKey));
        signature.update(data.getBytes(charset));
        return Base64.getEncoder().encodeToString(signature.sign());
    }

    /** Decrypts Base64 data with the Base64 PKCS#8 private key; the text in charset. */
    public static String decrypt(String data, String privateKey, String charset) throws Exception {
        PrivateKey key = privateKey(privateKey);
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] encrypted = Base64.getMimeDecoder().decode(data);
        return new String(blocks(cipher, encrypted, keyBytes(key)), charset);
    }

    private static byte[] blocks(Cipher cipher, byte[] input, int blockSize) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += blockSize) {
            int length = Math.min(blockSize, input.length - offset);
            out.write(cipher.doFinal(input, offset, length));
        }
        return out.toByteArray();
    }

    private static int keyBytes(Key key) {
        return (((RSAKey) key).getModulus().bitLength() + 7) / 8;
    }

    private static PublicKey publicKey(String base64) throws Exception {
        byte[] der = Base64.getMimeDecoder().decode(base64);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    private static PrivateKey privateKey(String base64) throws Exception {
        byte[] der = Base64.getMimeDecoder().decode(base64);
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
    }
}
