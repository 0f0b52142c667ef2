/*
 * Converts a SingleMetricResult to and from a JSON object with the keys minimum, maximum, median
 * and runs, using Moshi. fromJson reads the three summary values through one shared Double adapter
 * and runs through a flat list adapter, and skips unrecognised keys. It checks that every key was
 * present only after endObject. toJson rejects a null value and writes all four keys in the same
 * order.
 */
package androidx.benchmark.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class BenchmarkData_TestResult_SingleMetricResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BenchmarkData.TestResult.SingleMetricResult>() {
  /**
   * The position of each name is the index selectName yields, so the branches below must match
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("minimum", "maximum", "median",
      "runs")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "minimum")

  /**
   * runs is a flat list of boxed Double, unlike the nested runs of the sampled result.
   */
  private val listOfDoubleAdapter: JsonAdapter<List<Double>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType), emptySet(), "runs")

  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("BenchmarkData.TestResult.SingleMetricResult")
      append(')')
  }

  override fun fromJson(reader: JsonReader): BenchmarkData.TestResult.SingleMetricResult {
    // Null here means "not yet seen", never a JSON null. A JSON null is rejected by unexpectedNull
    // as soon as it is read.
    var minimum: Double? = null
    var maximum: Double? = null
    var median: Double? = null
    var runs: List<Double>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key yields -1. A repeated known key simply replaces the earlier value.
      when (reader.selectName(options)) {
        0 -> minimum = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minimum",
            "minimum", reader)
        1 -> maximum = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maximum",
            "maximum", reader)
        2 -> median = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("median",
            "median", reader)
        3 -> runs = listOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("runs",
            "runs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key check happens only here, so {"minimum":1.0,"maximum":3.0,"median":2.0} reads
    // to the end and then fails for runs.
    return BenchmarkData.TestResult.SingleMetricResult(
        minimum = minimum 
            ?:
        throw Util.missingProperty("minimum", "minimum", reader),
        maximum = maximum 
            ?:
        throw Util.missingProperty("maximum", "maximum", reader),
        median = median 
            ?:
        throw Util.missingProperty("median", "median", reader),
        runs = runs 
            ?:
        throw Util.missingProperty("runs", "runs", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BenchmarkData.TestResult.SingleMetricResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is non-null, so each key is always emitted, in options order.
    writer.beginObject()
    writer.name("minimum")
    doubleAdapter.toJson(writer, value_.minimum)
    writer.name("maximum")
    doubleAdapter.toJson(writer, value_.maximum)
    writer.name("median")
    doubleAdapter.toJson(writer, value_.median)
    writer.name("runs")
    listOfDoubleAdapter.toJson(writer, value_.runs)
    writer.endObject()
  }
}
