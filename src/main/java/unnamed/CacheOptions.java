/*
 * Defines a small options message that holds seven boolean flags and records which of them have
 * been set in a single int bit field. Values are written through static setters that the nested
 * Builder calls on the instance it holds, while dynamicMethod is the single entry point the
 * MessageBase superclass uses to create instances, builders, message info, the default instance
 * and the parser. A shared default instance is created and registered with MessageBase when the
 * class loads, before any builder can be made from it.
 */
package unnamed;

public final class CacheOptions extends MessageBase implements MessageOwner {
    /**
     * Created once in the static initializer; it is returned by both default-instance accessors
     * and is the starting point of every builder.
     */
    private static final CacheOptions DEFAULT_INSTANCE;
    /**
     * Built lazily in dynamicMethod case 5; volatile so a thread that sees a non-null parser also
     * sees it fully constructed.
     */
    private static volatile MessageParser parser;
    /**
     * Presence bits, one per option in order: option1 is 1, option2 is 2, up to option7 at 64;
     * setting option1 and option3 leaves 1 | 4 = 5, and setting a flag to false still sets its
     * bit.
     */
    private int bitField0;
    private boolean option1;
    private boolean option2;
    private boolean option3;
    private boolean option4;
    private boolean option5;
    private boolean option6;
    private boolean option7;

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // The incoming index is one-based: methodToInvoke is shifted down by one before the
        // MethodIndexMap.indices lookup, and the value found there picks the case.
        switch (MethodIndexMap.indices[methodToInvoke - 1]) {
            case 1:
                return new CacheOptions();
            case 2:
                return new Builder(null);
            case 3:
                return MessageBase.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked creation: the volatile field is read into a local, then read
                // again under the class lock, so at most one parser is stored even if several
                // threads race here.
                MessageParser messageParser = parser;
                if (messageParser == null) {
                    synchronized (CacheOptions.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new MessageBase.DefaultParser(DEFAULT_INSTANCE);
                            parser = messageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return Byte.valueOf((byte) 1);
            default:
                throw null;
        }
    }

    public static Builder newBuilder() {
        // The default instance creates the builder, so every new builder starts from the shared
        // default values.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final boolean getOption1() {
        return this.option1;
    }

    /**
     * Static so the builder can write to its held instance; the matching presence bit is set
     * before the value is stored, and the same pattern repeats for the other six options with the
     * next power of two.
     */
    public static void setOption1(CacheOptions cacheOptions, boolean z) {
        cacheOptions.bitField0 |= 1;
        cacheOptions.option1 = z;
    }

    public final boolean getOption2() {
        return this.option2;
    }

    public static void setOption2(CacheOptions cacheOptions, boolean z) {
        cacheOptions.bitField0 |= 2;
        cacheOptions.option2 = z;
    }

    public final boolean getOption3() {
        return this.option3;
    }

    public static void setOption3(CacheOptions cacheOptions, boolean z) {
        cacheOptions.bitField0 |= 4;
        cacheOptions.option3 = z;
    }

    public final boolean getOption4() {
        return this.option4;
    }

    public static void setOption4(CacheOptions cacheOptions, boolean z) {
        cacheOptions.bitField0 |= 8;
        cacheOptions.option4 = z;
    }

    public final boolean getOption5() {
        return this.option5;
    }

    public static void setOption5(CacheOptions cacheOptions, boolean z) {
        cacheOptions.bitField0 |= 16;
        cacheOptions.option5 = z;
    }

    public final boolean getOption6() {
        return this.option6;
    }

    public static void setOption6(CacheOptions cacheOptions, boolean z) {
        cacheOptions.bitField0 |= 32;
        cacheOptions.option6 = z;
    }

    public final boolean getOption7() {
        return this.option7;
    }

    public static void setOption7(CacheOptions cacheOptions, boolean z) {
        cacheOptions.bitField0 |= 64;
        cacheOptions.option7 = z;
    }

    public static CacheOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Registration passes the class and its default instance to MessageBase when the class
        // loads, before any accessor can return it.
        CacheOptions cacheOptions = new CacheOptions();
        DEFAULT_INSTANCE = cacheOptions;
        MessageBase.registerDefaultInstance(CacheOptions.class, cacheOptions);
    }

    /**
     * Returns the same shared object as getDefaultInstance, not a new one.
     */
    public static CacheOptions getDefaultInstanceCopy() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each setter calls ensureWritable before writing through the matching static setter on the
     * held instance, then returns the builder so calls can be chained.
     */
    public static final class Builder extends MessageBase.Builder implements MessageOwner {
        /**
         * The parse options argument is not used; this constructor only delegates to the
         * no-argument one.
         */
        public Builder(ParseOptions parseOptions) {
            this();
        }

        public Builder() {
            super(CacheOptions.getDefaultInstance());
        }

        public final Builder setOption1(boolean z) {
            ensureWritable();
            CacheOptions.setOption1((CacheOptions) this.instance, z);
            return this;
        }

        public final Builder setOption2(boolean z) {
            ensureWritable();
            CacheOptions.setOption2((CacheOptions) this.instance, z);
            return this;
        }

        public final Builder setOption3(boolean z) {
            ensureWritable();
            CacheOptions.setOption3((CacheOptions) this.instance, z);
            return this;
        }

        public final Builder setOption4(boolean z) {
            ensureWritable();
            CacheOptions.setOption4((CacheOptions) this.instance, z);
            return this;
        }

        public final Builder setOption5(boolean z) {
            ensureWritable();
            CacheOptions.setOption5((CacheOptions) this.instance, z);
            return this;
        }

        public final Builder setOption6(boolean z) {
            ensureWritable();
            CacheOptions.setOption6((CacheOptions) this.instance, z);
            return this;
        }

        public final Builder setOption7(boolean z) {
            ensureWritable();
            CacheOptions.setOption7((CacheOptions) this.instance, z);
            return this;
        }
    }
}
