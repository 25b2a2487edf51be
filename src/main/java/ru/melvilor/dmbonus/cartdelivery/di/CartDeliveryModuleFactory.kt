/*
 * Dagger factory for the ContainerView binding: each get() pulls a CartDeliveryPresenter from its
 * provider and passes it through the static provideDependency, which returns the presenter as is
 * and ignores the module instance.
 */
package ru.melvilor.dmbonus.cartdelivery.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.melvilor.dmbonus.basemaps.container.delegate.ContainerView
import ru.melvilor.dmbonus.cartdelivery.CartDeliveryPresenter

class CartDeliveryModuleFactory(
    private val module: CartDeliveryModule,
    private val dependencyProvider: Provider<CartDeliveryPresenter>,
) : Factory<ContainerView> {
    override fun get(): ContainerView {
        return provideDependency(
            module,
            dependencyProvider.get(),
        )
    }

    companion object {
        /**
         * JvmStatic lets Java callers reach this without the companion object.
         */
        @JvmStatic
        fun provideDependency(
            instance: CartDeliveryModule,
            dependency: CartDeliveryPresenter,
        ): ContainerView {
            return dependency
        }
    }
}
