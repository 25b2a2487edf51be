/*
 * Declares two actions: show the unavailable address notice and show the delivery methods.
 */
package ru.melvilor.dmbonus.requiredaddress.common.api

interface RequiredAddressCommonApi {

    fun showUnavailableAddress()

    fun showDeliveryMethods()
}
