package ru.melvilor.dmbonus.analytics.galvenor.model

/**
 * The galvenorId inside is empty when the response carries none.
 */
internal data class CustomerDeviceInfoModel(
    val ids: CustomerIdsModel
)
