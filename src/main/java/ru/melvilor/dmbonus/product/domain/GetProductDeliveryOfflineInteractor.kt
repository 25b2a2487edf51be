package ru.melvilor.dmbonus.product.domain

/**
 * Реализация интерактора для получения данных необходимых для построения различных айтемов
 */
class GetProductDeliveryOfflineInteractor(
    private val productDeliveryRepository: ProductDeliveryRepository
)
