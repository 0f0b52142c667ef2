/*
 * Checks the Moshi adapters for BenchmarkData against one fixed report and its exact JSON text.
 * Writing must produce keys in constructor order with null optionals left out. Reading must accept
 * the same data with keys reversed, unknown keys at several depths and explicit nulls, and still
 * give an equal report. Failing input must raise JsonDataException whose message names the
 * property and gives its JSON path.
 */
package androidx.benchmark.json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class BenchmarkDataJsonTest {
    private val adapter = Moshi.Builder().build().adapter(BenchmarkData::class.java)

    /**
     * Fills every nested type and leaves two optionals null, so both writing and reading cover
     * absent keys.
     */
    private val report = BenchmarkData(
        context = BenchmarkData.Context(
            build = BenchmarkData.Context.Build(fingerprint = "fp"),
            cpuCoreCount = 8,
            cpuLocked = true,
            cpuMaxFreqHz = 2000,
            memTotalBytes = 4096,
            sustainedPerformanceModeEnabled = false,
            artMainlineVersion = 7,
            osCodenameAbbreviated = "U",
            compilationMode = "speed"
        ),
        benchmarks = listOf(
            BenchmarkData.TestResult(
                name = "scroll",
                params = mapOf("n" to "1"),
                className = "ScrollTest",
                totalRunTimeNs = 99,
                metrics = mapOf("timeNs" to BenchmarkData.TestResult.SingleMetricResult(1.0, 3.0, 2.0, listOf(1.0, 3.0))),
                sampledMetrics = mapOf(
                    "frameMs" to BenchmarkData.TestResult.SampledMetricResult(1.0, 2.0, 3.0, 4.0, listOf(listOf(1.0), listOf(4.0)))
                ),
                warmupIterations = null,
                repeatIterations = 5,
                thermalThrottleSleepSeconds = null,
                profilerOutputs = listOf(
                    BenchmarkData.TestResult.ProfilerOutput(
                        BenchmarkData.TestResult.ProfilerOutput.Type.StackSamplingTrace, "Stack", "s.trace"
                    )
                )
            )
        )
    )

    /**
     * Must match toJson exactly: no spaces, doubles written as 1.0, and no warmupIterations or
     * thermalThrottleSleepSeconds keys, since both are null in report.
     */
    private val json = """{"context":{"build":{"fingerprint":"fp"},"cpuCoreCount":8,"cpuLocked":true,""" +
        """"cpuMaxFreqHz":2000,"memTotalBytes":4096,"sustainedPerformanceModeEnabled":false,""" +
        """"artMainlineVersion":7,"osCodenameAbbreviated":"U","compilationMode":"speed"},""" +
        """"benchmarks":[{"name":"scroll","params":{"n":"1"},"className":"ScrollTest","totalRunTimeNs":99,""" +
        """"metrics":{"timeNs":{"minimum":1.0,"maximum":3.0,"median":2.0,"runs":[1.0,3.0]}},""" +
        """"sampledMetrics":{"frameMs":{"P50":1.0,"P90":2.0,"P95":3.0,"P99":4.0,"runs":[[1.0],[4.0]]}},""" +
        """"repeatIterations":5,""" +
        """"profilerOutputs":[{"type":"StackSamplingTrace","label":"Stack","filename":"s.trace"}]}]}"""

    @Test
    fun writesKeysInOrderAndLeavesOutNulls() {
        assertEquals(json, adapter.toJson(report))
    }

    @Test
    fun readsKeysInAnyOrderSkippingUnknownOnesAndTakingNullOptionals() {
        // The unknown keys hold an object with an array, a number, an empty object and a null,
        // each of which must be skipped whole. The null optionals appear explicitly and must read
        // back as null.
        val text = """{"extra":{"a":[1,{"b":2}]},"benchmarks":[{"warmupIterations":null,"profilerOutputs":""" +
            """[{"filename":"s.trace","label":"Stack","type":"StackSamplingTrace","x":1}],"repeatIterations":5,""" +
            """"totalRunTimeNs":99,"className":"ScrollTest","params":{"n":"1"},"name":"scroll",""" +
            """"metrics":{"timeNs":{"runs":[1.0,3.0],"median":2.0,"maximum":3.0,"minimum":1.0}},""" +
            """"sampledMetrics":{"frameMs":{"runs":[[1.0],[4.0]],"P99":4.0,"P95":3.0,"P90":2.0,"P50":1.0,"y":{}}},""" +
            """"thermalThrottleSleepSeconds":null}],"context":{"compilationMode":"speed","osCodenameAbbreviated":"U",""" +
            """"artMainlineVersion":7,"sustainedPerformanceModeEnabled":false,"memTotalBytes":4096,""" +
            """"cpuMaxFreqHz":2000,"cpuLocked":true,"cpuCoreCount":8,"build":{"z":null,"fingerprint":"fp"}}}"""
        assertEquals(report, adapter.fromJson(text))
        // Reading the written text back closes the round trip.
        assertEquals(report, adapter.fromJson(json))
    }

    @Test
    fun rejectsMissingOrNullRequiredValues() {
        val missing = assertFailsWith<JsonDataException> {
            // Renaming the key leaves "fingerprint" unset, and the error path names the enclosing
            // object rather than the key.
            adapter.fromJson(json.replace(""""fingerprint":"fp"""", """"other":"fp""""))
        }
        assertEquals("Required value 'fingerprint' missing at \$.context.build", missing.message)
        val nulled = assertFailsWith<JsonDataException> {
            // A present null for a non-null String fails at once, and the path reaches down to the
            // key itself.
            adapter.fromJson(json.replace(""""label":"Stack"""", """"label":null"""))
        }
        assertEquals("Non-null value 'label' was null at \$.benchmarks[0].profilerOutputs[0].label", nulled.message)
    }
}
