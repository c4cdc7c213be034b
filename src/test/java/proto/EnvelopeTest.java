package proto;

import static org.junit.Assert.*;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import org.junit.Test;

public class EnvelopeTest {
    @Test public void roundTripsHeaderStageAndPayload() throws Exception {
        Envelope sent = new Envelope();
        Envelope.setHeader(sent, Header.getDefaultInstance());
        Envelope.clearStage(sent);
        Envelope.setPayload(sent, ByteString.copyFromUtf8("hello"));

        ByteString bytes = sent.toByteString();
        // field 1 (header, empty message), field 3 (payload); stage 0 is not written
        assertEquals(ByteString.copyFrom(new byte[]{0x0a, 0, 0x1a, 5}).concat(ByteString.copyFromUtf8("hello")), bytes);
        Envelope read = Envelope.parseFrom(bytes, ExtensionRegistryLite.getEmptyRegistry());
        assertEquals("hello", read.getPayload().toStringUtf8());
        assertEquals(0, read.getStage());
        assertNotSame(Header.getDefaultInstance(), read.getHeader());
        assertEquals(sent, read);
    }

    @Test public void defaultHeaderWhenNoneIsSet() throws Exception {
        Envelope read = Envelope.parseFrom(ByteString.copyFrom(new byte[]{0x1a, 1, 7}), ExtensionRegistryLite.getEmptyRegistry());
        assertSame(Header.getDefaultInstance(), read.getHeader());
        assertEquals(ByteString.copyFrom(new byte[]{7}), read.getPayload());
        assertSame(Header.getDefaultInstance(), Envelope.newBuilder().build().getHeader());
    }
}
