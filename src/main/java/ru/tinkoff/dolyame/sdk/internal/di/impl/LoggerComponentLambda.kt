/*
 * Creates a LoggerComponent whose dependencies are DiComponent's sessionStore value, so that lazy
 * is initialized on the first call.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.core.logger.di.LoggerComponent

internal class LoggerComponentLambda(private val component: DiComponent) : () -> LoggerComponent {
    override fun invoke(): LoggerComponent {
        return LoggerComponent(
            dependencies = component.sessionStore.value
        )
    }
}
