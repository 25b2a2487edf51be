/*
 * Declares one navigation call that opens the service-fee screen.
 */
package ru.melvilor.dmbonus.servicefee.api.nav

interface ServiceFeeNavigation {

    fun openServiceFee()
}
