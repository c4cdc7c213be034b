package proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/** The envelope's header: a proto3 message with no fields. */
public final class Header extends GeneratedMessageLite<Header, Header.Builder> implements MessageLiteOrBuilder {
  private static final Header DEFAULT_INSTANCE;

  private Header() {
  }

  public static Header getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class Builder extends GeneratedMessageLite.Builder<Header, Builder> implements MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Header();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        return new DefaultInstanceBasedParser<Header>(DEFAULT_INSTANCE);
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
    }
    throw new UnsupportedOperationException();
  }

  static {
    Header defaultInstance = new Header();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(Header.class, defaultInstance);
  }
}
