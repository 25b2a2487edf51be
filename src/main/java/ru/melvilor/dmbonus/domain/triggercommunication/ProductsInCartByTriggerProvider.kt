package ru.melvilor.dmbonus.domain.triggercommunication

/**
 * @suppress
 */
class ProductsInCartByTriggerProvider(
    val productsInCartByTriggerRepository: ProductsInCartByTriggerRepository
) {

}
