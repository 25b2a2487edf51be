/*
 * Dagger module that binds ProductMapDelegate as ContainerView, so any request for ContainerView
 * in this graph gets the injected delegate itself.
 */
package ru.melvilor.dmbonus.product.di

import dagger.Module
import dagger.Provides

import ru.melvilor.dmbonus.basemaps.container.delegate.ContainerView
import ru.melvilor.dmbonus.product.presentation.productmap.ProductMapDelegate

@Module
class ProductMapDependencyProvider {
    @Provides
    fun provide(dependency: ProductMapDelegate): ContainerView {
        return dependency
    }
}
