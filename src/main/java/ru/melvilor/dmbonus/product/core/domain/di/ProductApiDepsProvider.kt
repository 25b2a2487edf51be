/*
 * Exposes the product card interactor as a dependency, with a nested interface for objects that
 * hold such a provider.
 */
package ru.melvilor.dmbonus.product.core.domain.di

import ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor

interface ProductApiDepsProvider {

    fun provideProductCardInteractor(): ProductCardInteractor

    interface Provider {
        val productApiDepsProvider: ProductApiDepsProvider
    }
}
