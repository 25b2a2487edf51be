/*
 * Holds one shared DeliveryPolygonGeometry in a flow that starts from a geometry built with an
 * empty list; StoreDeliveryLoader writes mutableState, and state exposes the same value read-only.
 */
package ru.melvilor.dmbonus.domain.instoreplus

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.domain.delivery.DeliveryApi2
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryPolygonGeometry

class DeliveryStateHolder(
    val deliveryRepository: DeliveryApi2
) {

    val mutableState: MutableStateFlow<DeliveryPolygonGeometry> = MutableStateFlow(
        DeliveryPolygonGeometry(
            listOf()
        )
    )

    val state: StateFlow<DeliveryPolygonGeometry> = mutableState.asStateFlow()
}
