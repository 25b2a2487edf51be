/*
 * Holds the basket's chosen delivery and reads it back. setCourierDelivery saves a courier
 * delivery in the basket input storage and, unless told not to, pushes it to the checkout
 * repository on the IO dispatcher. getDelivery returns either that saved value or, when
 * useStoredDelivery is false, a BasketDelivery rebuilt from the checkout cart state, turning its
 * courier address or pickup point into the legacy Address and Store models. getStoreDelivery asks
 * the carts API for a per-store delivery calculation, and updateCourierAddress swaps the payload
 * of the current courier delivery, so both depend on which source useStoredDelivery selects.
 */
package ru.melvilor.dmbonus.domain.basket

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryMethod
import ru.melvilor.dmbonus.domain.cart.model.CartPickupPointType
import ru.melvilor.dmbonus.domain.cart.model.ShopType2
import ru.melvilor.dmbonus.domain.cart.CartCheckoutUseCase2
import ru.melvilor.dmbonus.domain.cartCheckout.CartCheckoutRepositoryUseCase5
import ru.melvilor.dmbonus.domain.cartCheckout.CheckoutInteractor
import ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutDataMapper
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.legacy.model.commons.MetroLine
import ru.melvilor.dmbonus.domain.legacy.model.commons.MetroStation
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StorePaymentMethodResponse
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload
import ru.melvilor.dmbonus.data.delivery.DeliveryMapper
import ru.melvilor.dmbonus.domain.delivery.model.StoreDeliveryModel
import ru.melvilor.dmbonus.network.carts.CartsApi
import ru.melvilor.dmbonus.zoo.R

class DeliveryProvider(
    internal val basketUserInputRepository: BasketUserInputStorage,
    featureFlags: FeatureFlagManager,
    private val cartCheckoutDataMapper: CartCheckoutDataMapper,
    val setCartCheckoutDeliveryPickupInteractor: CheckoutInteractor,
    val setCartCheckoutDeliveryCourierInteractor: CartCheckoutRepositoryUseCase5,
    private val getCurrentDeliveryBackwardCompatibilityInteractor: CartCheckoutUseCase2,
    private val cartsApi: CartsApi,
    private val deliveryMapper: DeliveryMapper,
) {

    /**
     * When true, getDelivery returns the delivery saved in basketUserInputRepository; when false,
     * it rebuilds one from the checkout cart state. Only setCourierDelivery changes it, and it
     * does so on every call.
     */
    var useStoredDelivery: Boolean = false

    /**
     * Passed with every courier update sent to the checkout repository.
     */
    val preferQuickPay by featureFlags.lazyBooleanFlag(FeatureFlag.PreferQuickPay)

    suspend fun setCourierDelivery(
        address: Address,
        payload: CourierAddressPayload,
        notifyCourier: Boolean = false,
        useStored: Boolean = false,
    ) {
        // Set first, so a later getDelivery reads the saved courier delivery when useStored is
        // true.
        useStoredDelivery = useStored
        val delivery = BasketDelivery.Courier(courierAddress = address, courierAddressPayload = payload)
        // The delivery is saved locally even when the checkout sync below is skipped.
        basketUserInputRepository.delivery = delivery
        // Sync the courier delivery to the checkout only when neither flag is set
        if (!notifyCourier && !useStored) {
            // The checkout call runs on Dispatchers.IO and suspends the caller until it returns.
            withContext(Dispatchers.IO) {
                setCartCheckoutDeliveryCourierInteractor.cartCheckoutRepository
                    .setCourier(cartCheckoutDataMapper.map(address, payload), preferQuickPay)
            }
        }
    }

    /**
     * Returns null when the cart state, its delivery, the courier address or the pickup point is
     * missing, or when the delivery type is neither COURIER nor PICKUP.
     */
    fun getDelivery(): BasketDelivery? {
        return if (useStoredDelivery) {
            basketUserInputRepository.delivery
        } else {
            when (getCurrentDeliveryBackwardCompatibilityInteractor.cartCheckoutRepository.getCartState()?.delivery?.type) {
                CartDeliveryMethod.COURIER -> {
                    // The return null here exits getDelivery itself, not only this branch.
                    val oldAddress = getCurrentDeliveryBackwardCompatibilityInteractor.cartCheckoutRepository
                        .getCartState()?.delivery?.address ?: return null
                    // The floor goes into the payload below.
                    val newAddress = Address(
                        street = oldAddress.street,
                        city = oldAddress.city,
                        house = oldAddress.house,
                        code = oldAddress.code,
                        lat = oldAddress.point?.lat,
                        lon = oldAddress.point?.lon
                    )
                    // The cart's flat becomes apartment, porch becomes entrance, and
                    // additionalInformation becomes comment.
                    val newPayload = CourierAddressPayload(
                        apartment = oldAddress.flat,
                        entrance = oldAddress.porch,
                        floor = oldAddress.floor,
                        comment = oldAddress.additionalInformation,
                        privateProperty = oldAddress.privateProperty
                    )
                    // The courier delivery is built fresh from cart state each time and is not
                    // saved to basketUserInputRepository.
                    BasketDelivery.Courier(courierAddress = newAddress, courierAddressPayload = newPayload)
                }
                CartDeliveryMethod.PICKUP -> {
                    // As with the courier branch, a missing point of service makes getDelivery
                    // return null.
                    val oldStore = getCurrentDeliveryBackwardCompatibilityInteractor.cartCheckoutRepository
                        .getCartState()?.delivery?.pointOfService ?: return null
                    // Missing info flags default to false, and missing metro line names or colors
                    // become "". Payment methods list offline before online, lowercased with
                    // Locale.ROOT so the device locale cannot change them. Card payment is looked
                    // up only in the offline list.
                    val store = Store(
                        storeCode = oldStore.code,
                        type = when (oldStore.type) {
                            CartPickupPointType.STORE -> StoreType.STORE
                            CartPickupPointType.PICKUP_POINT -> StoreType.POS
                            // An UNKNOWN pickup point type leaves the store type null.
                            CartPickupPointType.UNKNOWN -> null
                        },
                        subtype = when {
                            // This check comes first, so a pickup point gets the POS subtype
                            // whatever its shop kind; a STORE of an unlisted kind gets a null
                            // subtype.
                            oldStore.type == CartPickupPointType.PICKUP_POINT -> StoreSubType.POS
                            oldStore.info?.kind == ShopType2.DM -> StoreSubType.DM
                            oldStore.info?.kind == ShopType2.MINI -> StoreSubType.MINI
                            oldStore.info?.kind == ShopType2.ZOO -> StoreSubType.ZOO
                            oldStore.info?.kind == ShopType2.ESHE -> StoreSubType.ESHE
                            else -> null
                        },
                        title = oldStore.name,
                        address = oldStore.geo?.let { geo ->
                            Address(
                                address =
                                    listOfNotNull(
                                        geo.deliveryZoneCode, geo.cityName,
                                        geo.address?.street, geo.address?.house,
                                        geo.address?.apartment, geo.address?.entrance,
                                        geo.address?.subBuilding,
                                        geo.address?.floor?.let {
                                            // The floor is formatted through a string resource. A
                                            // null floor becomes "", which the filter below drops
                                            // along with any other empty part, while listOfNotNull
                                            // drops the null parts. For example, zone and city
                                            // present, street "A", house "5" and no other fields
                                            // give "zone, city, A, 5".
                                            getCurrentDeliveryBackwardCompatibilityInteractor.resourceManager.getFormattedString(
                                                R.string.checkout_floor_format, it.toInt()
                                            )
                                        } ?: "",
                                        geo.address?.housing
                                    )
                                        .filter { it != "" }.joinToString(", "),
                                region = geo.isoName,
                                city = geo.cityName,
                                street = geo.address?.street,
                                house = geo.address?.house,
                                iso = geo.iso,
                                lat = geo.position?.lat,
                                lon = geo.position?.lon
                            )
                        },
                        city = oldStore.geo?.cityName,
                        latitude = oldStore.geo?.position?.lat,
                        longitude = oldStore.geo?.position?.lon,
                        metro = oldStore.geo?.metro?.map { metroStation ->
                            MetroStation(title = metroStation.name, line = MetroLine(title = metroStation.line?.name ?: "", color = metroStation.line?.color ?: ""))
                        },
                        paymentMethods =
                            ((oldStore.payment?.offline ?: emptyList()) + (oldStore.payment?.online ?: emptyList()))
                                .map { StorePaymentMethodResponse(it.nameFromApi.lowercase(Locale.ROOT)) },
                        workingHours = oldStore.work?.description,
                        expressDelivery = oldStore.info?.hasExpress ?: false,
                        isPostomat = oldStore.info?.hasPostomat ?: false,
                        partialCheckoutAvailable = oldStore.info?.hasPartialCheckout ?: false,
                        fittingAvailable = oldStore.info?.hasFitting ?: false,
                        offlinePaymentCard = oldStore.payment?.offline?.contains(PaymentType.CARD) ?: false,
                        lat = oldStore.geo?.position?.lat,
                        long = oldStore.geo?.position?.lon,
                        id = oldStore.code,
                        region = oldStore.geo?.iso,
                        additionalInfoOne = oldStore.info?.additionalInfoOne,
                        additionalInfoOneStoreEnabled = oldStore.info?.additionalInfoOneStoreEnabled,
                        additionalInfoTwo = oldStore.info?.additionalInfoTwo,
                        additionalInfoTwoStoreEnabled = oldStore.info?.additionalInfoTwoStoreEnabled
                    )
                    BasketDelivery.Pickup(store = store)
                }
                else -> null
            }
        }
    }

    /**
     * The delivery of the basket's goods at one store (carts/{cartId}/delivery/calculation in the
     * store's region): buying in the store itself when the goods are sold only offline, pickup
     * otherwise. Null without a loaded cart or when the calculation has no entry for the store.
     */
    suspend fun getStoreDelivery(store: Store, isOnlyOffline: Boolean): StoreDeliveryModel? {
        val cartId = getCurrentDeliveryBackwardCompatibilityInteractor.cartCheckoutRepository.getCartState()?.cart?.id
            ?: return null
        // These two strings select the delivery method in the calculation request's filter.
        val method = if (isOnlyOffline) "IN_STORE" else "PICKUP_STORE"
        val calculation = withContext(Dispatchers.IO) {
            // The filter joins the store region and method; region "X" with isOnlyOffline false
            // gives "region.iso:X;deliveryMethod:PICKUP_STORE".
            deliveryMapper.map(cartsApi.getDeliveryCalculation(cartId, "region.iso:${store.region};deliveryMethod:$method"))
        }
        // storeCode wins over id. Stores built in getDelivery set both from the same pickup point
        // code.
        val code = store.storeCode ?: store.id
        // Only the first store with a matching code is used; a null code matches only entries
        // whose code is also null.
        return calculation.stores.firstOrNull { it.code == code }?.let {
            StoreDeliveryModel(it.availability, it.collectedAt, it.deliveryCost, it.deliveryMinThreshold)
        }
    }

    /**
     * Reads the current delivery through getDelivery, so when useStoredDelivery is false the
     * courier delivery comes from cart state and is then saved locally with the new payload.
     * Nothing is sent to checkout, and useStoredDelivery stays unchanged.
     */
    fun updateCourierAddress(courierAddressPayload: CourierAddressPayload) {
        val currentDelivery = getDelivery()

        // Pickup or missing deliveries are left as they are.
        if (currentDelivery != null && currentDelivery is BasketDelivery.Courier) {
            val newDelivery = currentDelivery.copy(courierAddressPayload = courierAddressPayload)
            basketUserInputRepository.delivery = newDelivery
        }
    }

}
