package unnamed;

// Maps message operations to the case numbers used in switch statements.
public abstract class MessageOperationCases {
    public static final int[] cases = new int[MessageBase.Operation.values().length];

    static {
        try {
            cases[MessageBase.Operation.NEW_INSTANCE - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[MessageBase.Operation.NEW_BUILDER - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[MessageBase.Operation.BUILD_MESSAGE_INFO - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[MessageBase.Operation.GET_DEFAULT_INSTANCE - 1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cases[MessageBase.Operation.GET_PARSER - 1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            cases[MessageBase.Operation.GET_IS_INITIALIZED - 1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            cases[MessageBase.Operation.SET_IS_INITIALIZED - 1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
