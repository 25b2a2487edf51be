package ru.tinkoff.core.components.log.metrics

import androidx.annotation.Keep

/**
 * Metrics for logger internal sdk errors.
 */
enum class SdkErrors : Metric {
    /**
     * Single constant; the error kind travels in Params.fatalErrorType as one of the TYPE_ values.
     */
    FATAL;

    @Keep
    class Params(val fatalErrorType: String)

    val project = "coretech.mobile.events"

    /**
     * Used metrics label.
     */
    val label = "logger.sdkErrors.fatalError"

    /**
     * Used metrics tag.
     */
    val tag: String? = "logger"

    /**
     * Predefined list of fatal errors.
     */
    companion object {
        /**
         * Values for Params.fatalErrorType.
         */
        const val TYPE_INIT_FAIL = "initializationError"
        const val TYPE_NO_SPACE_LEFT = "noSpaceLeftOnDevice"
        const val TYPE_OTHER = "other"
    }
}
