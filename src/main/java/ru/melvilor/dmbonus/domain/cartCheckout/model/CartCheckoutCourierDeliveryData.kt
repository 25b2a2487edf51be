/*
 * Holds a courier delivery address as eleven nullable values: coordinates, address parts, a
 * private-property flag and free-text notes. Equality and copying stay generated by the data class
 * over all eleven properties. Only hashCode and toString are written by hand, and both cover that
 * same set, so equal instances still hash alike.
 */
package ru.melvilor.dmbonus.domain.cartCheckout.model

data class CartCheckoutCourierDeliveryData(
    val lat: Double?,
    val lon: Double?,
    val city: String?,
    val street: String?,
    val house: String?,
    val flat: String?,
    val porch: String?,
    val floor: String?,
    val privateProperty: Boolean?,
    val additionalInformation: String?,
    val code: String?
) {

    // Hash and string form follow the address order, not the constructor order.
    override fun hashCode(): Int {
        // Each null field adds 0 before the next multiply by 31, so an all-null instance hashes to
        // 0. Int overflow wraps silently. If only code is set, the result is code.hashCode() times
        // 31 cubed.
        var result = city?.hashCode() ?: 0
        result = result * 31 + (street?.hashCode() ?: 0)
        result = result * 31 + (house?.hashCode() ?: 0)
        result = result * 31 + (flat?.hashCode() ?: 0)
        result = result * 31 + (porch?.hashCode() ?: 0)
        result = result * 31 + (floor?.hashCode() ?: 0)
        result = result * 31 + (additionalInformation?.hashCode() ?: 0)
        result = result * 31 + (code?.hashCode() ?: 0)
        result = result * 31 + (lat?.hashCode() ?: 0)
        result = result * 31 + (lon?.hashCode() ?: 0)
        result = result * 31 + (privateProperty?.hashCode() ?: 0)
        return result
    }

    /**
     * Null fields print as the text null. Coordinates appear in full.
     */
    override fun toString(): String =
        "CartCheckoutCourierDeliveryData(city=$city, street=$street, house=$house, flat=$flat, porch=$porch, " +
            "floor=$floor, additionalInformation=$additionalInformation, code=$code, lat=$lat, lon=$lon, " +
            "privateProperty=$privateProperty)"
}
