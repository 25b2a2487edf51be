/*
 * Creates a new ProviderImpl on each call, with no arguments and no component lookups.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.di.impl.provider.ProviderImpl

internal object ProviderFactoryLambda : () -> ProviderImpl {
    override fun invoke(): ProviderImpl {
        return ProviderImpl()
    }
}
