/*
 * Plain pair of sms and phone flags; not Parcelable, unlike its neighbours.
 */
package ru.melvilor.dmbonus.model.basket

data class Notification(
        val sms: Boolean,
        val phone: Boolean
)
