/*
 * Bundles a device description, optional subscription and form data, and a site into one cabinet
 * device request, reusing the subscription response models as its parts.
 */
package ru.melvilor.dmbonus.network.users.model.requests

import ru.melvilor.dmbonus.network.users.model.subscription.CabinetDeviceInfoResponse
import ru.melvilor.dmbonus.network.users.model.subscription.SubscriptionFormResponse
import ru.melvilor.dmbonus.network.users.model.subscription.SubscriptionResponse

/**
 * Only device and site must be given, because subscription and form default to null.
 */
data class CabinetDeviceInfoRequest(
    val device: CabinetDeviceInfoResponse,
    val subscription: SubscriptionResponse? = null,
    val form: SubscriptionFormResponse? = null,
    val site: String
)
