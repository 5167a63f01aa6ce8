package unnamed;

/**
 * A clock that returns times from {@link System#nanoTime()}.
 */
public final class NanoClock extends Clock {
  public static final NanoClock INSTANCE = new NanoClock();

  @Override
  public long now() {
    return System.nanoTime();
  }
}
