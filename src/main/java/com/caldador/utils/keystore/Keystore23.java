/*
 * Encrypts and decrypts strings with AES/GCM, using a key that lives in AndroidKeyStore under
 * KEY_ALIAS and is generated on first use by getSecretKey. Both directions use the 12 bytes of
 * IV_KEY as the IV with a 128-bit tag and Base64 for the ciphertext, and both return the input
 * unchanged if anything throws.
 */
package com.caldador.utils.keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

public class Keystore23 {

  private static final String KEY_ALIAS = "comodo";
  private static final String AES_MODE = "AES/GCM/NoPadding";
  private static final String AndroidKeyStore = "AndroidKeyStore";
  private static final String IV_KEY = "comodoAntiVi";

  private Key getSecretKey() throws Exception {
    KeyStore keyStore = KeyStore.getInstance(AndroidKeyStore);
    keyStore.load(null);
    if (!keyStore.containsAlias(KEY_ALIAS)) {
      // Create new key if needed
      KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, AndroidKeyStore);
      keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
              KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
              .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
              .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
              .setRandomizedEncryptionRequired(false)
              .build());
      keyGenerator.generateKey();
    }
    return keyStore.getKey(KEY_ALIAS, null);
  }

  String encrypt(String dataToEncrypt) {
    try {
      Cipher cipher = Cipher.getInstance(AES_MODE);
      cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(), new GCMParameterSpec(128, IV_KEY.getBytes()));
      byte[] encryption = cipher.doFinal((dataToEncrypt.getBytes()));
      String enc = Base64.encodeToString(encryption, Base64.DEFAULT);
      // trim removes the trailing newline that Base64.DEFAULT adds; line breaks inside long output
      // remain.
      return enc.trim();
    }catch (Exception e){
      e.printStackTrace();
    }
    return dataToEncrypt;
  }

  String decrypt(String encryptedData) {
    try {
      Cipher cipher = Cipher.getInstance(AES_MODE);
      cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), new GCMParameterSpec(128, IV_KEY.getBytes()));
      // A tag mismatch, such as data from another key, throws, and the input is returned.
      byte[] decrypt = cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT));
      return new String(decrypt);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return encryptedData;
  }

}
