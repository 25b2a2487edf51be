/*
 * Hands out the shared EntrypointViewModelProviderFactory instance, typed only as Any, each time
 * it is invoked.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import ru.tinkoff.dolyame.sdk.internal.entrypoint.di.EntrypointViewModelProviderFactory

internal class GetDependencyLambda : () -> Any {
    override fun invoke(): Any = EntrypointViewModelProviderFactory.instance
}
