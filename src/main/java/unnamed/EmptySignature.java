package unnamed;

import java.security.MessageDigest;

/**
 * A {@link CacheKey} that adds nothing to the digest.
 */
public final class EmptySignature implements CacheKey {
  public static final EmptySignature INSTANCE = new EmptySignature();

  public static EmptySignature getInstance() {
    return INSTANCE;
  }

  @Override
  public void updateDigest(MessageDigest md) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
