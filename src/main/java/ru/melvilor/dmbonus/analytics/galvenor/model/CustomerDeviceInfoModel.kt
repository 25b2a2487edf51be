package ru.melvilor.dmbonus.analytics.galvenor.model

/**
 * The galvenorId inside is empty when the response carries none.
 */
data class CustomerDeviceInfoModel(
    val ids: CustomerIdsModel
)
