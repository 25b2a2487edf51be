/*
 * Turns the current basket delivery into a required address and applies it through the interactor.
 * For courier delivery it builds an address model from the courier address. That model reuses the
 * given model's id when the coordinates match, and otherwise it is saved under a new random id.
 * For pickup the store is selected and mapped. Any other delivery keeps the given model, retyped
 * as courier. Storage calls run on the injected IO dispatcher, and two stage-3 preference keys are
 * cleared at the end.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import java.util.UUID

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.checkout.domain.CheckoutExceptionHandler
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressMapper
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.delegate.unsafeLazy

class RequiredAddressDelegate(
    internal val requiredAddressInteractor: RequiredAddressInteractor,
    private val deliveryInteractor: DeliveryProvider,
    private val requiredAddressMapper: RequiredAddressMapper,
    private val dmPreferences: AppPreferences,
    internal val generalExceptionHandlerDelegate: CheckoutExceptionHandler,
    private val feature: FeatureFlagManager,
    private val ioDispatcher: CoroutineDispatcher
) : BaseDelegate() {
    /**
     * Reads the RequiredAddressThirdStage flag on first access and caches the result for later
     * reads.
     */
    internal val lazyDependency = unsafeLazy {
        feature.isEnabled(FeatureFlag.RequiredAddressThirdStage)
    }

    suspend fun applyRequiredAddress(model: RequiredAddressDataModel, useDefaultAddress: Boolean) {
        // With no current delivery the method returns at once, applying nothing and leaving both
        // preference keys untouched.
        val delivery = deliveryInteractor.getDelivery() ?: return
        val addressModel = model.addressModel
        val requiredAddress = when (delivery) {
            is BasketDelivery.Courier -> {
                val address = delivery.courierAddress
                var newAddressModel = UserAddressModel.EMPTY.copy(
                    city = address.city,
                    cityCode = address.cityCode,
                    house = address.house,
                    street = address.street,
                    latitude = address.lat.toString(),
                    longitude = address.lon.toString(),
                    iso = address.iso,
                )

                // The same coordinates keep the id of the stored address, a new address gets a fresh id and is saved
                if (
                    newAddressModel.latitude == addressModel?.latitude &&
                    newAddressModel.longitude == addressModel?.longitude
                ) {
                    newAddressModel = newAddressModel.copy(id = model.id)
                } else {
                    // Also taken when the given model has no address, since its null coordinates
                    // never equal the strings built above.
                    newAddressModel = newAddressModel.copy(id = UUID.randomUUID().toString())
                    withContext(ioDispatcher) {
                        requiredAddressInteractor.saveUserAddress(newAddressModel, useDefaultAddress)
                    }
                }
                requiredAddressMapper.fromUserAddress(newAddressModel)
            }
            is BasketDelivery.Pickup -> {
                // A store without an id is not selected, but it is still mapped and applied.
                if (delivery.store.id != null) {
                    withContext(ioDispatcher) {
                        requiredAddressInteractor.selectStore(delivery.store)
                    }
                }
                requiredAddressMapper.fromStore(delivery.store)
            }
            else -> {
                model.copy(type = RequiredAddressType.COURIER)
            }
        }
        requiredAddressInteractor.applyRequiredAddress(requiredAddress, true)
        // Cleared only after the address is applied, so an exception in the steps above leaves
        // both keys in place.
        dmPreferences.remove("required_address_data_first_order_stage_3")
        dmPreferences.remove("required_address_data_first_order_user_adderss_model_stage_3")
    }
}
