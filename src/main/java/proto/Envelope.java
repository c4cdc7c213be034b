package proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class Envelope extends GeneratedMessage implements MessageLiteOrBuilder {
  private static final Envelope defaultInstance;

  private Header header_;

  private int stage_;

  private ByteString payload_;

  private int bitField0_;

  public Envelope() {
    payload_ = ByteString.EMPTY;
  }

  public static Builder newBuilder() {
    return ((Builder) Envelope.defaultInstance.createBuilder());
  }

  public static Envelope getDefaultInstance() {
    return defaultInstance;
  }

  // Answers the runtime's requests, selected by a 1-based method index.
  @Override
  public final Object dynamicMethod(GeneratedMessage message, int method) {
    int index = method - 1;

    if (index != 0) {
      if (index != 2) {
        if (index != 3) {
          if (index != 4) {
            if (index != 5) {
              return null;
            }
            else {
              return defaultInstance;
            }
            }
          else {
            return new Builder(0);
            }
          }
        else {
          return new Envelope();
          }
        }
      else {
        Object[] filter = new Object[]{ "bitField0_", "header_", "stage_", "payload_" };
        return newMessageInfo(Envelope.defaultInstance, "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u0004\u0003\n", filter);
        }
      }
    else {
      return (byte) 1;
      }
    }

  static {
    Envelope envelope_ = new Envelope();
    defaultInstance = envelope_;
    GeneratedMessage.registerDefaultInstance(Envelope.class, envelope_);
    }

  public static Envelope parseFrom(ByteString data, 
      ExtensionRegistryLite extensionRegistry) {
    return (Envelope) GeneratedMessage.parseFrom(Envelope.defaultInstance, data, extensionRegistry);
    }

  /**
   * @return the header, or the default header when none is set
   */
  public Header getHeader() {
    Header result;

    if (header_ == null) {
      result = Header.getDefaultInstance();
      }
    else {
      result = header_;
      }
    return result;
    }

  public int getStage() {
    return stage_;
  }

  public ByteString getPayload() {
    return payload_;
  }

  public static void clearStage(Envelope instance) {
    instance.stage_ = 0x0;
    }

  public static void setPayload(Envelope instance, ByteString value) {
    instance.payload_ = value;
    }

  public static void setHeader(Envelope instance, Header value) {
    value.getClass();
    instance.header_ = value;
    instance.bitField0_ |= 0x1;
    }

  public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    Builder(int unused) {
      super(defaultInstance);
    }
  }
}
