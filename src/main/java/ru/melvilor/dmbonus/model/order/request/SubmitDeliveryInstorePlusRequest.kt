/*
 * Request body for submitting a delivery, carrying the address, optional delivery details, an
 * optional binding id and optional recipient contact data.
 */
package ru.melvilor.dmbonus.model.order.request

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.basket.DeliveryAddress
import ru.melvilor.dmbonus.model.basket.GroupDeliveryBody

data class SubmitDeliveryInstorePlusRequest(
    val address: DeliveryAddress,
    val deliveryInfo: GroupDeliveryBody?,
    val bindingId: String?,
    @SerializedName("contact") val recipientInfo: RecipientInfo?,
) {
    /**
     * Recipient contact block that Gson writes under the JSON key "contact".
     */
    data class RecipientInfo(
        val customer: String,
        val phone: String,
        val email: String,
        val emailSubscription: Boolean
    )
}
