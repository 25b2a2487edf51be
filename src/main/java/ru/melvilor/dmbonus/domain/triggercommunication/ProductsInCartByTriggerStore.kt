package ru.melvilor.dmbonus.domain.triggercommunication

/**
 * @suppress
 */
class ProductsInCartByTriggerStore(
    val productsInCartByTriggerRepository: ProductsInCartByTriggerRepository
) {

}
