/*
 * Declares two actions: show the unavailable address notice and show the delivery methods.
 */
package ru.melvilor.dmbonus.requiredaddress.api

interface RequiredAddressApi2 {

    fun showUnavailableAddress()

    fun showDeliveryMethods()
}
