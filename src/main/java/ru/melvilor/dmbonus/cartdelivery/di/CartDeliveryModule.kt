/*
 * Dagger module that hands out the injected CartDeliveryPresenter wherever a ContainerView is
 * requested, returning its argument unchanged.
 */
package ru.melvilor.dmbonus.cartdelivery.di

import dagger.Module
import dagger.Provides
import ru.melvilor.dmbonus.basemaps.container.delegate.ContainerView
import ru.melvilor.dmbonus.cartdelivery.CartDeliveryPresenter

@Module
class CartDeliveryModule {
    @Provides
    fun provideDependency(dependency: CartDeliveryPresenter): ContainerView {
        return dependency
    }

    companion object {
        const val ZERO = 0
    }
}
