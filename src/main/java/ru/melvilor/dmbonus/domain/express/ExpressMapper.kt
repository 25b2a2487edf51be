/*
 * Converts legacy express delivery zones and delivery types into their usersapi model
 * counterparts, copying fields one to one with no computation.
 */
package ru.melvilor.dmbonus.domain.express

import ru.melvilor.dmbonus.domain.legacy.model.express.ExpressDeliveryType
import ru.melvilor.dmbonus.domain.legacy.model.express.ExpressDeliveryZone
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDeliveryThresholdsModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDeliveryTimeModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDeliveryTypeModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDeliveryZoneModel

/**
 * Keeps list order and size. Inside each let, it is the nested object, so a null thresholds,
 * prices or deliveryTime stays null in the model.
 */
fun List<ExpressDeliveryZone>.toZoneModels() = map {
    ExpressDeliveryZoneModel(
        thresholds = it.thresholds?.let { ExpressDeliveryThresholdsModel(it.min, it.special) },
        prices = it.prices?.let { ExpressDeliveryTypeModel(it.special, it.standard) },
        deliveryTime = it.deliveryTime?.let { ExpressDeliveryTimeModel(it.min, it.max) }
    )
}

/**
 * Copies special then standard, the same argument order used for zone prices above.
 */
fun ExpressDeliveryType.toDeliveryTypeModel() =
    ExpressDeliveryTypeModel(prices.special, prices.standard)
