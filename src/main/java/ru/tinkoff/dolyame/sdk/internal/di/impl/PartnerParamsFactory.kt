/*
 * Creates a PartnerIdParamsAppender backed by the DI component's repository, read through its
 * value on each invocation.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.di.impl.logger.params.PartnerIdParamsAppender

internal class PartnerParamsFactory(private val diComponent: DiComponent) : () -> PartnerIdParamsAppender {
    override fun invoke(): PartnerIdParamsAppender = PartnerIdParamsAppender(diComponent.repository.value)
}
