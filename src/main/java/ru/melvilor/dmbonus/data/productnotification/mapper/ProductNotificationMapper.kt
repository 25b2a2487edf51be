/*
 * Converts a possibly null network response for a product notification into the domain model used
 * by the app.
 */
package ru.melvilor.dmbonus.data.productnotification.mapper

import ru.melvilor.dmbonus.domain.model.ProductNotificationModel
import ru.melvilor.dmbonus.network.users.model.productnotification.response.ProductNotificationResponse

object ProductNotificationMapper {

    /**
     * A null response or any null field becomes an empty string, so a null input yields a model
     * whose five fields are all empty.
     */
    fun toProductNotification(
        response: ProductNotificationResponse?
    ): ProductNotificationModel {
        return ProductNotificationModel(
                id = response?.id ?: "",
                email =  response?.email ?: "",
                productId =  (response?.productId ?: ""),
                region = response?.region ?: "",
                site =  response?.site ?: ""
        )
    }
}
