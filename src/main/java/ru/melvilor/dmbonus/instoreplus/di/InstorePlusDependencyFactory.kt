/*
 * Dagger factory holder whose static provider exposes the delivery address toolbar delegate as the
 * ContainerView binding, returning the same instance it receives.
 */
package ru.melvilor.dmbonus.instoreplus.di

import dagger.internal.Factory
import ru.melvilor.dmbonus.basemaps.container.delegate.ContainerView
import ru.melvilor.dmbonus.instoreplus.presentation.choosedeliveryaddress.DeliveryAddressToolbarDelegate

abstract class InstorePlusDependencyFactory : Factory<ContainerView> {
    companion object {
        @JvmStatic
        fun provideDependency(
            module: InstorePlusModule,
            dependency: DeliveryAddressToolbarDelegate
        ): ContainerView = dependency
    }
}
