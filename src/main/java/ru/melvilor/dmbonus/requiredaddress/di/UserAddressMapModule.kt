/*
 * Binds UserAddressMapDelegate as the ContainerView for Dagger, so code that asks for a
 * ContainerView receives that delegate.
 */
package ru.melvilor.dmbonus.requiredaddress.di

import dagger.Module
import dagger.Provides
import ru.melvilor.dmbonus.basemaps.container.delegate.ContainerView
import ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.UserAddressMapDelegate

@Module
internal class UserAddressMapModule {

    @Provides
    fun provideMapDelegate(dependency: UserAddressMapDelegate): ContainerView = dependency
}
