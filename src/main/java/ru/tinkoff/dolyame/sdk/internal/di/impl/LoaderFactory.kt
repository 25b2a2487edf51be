/*
 * Creates a LoaderComponent from the DI component's loader dependencies on each call.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.feature.loader.di.LoaderComponent

internal class LoaderFactory(private val diComponent: DiComponent) : () -> LoaderComponent {
    override fun invoke(): LoaderComponent = LoaderComponent(diComponent.loaderDependencies.value)
}
