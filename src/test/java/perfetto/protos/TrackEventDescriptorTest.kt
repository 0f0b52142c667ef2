/*
 * Checks that TrackEventDescriptor keeps its repeated categories in order. It must also keep
 * unknown fields, both its own and those of each nested TrackEventCategory, through decoding, both
 * encoders and size counting. Redacting must strip them at both levels.
 */
package perfetto.protos

import com.squareup.wire.ProtoWriter
import kotlin.test.Test
import kotlin.test.assertEquals
import okio.Buffer
import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.toByteString

class TrackEventDescriptorTest {
    // Field 1: category "a", category "bc" with an unknown field 3 = 1; then an unknown field 2 = 5.
    private val bytes = "0a030a01610a060a026263180110 05".replace(" ", "").decodeHex()

    @Test
    fun decodesAndEncodesCategoriesInOrderKeepingUnknownFields() {
        val descriptor = TrackEventDescriptor.ADAPTER.decode(bytes)
        assertEquals(listOf("a", "bc"), descriptor.available_categories.map { it.name })
        assertEquals("1005".decodeHex(), descriptor.unknownFields)
        assertEquals("1801".decodeHex(), descriptor.available_categories[1].unknownFields)
        assertEquals(bytes, TrackEventDescriptor.ADAPTER.encode(descriptor).toByteString())
        // The writer-taking encode is checked separately, since the category's forward and reverse
        // encoders are separate code that must give the same bytes.
        val forward = Buffer().also { TrackEventDescriptor.ADAPTER.encode(ProtoWriter(it), descriptor) }
        assertEquals(bytes, forward.readByteString())
        // encodedSize must equal the real length, which holds only if the category counts its
        // unknown bytes.
        assertEquals(bytes.size, TrackEventDescriptor.ADAPTER.encodedSize(descriptor))
    }

    @Test
    fun redactDropsUnknownFieldsAtEveryLevel() {
        val redacted = TrackEventDescriptor.ADAPTER.redact(TrackEventDescriptor.ADAPTER.decode(bytes))
        assertEquals(
            TrackEventDescriptor(listOf(TrackEventCategory("a"), TrackEventCategory("bc"))),
            redacted
        )
        // Shorter than bytes because both the category's unknown field and the descriptor's
        // trailing one are gone.
        assertEquals("0a030a01610a040a026263".decodeHex(), TrackEventDescriptor.ADAPTER.encode(redacted).toByteString())
    }
}
