package proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

// The envelope's header message; the first commit reads none of its fields, so it declares none.
public final class Header extends GeneratedMessageLite<Header, Header.Builder> implements MessageLiteOrBuilder {
  private static final Header defaultInstance;

  static {
    defaultInstance = new Header();
    GeneratedMessageLite.registerDefaultInstance(Header.class, defaultInstance);
  }

  public static Header getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
      case BUILD_MESSAGE_INFO: return newMessageInfo(defaultInstance, "\u0000\u0000", null);
      case NEW_MUTABLE_INSTANCE: return new Header();
      case NEW_BUILDER: return new Builder();
      case GET_DEFAULT_INSTANCE: return defaultInstance;
      default: return null;
    }
  }

  public static final class Builder extends GeneratedMessageLite.Builder<Header, Builder> implements MessageLiteOrBuilder {
    Builder() {
      super(defaultInstance);
    }
  }
}
