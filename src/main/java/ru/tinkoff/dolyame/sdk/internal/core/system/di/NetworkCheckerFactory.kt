/*
 * Creates the concrete InternetConnectionCheckerImpl from the module's context, which is the type
 * whose context the log filters read.
 */
package ru.tinkoff.dolyame.sdk.internal.core.system.di

import ru.tinkoff.dolyame.sdk.internal.core.system.network.InternetConnectionCheckerImpl

internal class NetworkCheckerFactory(
    private val module: SystemModule
) : () -> InternetConnectionCheckerImpl {

    override fun invoke(): InternetConnectionCheckerImpl = 
        InternetConnectionCheckerImpl(module.dependencies.context)
}
