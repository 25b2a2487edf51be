/*
 * Groups the about, invite, create and orders sections; Gson fills orders from the JSON key
 * get_orders rather than the property name.
 */
package ru.melvilor.dmbonus.domain.legacy.model.family

import com.google.gson.annotations.SerializedName

data class FamilyProfileInfo(
    val about: About,
    val invite: Invitation,
    val create: Create,
    @SerializedName("get_orders")
    val orders: Orders
)
