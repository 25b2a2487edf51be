/*
 * Builds an OrderParamsAppender from the repository and the in-memory module's bid data source,
 * passed positionally in that order.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.di.impl.logger.params.OrderParamsAppender

internal class LoggerParamsFactory2(private val diComponent: DiComponent) : () -> OrderParamsAppender {
    override fun invoke(): OrderParamsAppender = OrderParamsAppender(
        diComponent.repository.value,
        diComponent.inMemoryModule.value.bidDataSource.value
    )
}
