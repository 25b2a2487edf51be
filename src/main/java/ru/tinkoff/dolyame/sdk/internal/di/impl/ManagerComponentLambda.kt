/*
 * Builds a ManagerDependencies around DiComponent's errorModule value, which serves as its
 * AppDependencies.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

internal class ManagerComponentLambda(private val component: DiComponent) : () -> ManagerDependencies {
    override fun invoke(): ManagerDependencies {
        return ManagerDependencies(
            dependencies = component.errorModule.value
        )
    }
}
