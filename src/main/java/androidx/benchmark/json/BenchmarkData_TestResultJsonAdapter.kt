/*
 * Converts a BenchmarkData.TestResult to and from a JSON object through Moshi's streaming
 * JsonReader and JsonWriter. The constructor asks the given Moshi for one delegate adapter per
 * distinct property type. Both fromJson and toJson route each property through those delegates, so
 * nested metric maps and profiler outputs are handled by their own adapters. Reading accepts keys
 * in any order and skips unknown ones, and it checks required properties only after the closing
 * brace. Writing always emits the ten names in one fixed order.
 */
package androidx.benchmark.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BenchmarkData_TestResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BenchmarkData.TestResult>() {
  /**
   * The position in this list is the index selectName returns, so the when branches in fromJson
   * must use the same order: "name" is 0, "profilerOutputs" is 9, and a key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "params", "className",
      "totalRunTimeNs", "metrics", "sampledMetrics", "warmupIterations", "repeatIterations",
      "thermalThrottleSleepSeconds", "profilerOutputs")

  /**
   * One instance serves both name and className, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "params")

  /**
   * This adapter is requested for the primitive long type, so it gives a non-null value for
   * totalRunTimeNs. nullableLongAdapter instead uses the boxed type and allows JSON null.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "totalRunTimeNs")

  private val mapOfStringSingleMetricResultAdapter:
      JsonAdapter<Map<String, BenchmarkData.TestResult.SingleMetricResult>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      BenchmarkData.TestResult.SingleMetricResult::class.java), emptySet(), "metrics")

  private val mapOfStringSampledMetricResultAdapter:
      JsonAdapter<Map<String, BenchmarkData.TestResult.SampledMetricResult>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      BenchmarkData.TestResult.SampledMetricResult::class.java), emptySet(), "sampledMetrics")

  /**
   * Because the type is boxed, JSON null reads as null. One instance serves both warmupIterations
   * and repeatIterations.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "warmupIterations")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "thermalThrottleSleepSeconds")

  /**
   * The list itself may be null, and each element goes through the ProfilerOutput adapter that
   * Moshi resolves.
   */
  private val nullableListOfProfilerOutputAdapter:
      JsonAdapter<List<BenchmarkData.TestResult.ProfilerOutput>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BenchmarkData.TestResult.ProfilerOutput::class.java), emptySet(), "profilerOutputs")

  /**
   * The capacity 46 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 24 for "BenchmarkData.TestResult" and 1 for ")".
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("BenchmarkData.TestResult").append(')') }

  /**
   * Each property starts as null, so after the loop a null means the key never appeared or held
   * JSON null. Required properties then fail through missingProperty, and optional ones stay null.
   */
  public override fun fromJson(reader: JsonReader): BenchmarkData.TestResult {
    var name: String? = null
    var params: Map<String, String>? = null
    var className: String? = null
    var totalRunTimeNs: Long? = null
    var metrics: Map<String, BenchmarkData.TestResult.SingleMetricResult>? = null
    var sampledMetrics: Map<String, BenchmarkData.TestResult.SampledMetricResult>? = null
    var warmupIterations: Int? = null
    var repeatIterations: Int? = null
    var thermalThrottleSleepSeconds: Long? = null
    var profilerOutputs: List<BenchmarkData.TestResult.ProfilerOutput>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key simply overwrites the earlier value, because each branch only reassigns its
      // local.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required property fails at once through unexpectedNull,
        // before the missing-property checks below run. For example, "name": null throws here even
        // if every other key is valid.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> params = mapOfStringStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("params", "params", reader)
        2 -> className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className",
            "className", reader)
        3 -> totalRunTimeNs = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("totalRunTimeNs", "totalRunTimeNs", reader)
        4 -> metrics = mapOfStringSingleMetricResultAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("metrics", "metrics", reader)
        5 -> sampledMetrics = mapOfStringSampledMetricResultAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sampledMetrics", "sampledMetrics", reader)
        // Optional properties accept JSON null as it is, so a null value and an absent key give
        // the same result.
        6 -> warmupIterations = nullableIntAdapter.fromJson(reader)
        7 -> repeatIterations = nullableIntAdapter.fromJson(reader)
        8 -> thermalThrottleSleepSeconds = nullableLongAdapter.fromJson(reader)
        9 -> profilerOutputs = nullableListOfProfilerOutputAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // On -1 the name has not been consumed yet, so both the name and its whole value, nested
          // objects included, must be skipped to keep the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    // Consuming the closing brace leaves the reader just past this object, so an enclosing adapter
    // resumes at the right token.
    reader.endObject()
    // Required properties are checked in argument order, so when several are absent the error
    // names the first one. For example, a missing name is reported before a missing metrics.
    return BenchmarkData.TestResult(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        params = params ?: throw Util.missingProperty("params", "params", reader),
        className = className ?: throw Util.missingProperty("className", "className", reader),
        totalRunTimeNs = totalRunTimeNs ?: throw Util.missingProperty("totalRunTimeNs",
            "totalRunTimeNs", reader),
        metrics = metrics ?: throw Util.missingProperty("metrics", "metrics", reader),
        sampledMetrics = sampledMetrics ?: throw Util.missingProperty("sampledMetrics",
            "sampledMetrics", reader),
        warmupIterations = warmupIterations,
        repeatIterations = repeatIterations,
        thermalThrottleSleepSeconds = thermalThrottleSleepSeconds,
        profilerOutputs = profilerOutputs
    )
  }

  /**
   * Null values are rejected here. Callers that must write null use the nullSafe() wrapper, which
   * deals with null before this method is reached.
   */
  public override fun toJson(writer: JsonWriter, value_: BenchmarkData.TestResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this fixed order, whatever order they were read in.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("params")
    mapOfStringStringAdapter.toJson(writer, value_.params)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.name("totalRunTimeNs")
    longAdapter.toJson(writer, value_.totalRunTimeNs)
    writer.name("metrics")
    mapOfStringSingleMetricResultAdapter.toJson(writer, value_.metrics)
    writer.name("sampledMetrics")
    mapOfStringSampledMetricResultAdapter.toJson(writer, value_.sampledMetrics)
    // Optional values are passed through even when null. Whether the name and a null are emitted
    // or dropped depends on the writer's serializeNulls setting.
    writer.name("warmupIterations")
    nullableIntAdapter.toJson(writer, value_.warmupIterations)
    writer.name("repeatIterations")
    nullableIntAdapter.toJson(writer, value_.repeatIterations)
    writer.name("thermalThrottleSleepSeconds")
    nullableLongAdapter.toJson(writer, value_.thermalThrottleSleepSeconds)
    writer.name("profilerOutputs")
    nullableListOfProfilerOutputAdapter.toJson(writer, value_.profilerOutputs)
    writer.endObject()
  }
}
