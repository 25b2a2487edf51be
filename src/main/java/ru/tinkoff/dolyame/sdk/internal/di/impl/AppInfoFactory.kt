/*
 * Builds a LoggerModule around the DI component's SDK info params provider on each invocation.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

internal class AppInfoFactory(private val diComponent: DiComponent) : () -> LoggerModule {
    override fun invoke(): LoggerModule = LoggerModule(diComponent.sdkInfoParamsProvider.value)
}
