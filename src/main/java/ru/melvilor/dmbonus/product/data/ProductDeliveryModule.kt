/*
 * Dagger module that binds the product delivery repository interface to its injected
 * implementation.
 */
package ru.melvilor.dmbonus.product.data

import dagger.Binds
import dagger.Module
import ru.melvilor.dmbonus.product.domain.ProductDeliveryRepository

@Module
interface ProductDeliveryModule {

    @Binds
    fun provideProductDeliveryRepository(impl: ProductDeliveryRepositoryImpl): ProductDeliveryRepository
}
