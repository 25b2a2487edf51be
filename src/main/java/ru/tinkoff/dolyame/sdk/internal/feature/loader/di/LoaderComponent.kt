/*
 * Exposes the loader feature's router, read lazily from LoaderDependencies on first access.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.loader.di

import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.LoaderDependencies

internal class LoaderComponent(val dependencies: LoaderDependencies) {

    val router by lazy { dependencies.router }
}
