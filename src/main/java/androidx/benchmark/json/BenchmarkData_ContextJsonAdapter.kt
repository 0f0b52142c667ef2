/*
 * Reads and writes the BenchmarkData.Context JSON object, which has nine required fields about the
 * build, CPU, memory and runtime settings. Values are handled by five Moshi adapters built once in
 * the constructor, and the Long, Boolean and String adapters are each shared by several fields.
 * Parsing accepts keys in any order, skips unknown ones and rejects explicit nulls. After the
 * closing brace it checks that every field appeared. Writing always emits all nine keys in a fixed
 * order.
 */
package androidx.benchmark.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BenchmarkData_ContextJsonAdapter(moshi: Moshi) : JsonAdapter<BenchmarkData.Context>() {
    /**
     * selectName returns positions in this order; for example "memTotalBytes" is 4 and
     * "compilationMode" is 8. Reordering or inserting a name must be matched in the when branches
     * of fromJson.
     */
    private val options = JsonReader.Options.of(
        "build",
        "cpuCoreCount",
        "cpuLocked",
        "cpuMaxFreqHz",
        "memTotalBytes",
        "sustainedPerformanceModeEnabled",
        "artMainlineVersion",
        "osCodenameAbbreviated",
        "compilationMode"
    )
    /**
     * Nested Build values go to whatever adapter Moshi resolves for that type.
     */
    private val buildAdapter = moshi.adapter<BenchmarkData.Context.Build>(BenchmarkData.Context.Build::class.java, emptySet(), "build")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "cpuCoreCount")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "cpuLocked")
    /**
     * One adapter serves cpuMaxFreqHz, memTotalBytes and artMainlineVersion; the name passed here
     * does not limit it to that field.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "cpuMaxFreqHz")
    /**
     * Also shared by compilationMode.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "osCodenameAbbreviated")

    override fun toString(): String {
        // Capacity 43 is exact: 21 characters of prefix, 21 of "BenchmarkData.Context" and one
        // parenthesis.
        return StringBuilder(43).run {
            append("GeneratedJsonAdapter(").append("BenchmarkData.Context").append(')')
            toString()
        }
    }

    /**
     * Every local starts as null to mean "not seen yet", so a missing key can be told apart from a
     * real 0, false or empty string.
     */
    override fun fromJson(reader: JsonReader): BenchmarkData.Context {
        var build: BenchmarkData.Context.Build? = null
        var cpuCoreCount: Int? = null
        var cpuLocked: Boolean? = null
        var cpuMaxFreqHz: Long? = null
        var memTotalBytes: Long? = null
        var sustainedPerformanceModeEnabled: Boolean? = null
        var artMainlineVersion: Long? = null
        var osCodenameAbbreviated: String? = null
        var compilationMode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails at once instead of counting as absent, so every
                    // field must carry a real value.
                    build = buildAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "build",
                        "build",
                        reader
                    )
                }
                1 -> {
                    cpuCoreCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cpuCoreCount",
                        "cpuCoreCount",
                        reader
                    )
                }
                2 -> {
                    cpuLocked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cpuLocked",
                        "cpuLocked",
                        reader
                    )
                }
                3 -> {
                    cpuMaxFreqHz = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cpuMaxFreqHz",
                        "cpuMaxFreqHz",
                        reader
                    )
                }
                4 -> {
                    memTotalBytes = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "memTotalBytes",
                        "memTotalBytes",
                        reader
                    )
                }
                5 -> {
                    sustainedPerformanceModeEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "sustainedPerformanceModeEnabled",
                            "sustainedPerformanceModeEnabled",
                            reader
                        )
                }
                6 -> {
                    artMainlineVersion = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "artMainlineVersion",
                        "artMainlineVersion",
                        reader
                    )
                }
                7 -> {
                    osCodenameAbbreviated = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "osCodenameAbbreviated",
                            "osCodenameAbbreviated",
                            reader
                        )
                }
                8 -> {
                    compilationMode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "compilationMode",
                            "compilationMode",
                            reader
                        )
                }
                -1 -> {
                    // Unknown keys are ignored. skipName is needed because a -1 from selectName
                    // leaves the name unconsumed. skipValue then discards the whole value, even a
                    // nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required-field checks run only after the object is closed, so a missing key is reported
        // once the whole object has been read.
        reader.endObject()
        // Arguments are evaluated in the order written, so the first field still null throws. For
        // example, JSON missing both cpuLocked and compilationMode reports cpuLocked.
        return BenchmarkData.Context(
            build = build ?: throw Util.missingProperty("build", "build", reader),
            cpuCoreCount = cpuCoreCount ?: throw Util.missingProperty(
                "cpuCoreCount",
                "cpuCoreCount",
                reader
            ),
            cpuLocked = cpuLocked ?: throw Util.missingProperty("cpuLocked", "cpuLocked", reader),
            cpuMaxFreqHz = cpuMaxFreqHz ?: throw Util.missingProperty(
                "cpuMaxFreqHz",
                "cpuMaxFreqHz",
                reader
            ),
            memTotalBytes = memTotalBytes ?: throw Util.missingProperty(
                "memTotalBytes",
                "memTotalBytes",
                reader
            ),
            sustainedPerformanceModeEnabled = sustainedPerformanceModeEnabled
                ?: throw Util.missingProperty(
                    "sustainedPerformanceModeEnabled",
                    "sustainedPerformanceModeEnabled",
                    reader
                ),
            artMainlineVersion = artMainlineVersion ?: throw Util.missingProperty(
                "artMainlineVersion",
                "artMainlineVersion",
                reader
            ),
            osCodenameAbbreviated = osCodenameAbbreviated ?: throw Util.missingProperty(
                "osCodenameAbbreviated",
                "osCodenameAbbreviated",
                reader
            ),
            compilationMode = compilationMode ?: throw Util.missingProperty(
                "compilationMode",
                "compilationMode",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: BenchmarkData.Context?) {
        // Callers with a nullable Context must wrap this adapter with nullSafe(), which writes
        // JSON null itself.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, and every key that fromJson
        // requires is always present in the output.
        writer.beginObject()
        writer.name("build")
        buildAdapter.toJson(writer, value_.build)
        writer.name("cpuCoreCount")
        intAdapter.toJson(writer, value_.cpuCoreCount)
        writer.name("cpuLocked")
        booleanAdapter.toJson(writer, value_.cpuLocked)
        writer.name("cpuMaxFreqHz")
        longAdapter.toJson(writer, value_.cpuMaxFreqHz)
        writer.name("memTotalBytes")
        longAdapter.toJson(writer, value_.memTotalBytes)
        writer.name("sustainedPerformanceModeEnabled")
        booleanAdapter.toJson(writer, value_.sustainedPerformanceModeEnabled)
        writer.name("artMainlineVersion")
        longAdapter.toJson(writer, value_.artMainlineVersion)
        writer.name("osCodenameAbbreviated")
        stringAdapter.toJson(writer, value_.osCodenameAbbreviated)
        writer.name("compilationMode")
        stringAdapter.toJson(writer, value_.compilationMode)
        writer.endObject()
    }
}
