/*
 * Wraps the logging params appenders in one ParamsAppendersWrapper. A fresh SystemParamsAppender
 * comes first in the list, followed by the partner id, order id, partners flow and SDK version
 * appenders taken from the LoggerModule's dependencies.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.core.components.log.reporter.gson.SystemParamsAppender
import ru.tinkoff.dolyame.sdk.internal.di.impl.logger.ParamsAppendersWrapper

internal class LoggerReporterFactory(private val rootComponent: LoggerModule) :
    () -> ParamsAppendersWrapper {
    override fun invoke(): ParamsAppendersWrapper = ParamsAppendersWrapper(
        listOf(
            SystemParamsAppender(),
            rootComponent.dependencies.partnerIdParamsAppender,
            rootComponent.dependencies.orderIdParamsAppender,
            rootComponent.dependencies.partnersFlowParamsAppender,
            rootComponent.dependencies.sdkVersionParamsAppender,
        )
    )
}
