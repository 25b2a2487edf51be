package ru.melvilor.dmbonus.domain.triggercommunication

/**
 * @suppress
 */
class ProductsInCartByTriggerCache(
    val productsInCartByTriggerRepository: ProductsInCartByTriggerRepository
) {

}
