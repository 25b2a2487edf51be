package ru.melvilor.dmbonus.domain.triggercommunication

/**
 * @suppress
 */
class ProductsInCartByTriggerCache(
    val repository: ProductsInCartByTriggerRepository
) {

}
