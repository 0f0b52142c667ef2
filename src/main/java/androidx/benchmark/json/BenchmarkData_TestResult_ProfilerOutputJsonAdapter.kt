/*
 * Reads and writes a BenchmarkData.TestResult.ProfilerOutput as a JSON object holding type, label
 * and filename, all three required. fromJson collects values by key in any order and skips unknown
 * keys. It builds the object only once the closing brace has been consumed. toJson writes the
 * three keys in a fixed order. The type enum goes through an adapter Moshi supplies, and one
 * string adapter serves both label and filename.
 */
package androidx.benchmark.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BenchmarkData_TestResult_ProfilerOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BenchmarkData.TestResult.ProfilerOutput>() {
  /**
   * The index order here must match the branches of the when in fromJson: type is 0, label is 1,
   * filename is 2, and anything else is -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "label", "filename")

  /**
   * Converting the Type enum to and from JSON is left to whichever adapter Moshi returns for it.
   */
  private val typeAdapter: JsonAdapter<BenchmarkData.TestResult.ProfilerOutput.Type> =
      moshi.adapter(BenchmarkData.TestResult.ProfilerOutput.Type::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  /**
   * 61 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 39 for
   * "BenchmarkData.TestResult.ProfilerOutput" and 1 for ")".
   */
  public override fun toString(): String = buildString(61) { append(
      "GeneratedJsonAdapter(").append("BenchmarkData.TestResult.ProfilerOutput").append(')') }

  public override fun fromJson(reader: JsonReader): BenchmarkData.TestResult.ProfilerOutput {
    var type: BenchmarkData.TestResult.ProfilerOutput.Type? = null
    var label: String? = null
    var filename: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for any of the three keys throws immediately through unexpectedNull. A key
      // that is absent is caught only after the loop, through missingProperty.
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        2 -> filename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filename",
            "filename", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed name first, then value, so the loop continues at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If several keys are missing, the error names the first in this order. For example, an object
    // lacking both label and filename reports label.
    return BenchmarkData.TestResult.ProfilerOutput(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader),
        filename = filename ?: throw Util.missingProperty("filename", "filename", reader)
    )
  }

  /**
   * A null value throws instead of being written as JSON null, so nulls need the nullSafe()
   * wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: BenchmarkData.TestResult.ProfilerOutput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("filename")
    stringAdapter.toJson(writer, value_.filename)
    writer.endObject()
  }
}
