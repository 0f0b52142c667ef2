/*
 * Converts BenchmarkData to and from a JSON object with exactly two keys, "context" and
 * "benchmarks". Each value is passed to a Moshi adapter fetched once in the constructor. Reading
 * accepts the keys in any order and builds the object only after the closing brace. Writing always
 * emits both keys in a fixed order.
 */
package androidx.benchmark.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class BenchmarkDataJsonAdapter(moshi: Moshi) : JsonAdapter<BenchmarkData>() {
    /**
     * selectName returns a name's position in this list, so 0 means "context" and 1 means
     * "benchmarks"; the when branches in fromJson depend on this order.
     */
    private val options = JsonReader.Options.of("context", "benchmarks")
    private val contextAdapter = moshi.adapter<BenchmarkData.Context>(BenchmarkData.Context::class.java, emptySet(), "context")
    private val listOfTestResultAdapter = moshi.adapter<List<BenchmarkData.TestResult>>(
        Types.newParameterizedType(
            List::class.java,
            BenchmarkData.TestResult::class.java
        ), emptySet(), "benchmarks"
    )

    override fun toString(): String {
        // Capacity 35 fits the result exactly: 21 characters of prefix, 13 of the type name and
        // one closing parenthesis.
        return StringBuilder(35).run {
            append("GeneratedJsonAdapter(").append("BenchmarkData").append(')')
            toString()
        }
    }

    override fun fromJson(reader: JsonReader): BenchmarkData {
        var context: BenchmarkData.Context? = null
        var benchmarks: List<BenchmarkData.TestResult>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected at once instead of being treated as an absent key; a
                    // repeated key simply overwrites the earlier value.
                    context = contextAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "context", "context", reader
                    )
                }
                1 -> {
                    benchmarks = listOfTestResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "benchmarks", "benchmarks", reader
                    )
                }
                -1 -> {
                    // On -1 the unknown name has not been consumed yet, so both the name and its
                    // value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which becomes a missing-property error
        // here.
        return BenchmarkData(
            context = context ?: throw Util.missingProperty("context", "context", reader),
            benchmarks = benchmarks ?: throw Util.missingProperty("benchmarks", "benchmarks", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BenchmarkData?) {
        // This adapter never writes JSON null itself; a nullSafe wrapper writes it without
        // reaching this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("context")
        contextAdapter.toJson(writer, value_.context)
        writer.name("benchmarks")
        listOfTestResultAdapter.toJson(writer, value_.benchmarks)
        writer.endObject()
    }
}
