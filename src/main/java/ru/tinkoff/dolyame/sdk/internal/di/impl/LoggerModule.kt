/*
 * Builds two SDK loggers, regular and on-demand, from a shared set of trigger loggers and
 * appenders, taking the context from the injected dependencies. On its first read, each logger's
 * lazy block creates a named DelegatingTrigger and registers it in the process-wide ReportTriggers
 * list. It then hands that same trigger to createSdkLogger. Each further LoggerModule instance
 * registers its own triggers in that list.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.core.components.log.ReportTriggers
import ru.tinkoff.core.components.log.settings.NoOpSettings
import ru.tinkoff.core.components.log.settings.SharedPrefsSettings
import ru.tinkoff.core.components.log.trigger.DelegatingTrigger
import ru.tinkoff.core.components.log.trigger.PeriodicTrigger
import ru.tinkoff.dolyame.sdk.internal.core.logger.sage.LoggerKind
import ru.tinkoff.dolyame.sdk.internal.core.logger.sage.LoggerMode
import ru.tinkoff.dolyame.sdk.internal.core.logger.sage.createSdkLogger
import ru.tinkoff.dolyame.sdk.internal.di.impl.LoggerReporterFactory

internal class LoggerModule(
    val dependencies: SdkInfoParamsProvider
) {

    /**
     * Both loggers read this same value, so they share one set of trigger loggers.
     */
    val triggerLoggers = lazy(
        LoggerSageLambda(
            component = this
        )
    )

    /**
     * The appenders also come from this single config, so both loggers write through the same
     * appenders.
     */
    val loggerConfig = lazy(
        LoggerReporterFactory(
            rootComponent = this
        )
    )

    val regularLogger = lazy {
        val loggers = triggerLoggers.value
        val appenders = loggerConfig.value.appenders
        // The PeriodicTrigger arguments are identical in both loggers; only the trigger name and
        // the LoggerMode and LoggerKind differ.
        val trigger = DelegatingTrigger(
            PeriodicTrigger(30000L, 0L, NoOpSettings(), true),
            "REGULAR",
            SharedPrefsSettings(dependencies.context)
        )
        // The trigger is added to the shared list of report triggers
        ReportTriggers.triggers.add(trigger)
        // The trigger passed here is the same object registered just above, so the logger and
        // ReportTriggers refer to one trigger.
        createSdkLogger(
            dependencies.context,
            loggers,
            LoggerMode.REGULAR,
            LoggerKind.REGULAR,
            appenders,
            trigger
        )
    }

    val onDemandLogger = lazy {
        val loggers = triggerLoggers.value
        val appenders = loggerConfig.value.appenders
        // This trigger is separate from the regular one, so the two loggers do not share a
        // trigger.
        val trigger = DelegatingTrigger(
            PeriodicTrigger(30000L, 0L, NoOpSettings(), true),
            "ON_DEMAND",
            SharedPrefsSettings(dependencies.context)
        )
        // The trigger is added to the shared list of report triggers
        ReportTriggers.triggers.add(trigger)
        createSdkLogger(
            dependencies.context,
            loggers,
            LoggerMode.ON_DEMAND,
            LoggerKind.ON_DEMAND,
            appenders,
            trigger
        )
    }

}
