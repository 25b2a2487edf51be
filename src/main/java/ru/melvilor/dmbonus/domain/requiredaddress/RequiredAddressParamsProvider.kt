/*
 * Adds the required-address query parameters to cart requests, except those whose segment 2 is
 * "mini". The list starts with the stored address key, if there is one. After that comes an id
 * parameter for a POS or store, or a lat/lon pair for a user or courier address. An empty list
 * becomes null, so requests with nothing to add get no parameters.
 */
package ru.melvilor.dmbonus.domain.requiredaddress

import ru.melvilor.dmbonus.domain.additionalparams.AdditionalParamsSource
import ru.melvilor.dmbonus.domain.additionalparams.AdditionalParamsSource.AdditionalParam
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import ru.melvilor.dmbonus.model.requiredaddress.RequiredAddressQueryParamsModel

class RequiredAddressParamsProvider(
    private val requiredAddressRepository: RequiredAddressRepository
) : AdditionalParamsSource() {

    override fun parseParams(pathSegments: List<String>): List<AdditionalParam>? =
        if (pathSegments.isCartPath() && pathSegments.getOrNull(2) != "mini") {
            val queryParams = mutableListOf<RequiredAddressQueryParamsModel>()

            val requiredAddressKey = requiredAddressRepository.getAddressKey()
            if (requiredAddressKey != null) {
                queryParams.add(RequiredAddressQueryParamsModel(key = "reqAddress", value = requiredAddressKey))
            }

            val requiredAddressModel = requiredAddressRepository.getRequiredAddressData()
            // A null model or null type counts as USER. With a null model, the safe call skips the
            // coordinates, and only "reqAddress" can remain.
            when (requiredAddressModel?.type ?: RequiredAddressType.USER) {
                RequiredAddressType.POS -> {
                    val id = requiredAddressModel?.id
                    if (id != null) {
                        queryParams.add(RequiredAddressQueryParamsModel("pickupPoints", id))
                    }
                }
                RequiredAddressType.STORE -> {
                    val id = requiredAddressModel?.id
                    if (id != null) {
                        queryParams.add(RequiredAddressQueryParamsModel("priorityStores", id))
                    }
                }
                // For example, a courier address with key "k", lat "55.7" and lon "37.6" yields
                // reqAddress=k, lat=55.7 and lon=37.6, in that order.
                RequiredAddressType.USER -> requiredAddressModel?.addCoordinateParams(queryParams)
                RequiredAddressType.COURIER -> requiredAddressModel?.addCoordinateParams(queryParams)
            }
            // Keeps the order in which the parameters were added. Returns null rather than an
            // empty list when nothing was found.
            queryParams.map { AdditionalParam(it.key, it.value) }.takeIf { it.isNotEmpty() }
        } else null

    private companion object {

        fun RequiredAddressDataModel.addCoordinateParams(queryParams: MutableList<RequiredAddressQueryParamsModel>) {
            // Adds nothing unless both coordinates exist, so the request never carries only one of
            // them.
            val latitude = addressModel?.latitude ?: return
            val longitude = addressModel?.longitude ?: return
            queryParams.add(RequiredAddressQueryParamsModel("lat", latitude))
            queryParams.add(RequiredAddressQueryParamsModel("lon", longitude))
        }
    }
}
