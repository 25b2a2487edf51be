package ru.melvilor.dmbonus.basemaps.container

/**
 * What a container calls with the message to show when courier delivery is not available
 * (SelectDeliveryMapViewModel passes its onCourierDeliveryNotAvailable).
 */
typealias CourierUnavailableReference = (message: String) -> Unit
