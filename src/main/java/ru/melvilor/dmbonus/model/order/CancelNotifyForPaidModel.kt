/*
 * Groups two non-null strings, common and ru, in one value.
 */
package ru.melvilor.dmbonus.model.order

data class CancelNotifyForPaidModel(val common: String, val ru: String)
