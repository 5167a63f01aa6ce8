package unnamed;

public final class KnownValueVerifier implements ValueVerifier {
    public static final ValueVerifier INSTANCE = new KnownValueVerifier();

    @Override
    public final boolean isInRange(int number) {
        return ValueType.Kind.forNumber(number) != null;
    }
}
