package ru.melvilor.dmbonus

/**
 * How the start's feature flag load went: whether it finished in time, how long it was waited for
 * (ms), and whether that wait reached the timeout. AppStartReporter sends it to APM.
 */
data class FeatureFlagsLoadResult(
    val isSuccess: Boolean,
    val waitDuration: Long,
    val isWaitDurationExceed: Boolean,
)
