package unnamed;

public final class TimeoutConfig extends MessageBase implements MessageOwner {
    private static final TimeoutConfig DEFAULT_INSTANCE;
    private static volatile MessageParser parser = null;
    private int bitField0_;
    private int connectTimeout_ = 14;
    private int maxAge_ = 60;
    private int readTimeout_ = 11;

    static {
        TimeoutConfig defaultInstance = new TimeoutConfig();
        DEFAULT_INSTANCE = defaultInstance;
        MessageBase.registerDefaultInstance(TimeoutConfig.class, defaultInstance);
    }

    public static TimeoutConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int methodToInvoke, Object arg0, Object arg1) {
        switch (MessageSwitchMap.cases[methodToInvoke - 1]) {
            case 1:
                return new TimeoutConfig();
            case 2:
                return new Builder(null);
            case 3:
                Object[] objects = new Object[]{"", "", "", ""};
                return MessageBase.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser tmpParser = parser;
                if (tmpParser == null) {
                    synchronized (TimeoutConfig.class) {
                        tmpParser = parser;
                        if (tmpParser == null) {
                            tmpParser = new MessageBase.DefaultParser(DEFAULT_INSTANCE);
                            parser = tmpParser;
                        }
                    }
                }
                return tmpParser;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public static final class Builder extends MessageBase.BaseBuilder implements MessageOwner {
        public Builder(AccessMarker marker) {
            this();
        }

        public Builder() {
            super(TimeoutConfig.getDefaultInstance());
        }
    }

}
