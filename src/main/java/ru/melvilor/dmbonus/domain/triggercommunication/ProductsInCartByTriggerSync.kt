package ru.melvilor.dmbonus.domain.triggercommunication

/**
 * @suppress
 */
class ProductsInCartByTriggerSync(
    val productsInCartByTriggerRepository: ProductsInCartByTriggerRepository
) {

}
