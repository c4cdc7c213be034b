/*
 * Round-trips a protobuf-lite Envelope through its wire bytes. A default header and a payload are
 * set through the class's static setters, and the serialized form is pinned byte for byte. A stage
 * field is then appended to those bytes, parsed back and cleared. The test shows that a message
 * field set to its default instance is still written, as an empty length-delimited entry, while a
 * stage of 0 is left out.
 */
package proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import org.junit.Test;

public class EnvelopeTest {
    @Test
    public void envelopeRoundTripsHeaderStageAndPayload() {
        Envelope envelope = (Envelope) Envelope.newBuilder().build();
        // An unset header reads as the shared default instance, never null; assertSame checks this
        // by identity.
        assertSame(Header.getDefaultInstance(), envelope.getHeader());
        Header header = Header.getDefaultInstance();
        Envelope.setHeader(envelope, header);
        Envelope.setPayload(envelope, ByteString.copyFromUtf8("hello"));
        ByteString bytes = envelope.toByteString();
        // 0x0a is field 1 with wire type 2 ((1<<3)|2), followed by length 0 for the empty header.
        // 0x1a is field 3 ((3<<3)|2), followed by length 5 and the UTF-8 bytes of hello.
        assertEquals(ByteString.copyFrom(new byte[] {0x0a, 0, 0x1a, 5, 'h', 'e', 'l', 'l', 'o'}), bytes);

        // Field 2 (stage) = 7 after the same bytes.
        Envelope parsed = Envelope.parseFrom(bytes.concat(ByteString.copyFrom(new byte[] {0x10, 7})),
                ExtensionRegistryLite.getEmptyRegistry());
        // Appending works because a parser accepts fields in any order. 0x10 is field 2 as a
        // varint ((2<<3)|0), carrying the value 7.
        assertEquals(header, parsed.getHeader());
        assertEquals(7, parsed.getStage());
        assertEquals("hello", parsed.getPayload().toStringUtf8());
        Envelope.clearStage(parsed);
        // clearStage is static and changes parsed in place, back to the default 0.
        assertEquals(0, parsed.getStage());
    }
}
