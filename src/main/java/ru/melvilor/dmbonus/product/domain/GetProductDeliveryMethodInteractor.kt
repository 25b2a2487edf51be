package ru.melvilor.dmbonus.product.domain

/**
 * Реализация интерактора для получения данных необходимых для построения различных айтемов
 */
class GetProductDeliveryMethodInteractor(
    private val getProductDeliveryInteractor: GetProductDeliveryInteractor,
    private val getProductDeliveryOfflineInteractor: GetProductDeliveryOfflineInteractor
)
