/*
 * Defines an immutable-by-default message with three fields: an int version, a nested Params value
 * and a byte payload. One shared DEFAULT_INSTANCE serves as the empty value, as the prototype for
 * builders and parsing, and is registered with MessageMethod at class load. The base class obtains
 * new instances, builders, field metadata and the parser by calling dynamicMethod with a
 * MethodToInvoke value.
 */
package app.config2;

import app.message.util.ByteData;
import app.message.util.ExtensionRegistry;
import app.message.util.FilterCallback;
import app.message.util.InvalidMessageException;
import app.message.util.MessageMethod;
import app.message.util.MessageParser;
import app.util.ErrorReporter;

public final class Config extends MessageMethod {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static volatile MessageParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Declared before the static block below, so it is already built when that block registers it.
     */
    private static final Config DEFAULT_INSTANCE = new Config();
    private int version_ = 0;
    private Params params_ = null;
    private ByteData keyValue_ = ByteData.EMPTY;

    private Config() {
    }

    public static final class Builder extends MessageMethod.Builder {
        public Builder(ConstructorMarker constructorMarker) {
            this();
        }

        private Builder() {
            super(Config.getDefaultInstance());
        }
    }

    public final int getVersion() {
        return this.version_;
    }

    public final void clearVersion() {
        this.version_ = 0;
    }

    public static Config getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final Params getParams() {
        Params params = this.params_;
        // An unset field stays null, so a fresh Config returns Params.getDefaultInstance() rather
        // than null; callers never need a null check.
        return params == null ? Params.getDefaultInstance() : params;
    }

    public final void setParams(Params params) {
        // fails fast on a null argument
        params.getClass();
        this.params_ = params;
    }

    public final ByteData getKeyValue() {
        return this.keyValue_;
    }

    public final void setKeyValue(ByteData.LiteralByteData keyValue) {
        this.keyValue_ = keyValue;
    }

    public static Config parseFrom(ExtensionRegistry extensionRegistry, ByteData byteData) throws InvalidMessageException {
        // DEFAULT_INSTANCE acts as the prototype for the parsed result; malformed input surfaces
        // as InvalidMessageException.
        return (Config) MessageMethod.parsePartialFrom(DEFAULT_INSTANCE, byteData, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.newBuilderForType();
    }

    @Override
    public final Object dynamicMethod(MessageMethod.MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Config();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                // Field names are listed in the same order as field numbers 1, 2 and 3 declared
                // above.
                return new FilterCallback(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER: reading it once into a local
                // avoids a second volatile read, and the locked recheck ensures only one parser is
                // ever stored.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (Config.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new MessageMethod.DefaultParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized, since no field is required.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                ErrorReporter.reportUnreachable();
                return null;
        }
    }

    static {
        MessageMethod.registerDefaultInstance(Config.class, DEFAULT_INSTANCE);
    }
}
