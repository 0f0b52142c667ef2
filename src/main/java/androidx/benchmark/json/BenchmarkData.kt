/*
 * The benchmark results report: the device context it ran in and one result per benchmark. Each
 * class is annotated for Moshi, which then loads the BenchmarkData_…JsonAdapter beside it by name.
 */
package androidx.benchmark.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BenchmarkData(
    val context: Context,
    val benchmarks: List<TestResult>
) {
    @JsonClass(generateAdapter = true)
    public data class Context(
        val build: Build,
        val cpuCoreCount: Int,
        val cpuLocked: Boolean,
        val cpuMaxFreqHz: Long,
        val memTotalBytes: Long,
        val sustainedPerformanceModeEnabled: Boolean,
        val artMainlineVersion: Long,
        val osCodenameAbbreviated: String,
        val compilationMode: String
    ) {
        /** The device's OS build. */
        @JsonClass(generateAdapter = true)
        public data class Build(
            val fingerprint: String
        )
    }

    @JsonClass(generateAdapter = true)
    public data class TestResult(
        val name: String,
        val params: Map<String, String>,
        val className: String,
        val totalRunTimeNs: Long,
        val metrics: Map<String, SingleMetricResult>,
        val sampledMetrics: Map<String, SampledMetricResult>,
        val warmupIterations: Int?,
        val repeatIterations: Int?,
        val thermalThrottleSleepSeconds: Long?,
        val profilerOutputs: List<ProfilerOutput>?
    ) {
        @JsonClass(generateAdapter = true)
        public data class SingleMetricResult(
            val minimum: Double,
            val maximum: Double,
            val median: Double,
            val runs: List<Double>
        )

        @JsonClass(generateAdapter = true)
        public data class SampledMetricResult(
            val P50: Double,
            val P90: Double,
            val P95: Double,
            val P99: Double,
            val runs: List<List<Double>>
        )

        @JsonClass(generateAdapter = true)
        public data class ProfilerOutput(
            val type: Type,
            val label: String,
            val filename: String
        ) {
            /** The kind of trace file that a profiler leaves; written by its name. */
            public enum class Type {
                MethodTrace,
                StackSamplingTrace
            }
        }
    }
}
