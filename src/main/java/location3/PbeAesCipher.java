/*
 * Encrypts and decrypts strings with a password-derived key. Each call hashes the password with
 * digestAlgorithm, Base64-encodes the hash, and uses the resulting characters as the PBE password.
 * The key is then derived with the stored salt, iteration count and key size, and used in a Cipher
 * with the shared IV and SecureRandom. Ciphertext travels as Base64 using base64Flags, so encrypt
 * and decrypt must be given the same settings and password to round-trip.
 */
package location3;

import android.util.Base64;

import lookup.StringKeys;

import java.security.Key;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class PbeAesCipher {
    public final String cipherTransformation;
    public final String digestAlgorithm;
    public final String keyFactoryAlgorithm;
    public final String secretKeyAlgorithm;
    public final String salt;
    public final int iterationCount;
    public final int base64Flags;
    public final int keySize;

    public final SecureRandom secureRandom;
    public final IvParameterSpec ivSpec;

    /**
     * Convenience constructor: the key size, algorithm names and IV length come from StringKeys
     * lookups, and the iteration count is fixed at 1.
     */
    public PbeAesCipher(String salt, int flags) {
        this(
                salt,
                StringKeys.lookupInt(5807863),
                flags,
                1,
                StringKeys.lookupString("composite"),
                StringKeys.lookupString("enhance"),
                StringKeys.lookupString("confirmation"),
                StringKeys.lookupString("confirmations"),
                StringKeys.lookupString("content_length"),
                new byte[StringKeys.lookupInt(64507)]
        );
    }

    public PbeAesCipher(
            String salt,
            int keySize,
            int base64Flags,
            int iterationCount,
            String cipherTransformation,
            String secretKeyAlgorithm,
            String keyFactoryAlgorithm,
            String digestAlgorithm,
            String secureRandomAlgorithm,
            byte[] ivBytes
    ) {
        // Any failure, such as an unknown SecureRandom algorithm, escapes through rethrow as the
        // original exception without being wrapped.
        try {
            this.salt = salt;
            this.keySize = keySize;
            this.base64Flags = base64Flags;
            this.iterationCount = iterationCount;
            this.cipherTransformation = cipherTransformation;
            this.secretKeyAlgorithm = secretKeyAlgorithm;
            this.keyFactoryAlgorithm = keyFactoryAlgorithm;
            this.digestAlgorithm = digestAlgorithm;
            this.secureRandom = SecureRandom.getInstance(secureRandomAlgorithm);
            // This one IvParameterSpec is reused by every encrypt and decrypt call on this
            // instance.
            this.ivSpec = new IvParameterSpec(ivBytes);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final String decrypt(String password, String encryptedValue) {
        try {
            // A malformed Base64 input fails here, before any key work is done.
            byte[] encryptedBytes = Base64.decode(encryptedValue, this.base64Flags);

            MessageDigest digest = MessageDigest.getInstance(this.digestAlgorithm);
            // Calling update and then digest() gives the same hash as encrypt's single
            // digest(bytes) call, so both paths derive the same key.
            digest.update(password.getBytes(fs.d_2.b));
            // Flag 1 is Base64.NO_PADDING and does not depend on base64Flags, so the key
            // characters are the same whatever output flags are configured.
            char[] keyChars = Base64.encodeToString(digest.digest(), 1).toCharArray();
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(this.keyFactoryAlgorithm);

            Key secretKey = keyFactory.generateSecret(new PBEKeySpec(keyChars, salt.getBytes(fs.d_2.b), this.iterationCount, this.keySize));
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getEncoded(), this.secretKeyAlgorithm);

            Cipher cipher = Cipher.getInstance(this.cipherTransformation);
            // Mode 2 is Cipher.DECRYPT_MODE; a wrong password or salt normally surfaces as an
            // exception from doFinal.
            cipher.init(2, secretKeySpec, this.ivSpec, this.secureRandom);
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            return new String(decryptedBytes, fs.d_2.b);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final String encrypt(String keyValue, String plainText) {
        try {
            byte[] digest = MessageDigest.getInstance(digestAlgorithm).digest(keyValue.getBytes(fs.d_2.b));
            char[] keyChars = Base64.encodeToString(digest, 1).toCharArray();

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(keyFactoryAlgorithm);
            Key secretKey = keyFactory.generateSecret(new PBEKeySpec(keyChars, salt.getBytes(fs.d_2.b), iterationCount, keySize));

            SecretKeySpec keySpec = new SecretKeySpec(secretKey.getEncoded(), secretKeyAlgorithm);
            byte[] plainBytes = plainText.getBytes(fs.d_2.b);

            Cipher cipher = Cipher.getInstance(cipherTransformation);
            // Mode 1 is Cipher.ENCRYPT_MODE; the ciphertext is then encoded with the same
            // base64Flags that decrypt uses to read it back.
            cipher.init(1, keySpec, ivSpec, secureRandom);

            String encoded = Base64.encodeToString(cipher.doFinal(plainBytes), base64Flags);
            return encoded;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so checked exceptions pass without
        // a throws clause; writing "throw rethrow(...)" tells the compiler that the statement
        // never completes.
        throw (T) thrown;
    }
}
