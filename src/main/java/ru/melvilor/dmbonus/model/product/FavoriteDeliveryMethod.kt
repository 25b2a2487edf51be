/*
 * Display data for one favorite delivery method, plus a click callback. Because the callback is a
 * lambda, the generated equals compares it by identity.
 */
package ru.melvilor.dmbonus.model.product

data class FavoriteDeliveryMethod(
    val id: String,
    val type: String,
    val place: String,
    val time: String,
    val isAvailable: Boolean?,
    val typeIcon: Int = 0,
    val favoriteDeliveryMethodClicked: () -> Unit
) {

    override fun toString(): String {
        return "FavoriteDeliveryMethod(id=$id, type=$type, place=$place, time=$time, isAvailable=$isAvailable, typeIcon=$typeIcon, favoriteDeliveryMethodClicked=$favoriteDeliveryMethodClicked)"
    }
}
