package ru.tinkoff.dolyame.sdk.internal.core.logger.sage

import android.content.Context
import java.io.File
import ru.tinkoff.core.components.log.LoggerBuilder
import ru.tinkoff.dolyame.sdk.internal.datasource.network.di.ServiceUrl
import ru.tinkoff.core.components.log.internal.LogWriter
import ru.tinkoff.core.components.log.reporter.gson.EntryParamsAppender
import ru.tinkoff.core.components.log.settings.SharedPrefsSettings
import ru.tinkoff.core.components.log.trigger.DelegatingTrigger

/** The SDK's two logs: the regular one and the one sent on demand. */
internal enum class LoggerMode { REGULAR, ON_DEMAND }

/** Where each log keeps its entries until they are sent (a folder of its own). */
internal enum class LoggerKind(val folder: String) {
    REGULAR("dolyame_logs"),
    ON_DEMAND("dolyame_logs_on_demand"),
}

/**
 * Builds one of the SDK's logs with the log library's builder: the device and app parameters of
 * [params], the entry [appenders], its own folder, sent when [trigger] fires. The maker's log
 * service is not rebuilt: the reporter points at the service_url setting (ServiceUrl), this machine.
 */
internal fun createSdkLogger(
    context: Context,
    params: AdditionalParams,
    mode: LoggerMode,
    kind: LoggerKind,
    appenders: List<EntryParamsAppender>,
    trigger: DelegatingTrigger,
): LogWriter = LoggerBuilder()
    .baseUrl(ServiceUrl.read(context) + "logs/")
    .sageCredentials(SageAdditionalParamsFactory(params, mode))
    .paramsAppenders(appenders)
    .logDir(File(context.filesDir, kind.folder))
    .createFilteredLogger(SharedPrefsSettings(context), trigger)
