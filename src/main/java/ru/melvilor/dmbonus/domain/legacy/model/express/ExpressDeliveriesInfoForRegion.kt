package ru.melvilor.dmbonus.domain.legacy.model.express

import com.google.gson.annotations.SerializedName

/**
 * Описание условий доставки для региона: режим экспресс-доставки, типы и зоны.
 */
data class ExpressDeliveriesInfoForRegion(
    @SerializedName("express_mode")
    val expressMode: ExpressModeInfoForRegion?,
    @SerializedName("types")
    val types: ExpressDeliveryTypes?,
    @SerializedName("zones")
    val zones: ExpressDeliveryZones?
)
