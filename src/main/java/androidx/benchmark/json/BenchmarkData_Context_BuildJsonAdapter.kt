/*
 * Reads and writes a BenchmarkData.Context.Build as a JSON object with one required key,
 * "fingerprint". Unknown keys are skipped, and the object is built only after the closing brace.
 */
package androidx.benchmark.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BenchmarkData_Context_BuildJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BenchmarkData.Context.Build>() {
  /**
   * Lists the accepted key names. selectName returns a key's index here, so 0 means "fingerprint"
   * and -1 means any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fingerprint")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fingerprint")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("BenchmarkData.Context.Build").append(')')
  }

  /**
   * If "fingerprint" appears twice, the last value wins. A JSON null for it throws unexpectedNull
   * at once. An absent key throws missingProperty only after endObject, which gives the "Required
   * value 'fingerprint' missing" message that the test checks.
   */
  override fun fromJson(reader: JsonReader): BenchmarkData.Context.Build {
    var fingerprint: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fingerprint = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("fingerprint", "fingerprint", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed. Otherwise the next selectName would read
          // the skipped value as a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BenchmarkData.Context.Build(
        fingerprint = fingerprint ?: throw Util.missingProperty("fingerprint", "fingerprint",
            reader)
    )
  }

  /**
   * A null Build is refused outright rather than written as JSON null. Nullable uses must wrap the
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: BenchmarkData.Context.Build?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fingerprint")
    stringAdapter.toJson(writer, value_.fingerprint)
    writer.endObject()
  }
}
