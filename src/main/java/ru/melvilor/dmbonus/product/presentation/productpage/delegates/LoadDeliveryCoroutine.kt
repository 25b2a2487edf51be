/*
 * Loads a lightweight delivery summary for one product or composite id and records the result on
 * the shared ProductDeliveryDelegate. Inside runCatching, the owner's state becomes progress. The
 * query parameters come either from the required-address flow or from the owner's stores and user
 * addresses, with the region iso taken from the current region. The outcome then sets the owner's
 * load state, request state and delivery fields, reports delivery info for the page id, and
 * notifies the parent listener.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.basemaps.courier.MultiBranchAction
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

class LoadDeliveryCoroutine(
    private val owner: ProductDeliveryDelegate,
    private val productOrCompositeId: String?,
    private val pageId: String
) {
    /**
     * Every exception from building or running the request is caught, reported, and handled by the
     * error branch below, and is never rethrown.
     */
    suspend operator fun invoke() {
        val result =
            runCatching {
                val repository = owner.repository
                // Progress is set and the parent listener notified before the request runs, and
                // the listener is notified again once the request settles.
                owner.state = RequestState.Progress()
                owner.parentListener?.onSuccess()
                if (owner.useAddressFlow.value) {
                    val requiredAddress = owner.requiredAddress.getRequiredAddressData()
                    // Types other than STORE or POS, including a null required address, are looked
                    // up by the coordinates of a matched user address.
                    if (requiredAddress?.type != RequiredAddressType.STORE &&
                        requiredAddress?.type != RequiredAddressType.POS
                    ) {
                        // The user's address matching the required one by id or by coordinates
                        val address =
                            owner.userAddresses?.firstOrNull {
                                it.id == requiredAddress?.id ||
                                    (it.latitude == requiredAddress?.addressModel?.latitude &&
                                        it.longitude == requiredAddress?.addressModel?.longitude)
                            }
                        repository.deliveryRepository.getLightWeightDelivery(
                            productOrCompositeId.orEmpty(),
                            repository.regionProvider.getCurrentRegion().iso,
                            null,
                            if (address?.latitude != null && address.longitude != null) {
                                // Coordinates are sent as latitude_longitude, so 55.75 and 37.61
                                // become "55.75_37.61"; with no matched address that has both
                                // values, null is sent.
                                listOf("${address.latitude}_${address.longitude}")
                            } else {
                                null
                            }
                        )
                    } else {
                        // For STORE or POS, the required address id is sent as the only store id,
                        // with no coordinates.
                        repository.deliveryRepository.getLightWeightDelivery(
                            productOrCompositeId.orEmpty(),
                            repository.regionProvider.getCurrentRegion().iso,
                            listOf(requiredAddress?.id ?: ""),
                            null
                        )
                    }
                } else {
                    val productId = productOrCompositeId.orEmpty()
                    // Stores without an id are dropped, and a null store or address list sends
                    // null rather than an empty list.
                    val storeIds = owner.stores?.mapNotNull { it.id }
                    val coordinates =
                        owner.userAddresses
                            ?.filter { it.latitude != null && it.longitude != null }
                            ?.map { "${it.latitude}_${it.longitude}" }
                    repository.deliveryRepository.getLightWeightDelivery(
                        productId,
                        repository.regionProvider.getCurrentRegion().iso,
                        storeIds,
                        coordinates
                    )
                }
            }
                .onFailure {
                    owner.errorReporter.reportError(
                        thr = it,
                        message = CallerFinder.findCaller(),
                        false,
                        true
                    )
                }
        result.onSuccess {
            owner.lastUpdated = System.currentTimeMillis()
            owner.loadState = LoadState.SUCCESS
            owner.state = RequestState.Idle
            owner.delivery = it
            // True when no regional delivery has a date
            val allDatesEmpty = it.regionInfo?.deliveries?.all { delivery -> delivery.date == null }
            // all() is true for an empty deliveries list, while a null regionInfo or deliveries
            // list gives null here and so false.
            owner.allDatesEmpty = allDatesEmpty == true
            owner.deliveryLoaded.value = true
            owner.parentListener?.onSuccess()
            // Reported with a null exception on success and with the failure in the error branch
            // below, so each load reports once for this page id.
            owner.reportDeliveryInfoError(
                pageId = pageId,
                exception = null
            )
        }
        val exception = result.exceptionOrNull()
        if (exception != null) {
            owner.loadState = LoadState.ERROR
            owner.reportDeliveryInfoError(
                pageId = pageId,
                exception = exception
            )
            val errorText = owner.resManager.getString(R.string.error_delivery_button_text)
            // The reload action is a MultiBranchAction built from this owner and the page id.
            owner.state = RequestState.Error(
                errorMessage = errorText,
                errorDescription = null,
                reloadClicked = MultiBranchAction(2, owner, pageId)
            )
            owner.parentListener?.onSuccess()
        }
    }
}
