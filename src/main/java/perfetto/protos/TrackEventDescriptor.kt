/*
 * Holds a list of track event categories as a protobuf message and converts it to and from the
 * wire format through the companion ADAPTER. Decoding collects each field-1 entry in order and
 * keeps any other fields as raw unknown bytes, which encoding writes back out unchanged. Instances
 * are immutable: copy builds a new message, and redact returns a copy with every category redacted
 * and the unknown bytes removed.
 */
package perfetto.protos

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Field 1 is repeated, so an empty list and an absent field encode the same way and decode to an
 * empty list.
 */
class TrackEventDescriptor(
    available_categories: List<TrackEventCategory> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TrackEventDescriptor, Nothing>(ADAPTER, unknownFields) {
    /**
     * The list is copied into an immutable one, so later changes to the caller's list do not show
     * up in the message.
     */
    @field:WireField(
        tag = 1,
        adapter = "perfetto.protos.TrackEventCategory#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0
    )
    val available_categories: List<TrackEventCategory> =
        immutableCopyOf("available_categories", available_categories)

    /**
     * Calling this always throws, and the hidden level keeps it out of reach from Kotlin.
     */
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TrackEventDescriptor) return false
        // Unknown fields count toward equality, so two messages with the same categories but
        // different unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (available_categories != other.available_categories) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the message's hashCode field; 0 means not yet computed.
        var result = super.hashCode
        // A hash that really works out to 0 is never cached, so it is recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + available_categories.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, so an empty message prints as TrackEventDescriptor{}.
        if (available_categories.isNotEmpty()) result += "available_categories=$available_categories"
        return result.joinToString(prefix = "TrackEventDescriptor{", separator = ", ", postfix = "}")
    }

    fun copy(
        available_categories: List<TrackEventCategory> = this.available_categories,
        unknownFields: ByteString = this.unknownFields
    ): TrackEventDescriptor = TrackEventDescriptor(available_categories, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TrackEventDescriptor> = object : ProtoAdapter<TrackEventDescriptor>(
            FieldEncoding.LENGTH_DELIMITED, 
            TrackEventDescriptor::class, 
            "type.googleapis.com/perfetto.protos.TrackEventDescriptor", 
            Syntax.PROTO_2, 
            null, 
            "perfetto_config.proto"
        ) {
            override fun encodedSize(value: TrackEventDescriptor): Int {
                var size = value.unknownFields.size
                // Each category adds its own tag, length prefix and body, so one 5-byte category
                // adds 1 + 1 + 5 = 7 bytes, and an empty list adds 0.
                size += TrackEventCategory.ADAPTER.asRepeated().encodedSizeWithTag(1, value.available_categories)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TrackEventDescriptor) {
                TrackEventCategory.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.available_categories)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills the buffer from the end, so writing the unknown bytes first
            // still puts them after the categories, matching the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: TrackEventDescriptor) {
                writer.writeBytes(value.unknownFields)
                TrackEventCategory.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.available_categories)
            }

            override fun decode(reader: ProtoReader): TrackEventDescriptor {
                val available_categories = mutableListOf<TrackEventCategory>()
                
                val token = reader.beginMessage()
                while (true) {
                    // nextTag returns -1 at the end of this message, and the loop stops there.
                    val tag = reader.nextTag()
                    when (tag) {
                        -1 -> break
                        // Each field-1 record decodes one category and appends it, so repeated
                        // entries keep their wire order.
                        1 -> available_categories.add(TrackEventCategory.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // endMessageAndGetUnknownFields returns the bytes that readUnknownField set aside
                // for tags other than 1.
                return TrackEventDescriptor(
                    available_categories = available_categories,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Each category goes through its own adapter's redact, and the unknown bytes are
            // dropped because their contents cannot be checked.
            override fun redact(value: TrackEventDescriptor): TrackEventDescriptor = value.copy(
                available_categories = value.available_categories.redactElements(TrackEventCategory.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
        
        private const val serialVersionUID: Long = 0L
    }
}
