package unnamed;

import java.security.GeneralSecurityException;

public abstract class CryptoConfig {

    public static final String keysetName = new KeyTypeManager().getKeyType();
    public static final RegistrySettings rawKeysetHandle = RegistrySettings.getDefaultInstance();
    public static final RegistrySettings cleartextKeysetHandle = RegistrySettings.getDefaultInstance();

    static {
        try {
            registerConfig();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void registerConfig() throws GeneralSecurityException {
        PrerequisiteConfig.register();

        if (RestrictedMode.isEnabled()) {
            return;
        }

        KeyTypeManager.register(true);
    }
}
