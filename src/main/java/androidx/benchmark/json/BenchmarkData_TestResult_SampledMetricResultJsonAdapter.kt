/*
 * Converts a SampledMetricResult to and from a JSON object with the keys P50, P90, P95, P99 and
 * runs, using Moshi. fromJson matches each key against options, reads the four percentiles through
 * one shared Double adapter and runs through a nested-list adapter, and skips unknown keys. It
 * builds the result only after the object closes, so any absent key fails there. toJson writes all
 * five keys in a fixed order.
 */
package androidx.benchmark.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class BenchmarkData_TestResult_SampledMetricResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BenchmarkData.TestResult.SampledMetricResult>() {
  /**
   * selectName returns an index into this list, so the branches in fromJson must keep the same
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("P50", "P90", "P95", "P99",
      "runs")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "P50")

  /**
   * The element type is boxed Double, because list elements cannot be primitives; runs is a list
   * of lists of Double.
   */
  private val listOfListOfDoubleAdapter: JsonAdapter<List<List<Double>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Double::class.javaObjectType)), emptySet(), "runs")

  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("BenchmarkData.TestResult.SampledMetricResult")
      append(')')
  }

  override fun fromJson(reader: JsonReader): BenchmarkData.TestResult.SampledMetricResult {
    // A local stays null until its key is read, so null after the loop means the key never
    // appeared. An explicit JSON null throws at once in its branch.
    var P50: Double? = null
    var P90: Double? = null
    var P95: Double? = null
    var P99: Double? = null
    var runs: List<List<Double>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> P50 = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("P50", "P50",
            reader)
        1 -> P90 = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("P90", "P90",
            reader)
        2 -> P95 = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("P95", "P95",
            reader)
        3 -> P99 = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("P99", "P99",
            reader)
        4 -> runs = listOfListOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("runs",
            "runs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Given {"P50":1.0,"P90":2.0,"P95":3.0,"P99":4.0} with no runs key, this throws
    // missingProperty for runs.
    return BenchmarkData.TestResult.SampledMetricResult(
        P50 = P50 
            ?:
        throw Util.missingProperty("P50", "P50", reader),
        P90 = P90 
            ?:
        throw Util.missingProperty("P90", "P90", reader),
        P95 = P95 
            ?:
        throw Util.missingProperty("P95", "P95", reader),
        P99 = P99 
            ?:
        throw Util.missingProperty("P99", "P99", reader),
        runs = runs 
            ?:
        throw Util.missingProperty("runs", "runs", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BenchmarkData.TestResult.SampledMetricResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five keys are always written, in the same order as options.
    writer.beginObject()
    writer.name("P50")
    doubleAdapter.toJson(writer, value_.P50)
    writer.name("P90")
    doubleAdapter.toJson(writer, value_.P90)
    writer.name("P95")
    doubleAdapter.toJson(writer, value_.P95)
    writer.name("P99")
    doubleAdapter.toJson(writer, value_.P99)
    writer.name("runs")
    listOfListOfDoubleAdapter.toJson(writer, value_.runs)
    writer.endObject()
  }
}
