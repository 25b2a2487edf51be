package ru.melvilor.dmbonus.product.domain

/**
 * Реализация интерактора для получения данных необходимых для построения различных айтемов
 */
class GetProductDeliveryInteractor(
    private val productDeliveryRepository: ProductDeliveryRepository
)
