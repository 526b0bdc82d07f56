/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS7 padding through the BC provider.
 * The key is a random 16-byte key created once and kept in wrapped form in the default
 * SharedPreferences. encrypt and decrypt both call getSecretKey, which runs storeAESKey on first
 * use and then Base64-decodes the stored value and unwraps it with the AES/GCM cipher built from
 * the static key and initvector fields. Each string operation returns its input unchanged when any
 * step throws.
 */
package com.caldador.utils.keystore;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public class KeyStorePre23 {

  private static final String RSA_MODE = "RSA/ECB/PKCS1Padding";
  /**
   * ECB takes no IV, so init in encrypt and decrypt is given only the key.
   */
  private static final String AES_MODE = "AES/ECB/PKCS7Padding";
  private static final String KEY_ALIAS = "comodo";
  private static final String AndroidKeyStore = "AndroidKeyStore";
  /**
   * Preference name for the wrapped key in the default SharedPreferences, so every instance reads
   * and writes the same key.
   */
  private static final String ENCRYPTED_KEY = "aes_key";
  private final Context context;

  public KeyStorePre23(Context context) {
    this.context = context;
  }

  /**
   * Generates an RSA key pair in AndroidKeyStore under KEY_ALIAS when none exists, valid for 30
   * years from now, and returns the loaded KeyStore rather than a key; Keystore23 uses the same
   * alias for its AES key.
   */
  private KeyStore getRsaSecretKey() throws Exception  {

    KeyStore keyStore = KeyStore.getInstance(AndroidKeyStore);

    // An AndroidKeyStore must be loaded before containsAlias can be queried.
    keyStore.load(null);
    if (!keyStore.containsAlias(KEY_ALIAS)) {
      // Create new key if needed
      Calendar start = Calendar.getInstance();
      Calendar end = Calendar.getInstance();
      end.add(Calendar.YEAR, 30);
      KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
              .setAlias(KEY_ALIAS)
              .setSubject(new X500Principal("CN=" + KEY_ALIAS))
              .setSerialNumber(BigInteger.TEN)
              .setStartDate(start.getTime())
              .setEndDate(end.getTime())
              .build();
      KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", AndroidKeyStore);
      generator.initialize(spec);
      generator.generateKeyPair();
    }
    return keyStore;
  }

  public static String key = "<AES_KEY>";
  public static String initvector = "010203040506";
  /**
   * Wraps bytes with AES/GCM keyed by the bytes of key; init throws unless those bytes number 16,
   * 24 or 32, and decryptionUtil needs the identical key and IV to unwrap.
   */
  public byte[] encryptionUtil(byte[] _clearText) throws Exception {

    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(),
            "AES"), new GCMParameterSpec(25, initvector.getBytes()));
    return cipher.doFinal(_clearText);
  }
  public byte[] decryptionUtil(byte[] _cipherText) throws Exception {
    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(),
            "AES"), new GCMParameterSpec(25, initvector.getBytes()));
    return cipher.doFinal(_cipherText);
  }

  private void storeAESKey() {
    // generate new key
    try {
      SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
      // A key is written only when none is stored, so repeated calls keep the first one; an
      // exception is printed and leaves the preference unset.
      if (pref.getString(ENCRYPTED_KEY, null) == null){
        byte[] key = new byte[16];
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(key);
        byte[] encryptedKey = new byte[0];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          encryptedKey = encryptionUtil(key);
        }
        String encryptedKeyB64 = Base64.encodeToString(encryptedKey, Base64.DEFAULT);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(ENCRYPTED_KEY, encryptedKeyB64);
        // apply updates the in-memory preferences at once, so the read in getSecretKey that
        // follows sees the new value.
        edit.apply();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private Key getSecretKey() throws Exception {
    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
    if (pref.getString(ENCRYPTED_KEY, null) == null){
      storeAESKey();
    }
    // Unwrap_Decrypt encryption key
    String er_decrypted_key_string = pref.getString(ENCRYPTED_KEY, null);
    byte[] er_decrypted_key = Base64.decode(er_decrypted_key_string, Base64.DEFAULT);
    byte[] decryption = new byte[0];

    // Decrypt encryption key
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
      decryption = decryptionUtil(er_decrypted_key);
    }

    // The unwrapped bytes become the AES key; 16 random bytes mean AES-128.
    return new SecretKeySpec(decryption, "AES");
  }

  String encrypt(String dataToEncrypt) {
    try {
      Cipher cipher = Cipher.getInstance(AES_MODE, "BC");
      cipher.init(Cipher.ENCRYPT_MODE, getSecretKey());
      // getBytes here and new String in decrypt both use the platform default charset, so they
      // must stay paired.
      byte[] bytes = cipher.doFinal((dataToEncrypt.getBytes()));
      return Base64.encodeToString(bytes, Base64.DEFAULT);
    }catch (Exception e){
      e.printStackTrace();
    }
    // On any failure the plaintext itself is returned.
    return dataToEncrypt;
  }

  String decrypt(String encryptedData) {
    try
    {
      int sdkInt = Build.VERSION.SDK_INT;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    try
    {
      Cipher cipher = Cipher.getInstance(AES_MODE, "BC");
      // Uses the same stored key as encrypt; the Base64 input is decoded before doFinal.
      cipher.init(Cipher.DECRYPT_MODE, getSecretKey());
      byte[] encrypted = Base64.decode(encryptedData, Base64.DEFAULT);
      byte[] decrypt = cipher.doFinal(encrypted);
      return new String(decrypt);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // On failure the input is returned as it came.
    return encryptedData;
  }
}
