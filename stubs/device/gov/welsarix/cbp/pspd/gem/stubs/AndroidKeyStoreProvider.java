/*
 * Registers an in-memory KeyStore and an AES KeyGenerator under the provider name AndroidKeyStore;
 * both share the static ENTRIES map, so a key generated under an alias is the one the store later
 * returns for that alias.
 */
package gov.welsarix.cbp.pspd.gem.stubs;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the device's key store: the "AndroidKeyStore" JCA provider, which Robolectric lacks.
 * androidx.security.crypto's MasterKey and tink-android's AndroidKeystoreKmsClient generate an AES
 * key with KeyGenerator.getInstance("AES", "AndroidKeyStore") and a KeyGenParameterSpec naming the
 * alias, then fetch it by alias from KeyStore.getInstance("AndroidKeyStore") (load(null)) and use it
 * with the JDK's AES/GCM/NoPadding. Here the keys are plain AES keys held in memory for the life of
 * the JVM (the device keeps them in secure hardware).
 * Call install() before the app runs.
 */
public final class AndroidKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";

    private static final Map<String, Entry> ENTRIES = new ConcurrentHashMap<>();

    private static final class Entry {
        final Key key;
        final Date created = new Date();

        Entry(Key key) {
            this.key = key;
        }
    }

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "In-memory stand-in for the Android key store");
        put("KeyStore." + NAME, Store.class.getName());
        // Only the KeyStore and AES key generation are registered here, while the device's
        // provider also offers key pair and HMAC key generation.
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /** Adds the provider, last in order, unless one of that name is present. */
    public static void install() {
        if (Security.getProvider(NAME) == null)
            Security.addProvider(new AndroidKeyStoreProvider());
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public void engineLoad(InputStream stream, char[] password) {
            if (stream != null)
                throw new IllegalArgumentException("InputStream not supported");
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("Can not serialize AndroidKeyStore to OutputStream");
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            Entry entry = ENTRIES.get(alias);
            return entry == null ? null : entry.key;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            Entry entry = ENTRIES.get(alias);
            return entry == null ? null : new Date(entry.created.getTime());
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            if (!(key instanceof SecretKey))
                throw new KeyStoreException("Only secret keys are held");
            ENTRIES.put(alias, new Entry(key));
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Operation not supported because key encoding is unknown");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            // Certificate entries are refused here, whereas the device's key store accepts trusted
            // certificates.
            throw new KeyStoreException("Certificates are not held");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
        }

        @Override
        public java.util.Enumeration<String> engineAliases() {
            return Collections.enumeration(ENTRIES.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return ENTRIES.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }
    }

    /**
     * Generates an AES key of the spec's size and stores it under the spec's alias.
     * The spec is read by reflection: Robolectric loads android.security.keystore.KeyGenParameterSpec
     * once per sandbox, while the provider installed first serves them all.
     */
    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        private int keySize;
        private SecureRandom random;

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("Cannot initialize without a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new InvalidParameterException("Cannot initialize without a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (params == null || !params.getClass().getName().equals("android.security.keystore.KeyGenParameterSpec"))
                throw new InvalidAlgorithmParameterException("Unsupported params: expected KeyGenParameterSpec");
            try {
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                keySize = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
            } catch (ReflectiveOperationException e) {
                throw new InvalidAlgorithmParameterException(e);
            }
            if (keySize != 128 && keySize != 192 && keySize != 256)
                throw new InvalidAlgorithmParameterException("Unsupported key size: " + keySize);
            this.random = random != null ? random : new SecureRandom();
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (alias == null)
                throw new IllegalStateException("Not initialized");
            byte[] bytes = new byte[keySize / 8];
            random.nextBytes(bytes);
            // Here getEncoded gives the raw key bytes, unlike keys from the device's key store,
            // whose getEncoded gives null.
            SecretKey key = new SecretKeySpec(bytes, "AES");
            ENTRIES.put(alias, new Entry(key));
            return key;
        }
    }
}
