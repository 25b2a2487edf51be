/*
 * Callback contract whose implementers receive a HighThresholdDeliveryArgs value through accept.
 */
package ru.melvilor.dmbonus.freethresholddelivery.api

import ru.melvilor.dmbonus.freethresholddelivery.api.model.HighThresholdDeliveryArgs

interface HighThresholdDeliveryListener {
    fun accept(args: HighThresholdDeliveryArgs)
}
