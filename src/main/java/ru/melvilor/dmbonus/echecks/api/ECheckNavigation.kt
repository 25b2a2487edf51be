/*
 * Declares the navigation contract for opening the two electronic-cheque email screens.
 */
package ru.melvilor.dmbonus.echecks.api

interface ECheckNavigation {

    fun openSuccessfulSentEmail()
    fun openDigitalChequesEmail()
}
