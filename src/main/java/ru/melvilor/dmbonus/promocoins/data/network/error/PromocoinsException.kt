/*
 * Closed set of two singleton exceptions, so a when over them needs no else branch.
 */
package ru.melvilor.dmbonus.promocoins.data.network.error

sealed class PromocoinsException : Exception() {

    data object ProductSoldOutException : PromocoinsException()

    data object PromocoinsGeneralException : PromocoinsException()
}
