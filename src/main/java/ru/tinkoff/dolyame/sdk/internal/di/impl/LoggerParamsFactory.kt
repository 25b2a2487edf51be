/*
 * Each call creates a PartnersFlowParamsAppender and hands it appComponent.dataModule without
 * reading .value.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.di.impl.logger.params.PartnersFlowParamsAppender

internal class LoggerParamsFactory(
    private val appComponent: DiComponent,
) : () -> PartnersFlowParamsAppender {

    override fun invoke(): PartnersFlowParamsAppender =
        PartnersFlowParamsAppender(appComponent.dataModule)
}
