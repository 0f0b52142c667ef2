/*
 * One track event category as a protobuf message: an optional name in field 1. Decoding keeps any
 * other fields as raw unknown bytes, which encoding writes back out unchanged; redact returns a
 * copy without them.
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
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Field 1 maps to name. unknownFields holds the raw bytes of every other field that decode met,
 * and ADAPTER is handed to Message as this type's codec.
 */
class TrackEventCategory(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0
    )
    val name: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TrackEventCategory, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws, so the Nothing return type holds and no builder exists here.
     */
    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Two messages are equal only when both name and the kept unknown bytes match. So redacting a
     * message that had unknown fields yields an unequal copy.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TrackEventCategory) return false
        if (unknownFields != other.unknownFields) return false
        if (name != other.name) return false
        return true
    }

    /**
     * Caches the hash in the inherited field, with 0 meaning not yet computed. A message whose
     * hash really is 0 is recomputed on each call. Example: unknown bytes hashing to h with a null
     * name give h*37+0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (name?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    /**
     * A null name is left out, so that message prints as TrackEventCategory{}. Unknown fields are
     * never printed.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (name != null) result += "name=$name"
        return result.joinToString(prefix = "TrackEventCategory{", separator = ", ", postfix = "}")
    }

    fun copy(
        name: String? = this.name,
        unknownFields: ByteString = this.unknownFields
    ): TrackEventCategory = TrackEventCategory(name, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TrackEventCategory> = object : ProtoAdapter<TrackEventCategory>(
            FieldEncoding.LENGTH_DELIMITED,
            TrackEventCategory::class,
            "type.googleapis.com/perfetto.protos.TrackEventCategory",
            Syntax.PROTO_2,
            null,
            "perfetto_config.proto"
        ) {
            // Counts the unknown bytes plus the tagged string. encodedSizeWithTag adds 0 for a
            // null name, just as encodeWithTag writes nothing for it.
            override fun encodedSize(value: TrackEventCategory): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
                return size
            }

            // The forward writer emits field 1 first and then the unknown bytes.
            override fun encode(writer: ProtoWriter, value: TrackEventCategory) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite
            // order. Writing the unknown bytes first places them after field 1, giving the same
            // output as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: TrackEventCategory) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
            }

            // A repeated tag 1 overwrites name. Every other tag is kept by readUnknownField and
            // handed back by endMessageAndGetUnknownFields, which needs the token from
            // beginMessage.
            override fun decode(reader: ProtoReader): TrackEventCategory {
                var name: String? = null
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> name = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TrackEventCategory(
                    name = name,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Only the unknown bytes are dropped; name survives.
            override fun redact(value: TrackEventCategory): TrackEventCategory = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
