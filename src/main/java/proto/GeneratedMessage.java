/*
 * Lets subclasses answer protobuf-javalite's runtime through one integer-indexed dynamicMethod,
 * and gives them a parseFrom that rethrows parse failures without declaring them.
 */
package proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * protobuf-javalite's GeneratedMessageLite under the name the envelope uses: the runtime's requests
 * reach the message's dynamicMethod as the 1-based index of MethodToInvoke.
 */
public abstract class GeneratedMessage<M extends GeneratedMessageLite<M, B>, B extends GeneratedMessageLite.Builder<M, B>>
        extends GeneratedMessageLite<M, B> {
    /**
     * Subclasses answer every runtime request here; method counts from 1, in MethodToInvoke's
     * declaration order.
     */
    public abstract Object dynamicMethod(GeneratedMessage message, int method);

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // ordinal is 0-based, so the first constant arrives as 1; the runtime's two arguments are
        // dropped.
        return dynamicMethod(this, method.ordinal() + 1);
    }

    // GeneratedMessageLite.parseFrom, with its InvalidProtocolBufferException thrown undeclared.
    protected static <T extends GeneratedMessageLite<T, ?>> T parseFrom(T defaultInstance, ByteString data,
            ExtensionRegistryLite registry) {
        try {
            return GeneratedMessageLite.parseFrom(defaultInstance, data, registry);
        } catch (InvalidProtocolBufferException e) {
            // sneakyThrow never returns; this throw only lets the compiler see the branch end.
            throw GeneratedMessage.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneakyThrow(Throwable thrown) throws E {
        // The generic cast is erased and never checked, so the original
        // InvalidProtocolBufferException propagates unchanged.
        throw (E) thrown;
    }
}
