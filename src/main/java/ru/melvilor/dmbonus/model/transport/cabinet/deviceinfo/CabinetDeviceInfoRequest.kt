package ru.melvilor.dmbonus.model.transport.cabinet.deviceinfo

import ru.melvilor.dmbonus.model.transport.cabinet.subscription.SubscriptionDto

/**
 * Структура запроса с информацией об устройстве
 */
data class CabinetDeviceInfoRequest(
    val device: CabinetDeviceInfo,
    val subscription: SubscriptionDto? = null
)
