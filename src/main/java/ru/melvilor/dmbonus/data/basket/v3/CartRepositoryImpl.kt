/*
 * Keeps a local copy of the checkout cart in step with a remote cart service. Most calls fetch an
 * access token, send one request through the checkout API, then pass the returned cart to
 * updateCart. updateCart maps it, rebuilds the in-memory product index, stores the model in the
 * shared holder, records the first promo code and reports the cart's errors. Quantity, membership
 * and delivery queries answer from that index or from the stored model, so they reflect only the
 * last cart that went through updateCart. A buy-now flag set through setBuyNow picks the cart type
 * string for most requests and which endpoint submits the order. Submitting maps the response into
 * a submit model, dividing money amounts by a power of ten taken from the currency precision and
 * held in a shared divider.
 */
package ru.melvilor.dmbonus.data.basket.v3

import java.math.BigDecimal
import ru.melvilor.dmbonus.ext.orZero as orZeroDouble
import ru.melvilor.dmbonus.data.basket.mapper.BigDecimalDivider
import ru.melvilor.dmbonus.data.basket.mapper.CartCourierAddressMapper
import ru.melvilor.dmbonus.data.basket.mapper.CartProductInCartStatusResponseMapper
import ru.melvilor.dmbonus.data.basket.mapper.CartResponseMapper
import ru.melvilor.dmbonus.data.basket.mapper.SberPayPaymentDataMapper
import ru.melvilor.dmbonus.data.basket.v3.error.CartErrorReporter
import ru.melvilor.dmbonus.data.cart.CartModelHolder
import ru.melvilor.dmbonus.domain.basket.LastAppliedPromoCodeStore
import ru.melvilor.dmbonus.domain.cart.ext.variantId
import ru.melvilor.dmbonus.domain.cart.model.CartKind
import ru.melvilor.dmbonus.domain.cart.model.CartCurrencyModel
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryMethod
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryVariantsModel
import ru.melvilor.dmbonus.domain.cart.model.CartPromocodeModel
import ru.melvilor.dmbonus.domain.cart.model.CartProductsInCartStatusModel
import ru.melvilor.dmbonus.domain.cart.model.CartRecipientInfoModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cart.model.CartTariff
import ru.melvilor.dmbonus.domain.cart.model.FulfillmentType
import ru.melvilor.dmbonus.domain.cart.model.submit.CartSubmitAddressModel
import ru.melvilor.dmbonus.domain.cart.model.submit.CartSubmitAuthModel
import ru.melvilor.dmbonus.domain.cart.model.submit.CartSubmitBonusPaymentModel
import ru.melvilor.dmbonus.domain.cart.model.submit.CartSubmitDeliveryAddressModel
import ru.melvilor.dmbonus.domain.cart.model.submit.CartSubmitDolyamePaymentDataModel
import ru.melvilor.dmbonus.domain.cart.model.submit.CartSubmitEntryModel
import ru.melvilor.dmbonus.domain.cart.model.submit.CartSubmitHalykPaymentModel
import ru.melvilor.dmbonus.domain.cart.model.submit.CartSubmitItemModel
import ru.melvilor.dmbonus.domain.cart.model.submit.CartSubmitModel
import ru.melvilor.dmbonus.domain.cart.model.submit.CartSubmitOrderModel
import ru.melvilor.dmbonus.domain.cart.model.submit.CartSubmitPartnerDataModel
import ru.melvilor.dmbonus.domain.cart.model.submit.CartSubmitPointModel
import ru.melvilor.dmbonus.domain.cart.model.submit.CartSubmitProductModel
import ru.melvilor.dmbonus.domain.cart.repository.CartChangeRepository
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cart.repository.LoadingStatusStore
import ru.melvilor.dmbonus.domain.cartCheckout.DeliveryInteractor
import ru.melvilor.dmbonus.domain.cartCheckout.model.CartCheckoutCourierDeliveryData
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.LastAppliedPromoCodeModel
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartAddGiftCardRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartAddPromocodeRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartBuyNowCourierAddressRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartBuyNowCourierPointRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartBuyNowCourierRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartBuyNowPickupRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartChangeGiftCardStatusRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartChangeProductCountRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartDeletePromocodeRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartEnableBonusCardRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartEnableDonationRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartSelectBonusCardTypeRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartSetDeliveryRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartSetPickupRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartSetRecipientMiddleNameRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartSetRecipientRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.submit.CartSubmitRequest
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartRootResponse
import ru.melvilor.dmbonus.network.carts.v4.CartsCheckoutV4Api
import ru.melvilor.dmbonus.user.api.UserSelfRepository

/**
 * Implements CartRepository over the checkout API. CartModelHolder is where updateCart puts the
 * last mapped cart. The mapper typed BigDecimalDivider carries a mutable divisor, which
 * saveCustomerDetails sets before it maps any amount.
 */
class CartRepositoryImpl(
    private val tokenRepository: TokenRepository,
    cartsApiV4: CartsCheckoutV4Api,
    private val cartResponseMapper: CartResponseMapper,
    private val cartRequestMapper: CartCourierAddressMapper,
    private val lastCartStorage: CartModelHolder,
    private val userRepository: UserSelfRepository,
    private val cartEventHolder: CartChangeRepository,
    private val productCurrentActionHolder: LoadingStatusStore,
    private val cartSubmitResponseMapper: BigDecimalDivider,
    private val cartProductInCartStatusResponseMapper: CartProductInCartStatusResponseMapper,
    private val basketPromoInteractor: LastAppliedPromoCodeStore,
    private val cartLoadErrorReporter: CartErrorReporter
) : CartRepository {

    /**
     * Kept as a field because the constructor parameter on its own is not a property; every
     * request below goes through it.
     */
    private val cartsCheckoutApi = cartsApiV4
    /**
     * Set only through setBuyNow. It chooses the cart type string in most requests and
     * whether saveCustomerDetails uses submit or submitBuynow.
     */
    private var isBuyNow = false
    /**
     * Read by isCartEmpty and written only by setCartEmpty. Nothing else in this class touches it,
     * so it does not follow cartItems.
     */
    private var isEnabled = false
    /**
     * Index of the entries from the last cart passed to updateCart, keyed by product code. The key
     * is an empty string when an entry has no product or no code. It is cleared and refilled on
     * every updateCart, so quantity, membership and count queries see only the latest stored cart.
     */
    private val cartItems = mutableMapOf<String, CartDeliveryEntriesModel>()

    /**
     * Asks for the cached token rather than forcing a reload. Each request passes it as the
     * receiver of with, so this inside those blocks is the token string.
     */
    private suspend fun fetchToken(): String = tokenRepository.fetchToken(forceReload = false)

    /**
     * Queries whether the user's cart products are available. A null flag in the response becomes
     * false. The result is neither stored nor indexed.
     */
    override suspend fun refresh(): CartProductsInCartStatusModel = with(fetchToken()) {
        cartsCheckoutApi.getProductInCartStatus(this, userRepository.fetchUserToken())
    }.let { response ->
        CartProductsInCartStatusModel(
            allAvailableForDelivery = response.allAvailableForDelivery == true,
            isApartmentRequired = response.isApartmentRequired == true
        )
    }

    /**
     * Sends the new count for one SKU. Like the other calls, the buy-now query flag is sent as
     * true or as null, never as false. The response replaces the stored cart through updateCart.
     */
    override suspend fun changeQuantity(
        productId: ProductUniqueId,
        quantity: Int,
        cartId: String?,
        buyNow: Boolean
    ): CartRootModel {
        // The change event goes out before the request, so it has already been emitted even if the
        // request then throws.
        cartEventHolder.emitChange(isMiniCart = false)
        val request = CartChangeProductCountRequest(quantity)
        return with(fetchToken()) {
            cartsCheckoutApi.addToCart(
                this,
                productId.skuId,
                cartId,
                if (buyNow) true else null,
                request
            )
        }.also {
            // Runs only when the request returned. If the request throws, the product is not
            // marked loaded.
            productCurrentActionHolder.markLoaded(productId)
        }.let {
            // Maps the response, stores it and reports its errors; the mapped model is what the
            // caller gets.
            updateCart(it)
        }
    }

    /**
     * Sends only the recipient's middle name. The cart type string follows the stored isBuyNow
     * field, while the buyNow argument sets only the query flag, so the two are independent.
     */
    override suspend fun selectPickupPoint(
        middleName: String,
        cartId: String?,
        buyNow: Boolean,
    ): CartRootModel {
        return with(fetchToken()) {
            val cartType = if (isBuyNow) "buynow" else "main"
            // Here the event is emitted after the token is fetched but still before the request.
            cartEventHolder.emitChange(isMiniCart = false)
            cartsCheckoutApi.setRecipientMiddleName(
                this,
                cartId,
                cartType,
                if (buyNow) true else null,
                CartSetRecipientMiddleNameRequest(middleName)
            )
        }.let {
            updateCart(it)
        }
    }

    /**
     * Adds a promo code, passing isCheckout through unchanged. Afterwards updateCart records
     * whichever code the server lists first, which need not be this one.
     */
    override suspend fun checkPromo(
        cartId: String?,
        promocode: String,
        isCheckout: Boolean,
        buyNow: Boolean
    ): CartRootModel {
        cartEventHolder.emitChange(isMiniCart = false)
        return with(fetchToken()) {
            cartsCheckoutApi.addPromocode(
                this,
                cartId,
                isCheckout,
                if (isBuyNow) "buynow" else "main",
                if (buyNow) true else null,
                CartAddPromocodeRequest(promocode)
            )
        }.let {
            updateCart(it)
        }
    }

    /**
     * Has no override, so it is not part of CartRepository. Unlike checkPromo it emits no change
     * event. It turns one gift card on or off by its id.
     */
    suspend fun changeGiftCardStatus(
        cartId: String?,
        giftCardId: String,
        isActive: Boolean,
        buyNow: Boolean
    ): CartRootModel {
        return with(fetchToken()) {
            cartsCheckoutApi.changeGiftCardStatus(
                this,
                giftCardId,
                cartId,
                if (isBuyNow) "buynow" else "main",
                if (buyNow) true else null,
                CartChangeGiftCardStatusRequest(isActive)
            )
        }.let {
            updateCart(it)
        }
    }

    /**
     * Removes the given promo code. updateCart then records the first remaining code, or an empty
     * string when none is left.
     */
    override suspend fun delete(
        cartId: String?,
        promoCode: String,
        buyNow: Boolean
    ): CartRootModel {
        cartEventHolder.emitChange(isMiniCart = false)
        return with(fetchToken()) {
            cartsCheckoutApi.deletePromocode(
                this,
                cartId,
                if (isBuyNow) "buynow" else "main",
                if (buyNow) true else null,
                CartDeletePromocodeRequest(promoCode)
            )
        }.let {
            updateCart(it)
        }
    }

    /**
     * Sends the kind's API name as the bonus card type. Unlike the promo and gift card calls, this
     * request also carries the user token.
     */
    override suspend fun selectCartKind(kind: CartKind, buyNow: Boolean): CartRootModel {
        val requestV2 = CartSelectBonusCardTypeRequest(kind.nameFromApi)
        return with(fetchToken()) {
            cartsCheckoutApi.selectBonusCardType(
                this,
                userRepository.fetchUserToken(),
                if (isBuyNow) "buynow" else "main",
                if (buyNow) true else null,
                requestV2
            )
        }.let {
            updateCart(it)
        }
    }

    /**
     * Preview counterpart of setPickup with the same request body. The caller gets the mapped
     * model, but getProductQuantity, isInCart and totalCount keep answering from the previous
     * cart.
     */
    override suspend fun getPickup(pickupId: String, buyNow: Boolean): CartRootModel {
        val request = CartSetPickupRequest(pickupId)
        val buyNowFlag = if (buyNow) true else null
        return with(fetchToken()) {
            cartsCheckoutApi.getPickup(this, userRepository.fetchUserToken(), buyNowFlag, request)
        }.let { response ->
            // Only maps the response and reports its errors, the stored cart stays as it is
            cartResponseMapper.mapCart(response).also {
                reportErrors(it)
            }
        }
    }

    /**
     * Commits the pickup point, and the response replaces the stored cart and the index.
     */
    override suspend fun setPickup(pickupId: String, buyNow: Boolean): CartRootModel {
        val request = CartSetPickupRequest(pickupId)
        val buyNowFlag = if (buyNow) true else null
        return with(fetchToken()) {
            cartsCheckoutApi.setPickup(this, userRepository.fetchUserToken(), buyNowFlag, request)
        }.let {
            updateCart(it)
        }
    }

    /**
     * Courier preview built from the same mapped request as setCourier. As with getPickup, the
     * index keeps the previous cart.
     */
    override suspend fun getCourier(data: CartCheckoutCourierDeliveryData, buyNow: Boolean): CartRootModel {
        val request = cartRequestMapper.toCourierRequest(data)
        val buyNowFlag = if (buyNow) true else null
        return with(fetchToken()) {
            cartsCheckoutApi.getCourier(this, userRepository.fetchUserToken(), buyNowFlag, request)
        }.let { response ->
            // Only maps the response and reports its errors, the stored cart stays as it is
            cartResponseMapper.mapCart(response).also {
                reportErrors(it)
            }
        }
    }

    /**
     * Commits the courier delivery. selectCourierDelivery forwards here and passes its
     * refreshKinds argument as the buy-now flag.
     */
    override suspend fun setCourier(data: CartCheckoutCourierDeliveryData, buyNow: Boolean): CartRootModel {
        val request = cartRequestMapper.toCourierRequest(data)
        val buyNowFlag = if (buyNow) true else null
        return with(fetchToken()) {
            cartsCheckoutApi.setCourier(this, userRepository.fetchUserToken(), buyNowFlag, request)
        }.let {
            updateCart(it)
        }
    }

    /**
     * Returns only what setCartEmpty last stored, which is false before the first call. It does
     * not inspect cartItems, unlike isEmpty.
     */
    override fun isCartEmpty(): Boolean = isEnabled

    fun setCartEmpty(isCartEmpty: Boolean) {
        this.isEnabled = isCartEmpty
    }

    /**
     * Read from the stored model. The list is empty before any cart is stored or when the cart has
     * no promo list.
     */
    override fun getPromocodes(): List<CartPromocodeModel> = lastCartStorage.cart?.cart?.promocodeList.orEmpty()

    /**
     * A product missing from the index has quantity 0, so it passes only for quantities of 0 or
     * less. Example: with 3 in the cart, asking for 2 gives true and asking for 4 gives false.
     */
    override fun isQuantityValid(productId: ProductUniqueId, quantity: Int) =
        getProductQuantity(productId) >= quantity

    /**
     * Unlike the other calls, the cart type string comes from the buyNow argument and the query
     * flag from the isBuyNow argument. That parameter shadows the field, so the stored flag is not
     * read here.
     */
    override suspend fun loadDelivery(
        buyNow: Boolean,
        isBuyNow: Boolean
    ): CartRootModel {
        return with(fetchToken()) {
            cartsCheckoutApi.getCartCheckout(
                this,
                userRepository.fetchUserToken(),
                if (buyNow) "buynow" else "main",
                if (isBuyNow) true else null
            )
        }.let {
            updateCart(it)
        }
    }

    /**
     * Adds a gift card by number and PIN, and the response replaces the stored cart. No change
     * event is emitted.
     */
    override suspend fun addGiftCard(
        cardNumber: String,
        pin: String,
        cartId: String?,
        buyNow: Boolean
    ): CartRootModel {
        return with(fetchToken()) {
            cartsCheckoutApi.addGiftCard(
                this,
                cartId,
                if (isBuyNow) "buynow" else "main",
                if (buyNow) true else null,
                CartAddGiftCardRequest(cardNumber, pin)
            )
        }.let {
            updateCart(it)
        }
    }

    /**
     * Starts a buy-now order for one SKU at a pickup point. The returned cart is not mapped or
     * stored; only its hasRecipientInfo flag is returned, with null counting as false.
     */
    override suspend fun buyNowPickup(pickupId: String, productId: ProductUniqueId, cartId: String?): Boolean {
        cartEventHolder.emitChange(isMiniCart = false)
        return with(fetchToken()) {
                cartsCheckoutApi.buyNowPickup(
                    this,
                    cartId,
                    CartBuyNowPickupRequest(productId.skuId, pickupId)
                )
            }.hasRecipientInfo == true
    }

    /**
     * Rebuilds a ProductUniqueId from each entry's variant and SKU, using an empty SKU when the
     * product is null, and compares it with the argument. It returns the first match's quantity,
     * or 0 when nothing matches. Since updateCart merges entries by code, one code yields one
     * entry with the summed count.
     */
    override fun getProductQuantity(productId: ProductUniqueId): Int {
        return cartItems.values.firstOrNull {
            ProductUniqueId(it.product.variantId, it.product?.skuId ?: "") == productId
        }?.quantity.orZeroInt()
    }

    /**
     * Matches by the same rebuilt id as getProductQuantity. It returns false while the index is
     * empty.
     */
    override fun isInCart(productId: ProductUniqueId): Boolean {
        return cartItems.values.any {
            ProductUniqueId(it.product.variantId, it.product?.skuId ?: "") == productId
        }
    }

    override fun getCartState(): CartRootModel? = lastCartStorage.cart

    /**
     * True as soon as any one indexed entry's id is in the given set. It is false for a null set,
     * an empty set or an empty index.
     */
    override fun containsAll(productIds: Set<ProductUniqueId>?): Boolean {
        return cartItems.values.any {
            productIds?.contains(ProductUniqueId(it.product.variantId, it.product?.skuId ?: "")) == true
        }
    }

    /**
     * Checks every delivery of the stored cart, not only the first one that updateCart indexes. A
     * null entry list counts as size 0, and a missing cart or delivery gives false.
     */
    fun hasUnavailableEntries(): Boolean {
        return lastCartStorage.cart?.delivery?.deliveries?.any {
                it.unavailableEntries?.size.orZeroInt() > 0
            } == true
    }

    /**
     * Converts each requested variant to request form, sending the payment method by its API name.
     * An UNKNOWN tariff or fulfillment type is sent as null, and other values by their API name. A
     * null variant list stays null in the request.
     */
    override suspend fun applyDelivery(
        data: DeliveryInteractor.Parameters,
        buyNow: Boolean
    ): CartRootModel {
        return with(fetchToken()) {
            val userToken = userRepository.fetchUserToken()
            val cartType = if (isBuyNow) "buynow" else "main"
            val buyNowFlag = if (buyNow) true else null
            val variants = data.variants?.map { variant ->
                CartSetDeliveryRequest.Variants(
                    variant.key,
                    variant.date,
                    variant.timeFrom,
                    variant.timeTo,
                    variant.paymentMethod.nameFromApi,
                    variant.paymentTariff?.takeIf { it != CartTariff.UNKNOWN }?.nameFromApi,
                    variant.enabled,
                    variant.intervalType?.takeIf { it != FulfillmentType.UNKNOWN }?.nameFromApi
                )
            }
            cartsCheckoutApi.setDelivery(
                this,
                userToken,
                cartType,
                buyNowFlag,
                CartSetDeliveryRequest(variants, data.altDeliveryType.nameFromApi)
            )
        }.let {
            updateCart(it)
        }
    }

    /**
     * Here the buy-now query flag comes from preferQuickPay, while the cart type string still
     * follows the stored isBuyNow field.
     */
    override suspend fun enableCheckoutDonation(amount: Long, preferQuickPay: Boolean): CartRootModel {
        return with(fetchToken()) {
            cartsCheckoutApi.enableDonation(
                this,
                userRepository.fetchUserToken(),
                if (isBuyNow) "buynow" else "main",
                if (preferQuickPay) true else null,
                CartEnableDonationRequest(amount)
            )
        }.let {
            updateCart(it)
        }
    }

    /**
     * Must be called before the requests that read isBuyNow. No call here resets it, so it stays
     * in effect for every later request.
     */
    override fun setBuyNow(isBuyNow: Boolean) {
        this.isBuyNow = isBuyNow
    }

    /**
     * Submits the order with the customer's details, through submitBuynow when isBuyNow is set and
     * submit otherwise. It then maps the response into CartSubmitModel. This call leaves the
     * stored cart and the index untouched.
     */
    override suspend fun saveCustomerDetails(
        cartId: String?,
        phone: String,
        email: String,
        firstName: String,
        lastName: String,
        isSubscribed: Boolean,
        paymentMethod: String,
        comment: String,
        isAgreed: Boolean,
        middleName: String
    ): CartSubmitModel {
        cartEventHolder.emitChange(isMiniCart = false)
        return with(fetchToken()) {
            val requestV2 = CartSubmitRequest(
                phone,
                email,
                firstName,
                lastName,
                isSubscribed,
                paymentMethod,
                comment,
                isAgreed,
                middleName
            )
            if (!isBuyNow) {
                cartsCheckoutApi.submit(this, cartId, requestV2)
            } else {
                cartsCheckoutApi.submitBuynow(this, cartId, requestV2)
            }
        }.let { response ->
            // Sets the divisor that divideBy applies to the amounts below
            cartSubmitResponseMapper.divisor = BigDecimal(1)
            // Holds the precision itself, 0 when it is missing, and gives the number of times the
            // loop below multiplies by ten.
            val divisor = response.currency?.precision.orZeroInt()
            repeat(divisor) {
                cartSubmitResponseMapper.divisor *= BigDecimal(10)
            }
            // The final divisor is 10^precision; precision 2 gives 100. When currency or precision
            // is missing the divisor is 1, matching the precision 0 the currency model below
            // records. It must be set before any divideBy call, because the mapper is shared state.
            cartSubmitResponseMapper.divisor = BigDecimal(10).pow(response.currency?.precision.orZeroInt())
            // Built field by field. A nested part stays null when the response lacks it, while
            // strings, counts and flags fall back to empty, 0 and false.
            CartSubmitModel(
                bonusPayment = response.bonusPayment?.let {
                    // The bonus amount is copied as it stands, without divideBy, unlike the
                    // Dolyame, Halyk and total amounts.
                    CartSubmitBonusPaymentModel(
                        amount = it.amount.orZero(),
                        phone = it.phone.orEmpty()
                    )
                },
                currency = response.currency?.let {
                    // A missing code becomes "RUB", and a missing precision becomes 0.
                    CartCurrencyModel(
                        code = it.code ?: "RUB",
                        precision = it.precision.orZeroInt()
                    )
                },
                deliveryAddress = response.deliveryAddress?.let {
                    // A missing floor becomes 0, and the point coordinates become 0.0 each when
                    // absent.
                    CartSubmitDeliveryAddressModel(
                        address = it.address?.let { address ->
                            CartSubmitAddressModel(
                                additionalInformation = address.additionalInformation.orEmpty(),
                                city = address.city.orEmpty(),
                                code = address.code.orEmpty(),
                                flat = address.flat.orEmpty(),
                                floor = address.floor.orZeroInt(),
                                house = address.house.orEmpty(),
                                point = address.point?.let { point ->
                                    CartSubmitPointModel(
                                        lat = point.lat.orZeroDouble(),
                                        lon = point.lon.orZeroDouble()
                                    )
                                },
                                porch = address.porch.orEmpty(),
                                street = address.street.orEmpty(),
                            )
                        },
                        building = it.building.orEmpty(),
                        homeBlock = it.homeBlock.orEmpty(),
                        homeNumber = it.homeNumber.orEmpty(),
                        regionCode = it.regionCode.orEmpty(),
                        regionTitle = it.regionTitle.orEmpty()
                    )
                },
                deliveryType = response.deliveryType.let { When ->
                    CartDeliveryMethod.entries.firstOrNull { it.nameFromApi == When }
                        ?: CartDeliveryMethod.UNKNOWN
                },
                dolyamePaymentData = response.dolyamePaymentData?.let {
                    // The amount, every item price and the prepaid amount go through divideBy with
                    // the divisor set above. Item quantities are not divided.
                    CartSubmitDolyamePaymentDataModel(
                        amount = cartSubmitResponseMapper.divideBy(it.amount),
                        items = it.items.orEmpty().map { item ->
                            CartSubmitItemModel(
                                name = item.name.orEmpty(),
                                sku = item.sku.orEmpty(),
                                price = cartSubmitResponseMapper.divideBy(item.price),
                                quantity = item.quantity.orZeroInt()
                            )
                        },
                        notificationUrl = it.notificationUrl.orEmpty(),
                        partnerData = it.partnerData?.let { data ->
                            CartSubmitPartnerDataModel(
                                mccCode = data.mccCode.orEmpty(),
                                partnerId = data.partnerId.orEmpty()
                            )
                        },
                        paymentId = it.paymentId.orEmpty(),
                        prepaidAmount = cartSubmitResponseMapper.divideBy(it.prepaidAmount)
                    )
                },
                groupCode = response.groupCode.orEmpty(),
                guid = response.guid.orEmpty(),
                halykPayment = response.halykPayment?.let {
                    // Only the amount is divided; the currency string is copied, or left empty
                    // when absent.
                    CartSubmitHalykPaymentModel(
                        amount = cartSubmitResponseMapper.divideBy(it.amount),
                        auth = it.auth?.let { auth ->
                            CartSubmitAuthModel(
                                accessToken = auth.accessToken.orEmpty(),
                                expiresIn = auth.expiresIn.orZeroInt(),
                                refreshToken = auth.refreshToken.orEmpty(),
                                scope = auth.scope.orEmpty(),
                                tokenType = auth.tokenType.orEmpty()
                            )
                        },
                        backLink = it.backLink.orEmpty(),
                        cardSave = it.cardSave == true,
                        currency = it.currency.orEmpty(),
                        failureBackLink = it.failureBackLink.orEmpty(),
                        failurePostLink = it.failurePostLink.orEmpty(),
                        invoiceId = it.invoiceId.orEmpty(),
                        language = it.language.orEmpty(),
                        postLink = it.postLink.orEmpty(),
                        terminal = it.terminal.orEmpty()
                    )
                },
                hrefLink = response.hrefLink.orEmpty(),
                orders = response.orders.orEmpty().map {
                    // The payment type is matched by its API name, and an unmatched or missing
                    // name becomes PaymentType.UNKNOWN.
                    CartSubmitOrderModel(
                        code = it.code.orEmpty(),
                        entries = it.entries.orEmpty().map { entry ->
                            CartSubmitEntryModel(
                                count = entry.count.orZeroInt(),
                                product = entry.product?.let { product ->
                                    CartSubmitProductModel(
                                        skuId = product.skuId.orEmpty(),
                                        isCatchMomentPromotionApplied = product.isCatchMomentPromotionApplied == true
                                    )
                                }
                            )
                        },
                        paymentType = it.paymentType.let { When ->
                            PaymentType.entries.firstOrNull { it.nameFromApi == When } ?: PaymentType.UNKNOWN
                        }
                    )
                },
                pointOfServiceCode = response.pointOfServiceCode.orEmpty(),
                total = cartSubmitResponseMapper.divideBy(response.total),
                sberPayPaymentData = SberPayPaymentDataMapper
                    .toSberPayPaymentDataModel(response.sberPayPaymentData)
            )
        }
    }

    /**
     * Changes only the local copy: the stored cart is copied with the new recipient info and
     * passed to updateCart without any request. With no stored cart nothing happens, and a null
     * delivery stays null.
     */
    override fun setRecipientInfo(recipientInfo: CartRecipientInfoModel?) {
        lastCartStorage.cart?.let { cart ->
            cart.copy(delivery = cart.delivery?.copy(recipientInfo = recipientInfo))
        }?.let {
            // Goes to the model overload, so the cart's errors are not reported again.
            updateCart(it)
        }
    }

    /**
     * Removes the product's SKU from the cart outright, since no quantity is sent. The response
     * then replaces the stored cart.
     */
    override suspend fun updateItemQuantity(
        cartId: String?,
        productId: ProductUniqueId,
        buyNow: Boolean
    ): CartRootModel {
        cartEventHolder.emitChange(isMiniCart = false)
        return with(fetchToken()) {
            cartsCheckoutApi.deleteProductFromCart(
                this,
                productId.skuId,
                cartId,
                if (buyNow) true else null
            )
        }.let {
            updateCart(it)
        }
    }

    /**
     * Counts distinct product codes, not units. Two entries of one product that updateCart merged
     * count once.
     */
    override val totalCount: Int get() = cartItems.values.size

    /**
     * Buy-now courier order for one SKU. Address fields go through as strings, except floor, which
     * becomes 0 when it is not an integer, for example "3a". As in buyNowPickup, only
     * hasRecipientInfo is returned and nothing is stored.
     */
    override suspend fun addProductWithDetails(
        productId: ProductUniqueId,
        city: String,
        street: String,
        house: String,
        flat: String,
        porch: String,
        intercom: String,
        floor: String,
        pickupId: String,
        lat: String,
        lon: String,
        cartId: String?
    ): Boolean {
        cartEventHolder.emitChange(isMiniCart = false)
        return with(fetchToken()) {
                cartsCheckoutApi.buyNowCourier(
                    this,
                    cartId,
                    CartBuyNowCourierRequest(
                        productId.skuId,
                        CartBuyNowCourierAddressRequest(
                            CartBuyNowCourierPointRequest(lat, lon),
                            city,
                            street,
                            house,
                            flat,
                            porch,
                            intercom,
                            floor.toIntOrNull().orZeroInt(),
                            pickupId
                        )
                    )
                )
            }.hasRecipientInfo == true
    }

    /**
     * Sets the recipient's name and phone. As in selectPickupPoint, the cart type follows the
     * stored isBuyNow field while the buyNow argument sets only the query flag.
     */
    override suspend fun setRecipient(
        firstName: String,
        lastName: String,
        phone: String,
        isOtherRecipient: Boolean,
        cartId: String?,
        buyNow: Boolean
    ): CartRootModel {
        return with(fetchToken()) {
            val cartType = if (isBuyNow) "buynow" else "main"
            cartEventHolder.emitChange(isMiniCart = false)
            cartsCheckoutApi.setRecipient(
                this,
                cartId,
                cartType,
                if (buyNow) true else null,
                CartSetRecipientRequest(firstName, lastName, phone, isOtherRecipient)
            )
        }.let {
            updateCart(it)
        }
    }

    /**
     * Returns the delivery whose altDeliveryType equals the stored delivery's altType. It is null
     * when there is no stored cart, no delivery or no match.
     */
    override fun getUserInfo(): CartDeliveriesModel? {
        return lastCartStorage.cart?.delivery?.let {
            it.deliveries.find { item -> item.altDeliveryType == it.altType }
        }
    }

    /**
     * Matches on the key alone, and returns null when getUserInfo finds nothing or the variant
     * list is null.
     */
    override fun getDeliveryVariants(deliveryEntry: InternalId): CartDeliveryVariantsModel? {
        // Looks up the variant by its key among the deliveries chosen by getUserInfo only.
        return getUserInfo()?.variants?.find { it.key == deliveryEntry.key }
    }

    /**
     * Turns paying with bonuses on or off, and the response replaces the stored cart.
     */
    override suspend fun selectPaymentMethods(payBonuses: Boolean, buyNow: Boolean): CartRootModel {
        val request = CartEnableBonusCardRequest(payBonuses)
        return with(fetchToken()) {
            cartsCheckoutApi.enableBonusCard(
                this,
                userRepository.fetchUserToken(),
                if (isBuyNow) "buynow" else "main",
                if (buyNow) true else null,
                request
            )
        }.let {
            updateCart(it)
        }
    }

    /**
     * Sets the courier delivery, as setCourier does: the checkout's saved-address choice calls it.
     */
    override suspend fun selectCourierDelivery(data: CartCheckoutCourierDeliveryData, refreshKinds: Boolean): CartRootModel =
        setCourier(data, refreshKinds)

    /**
     * Based on the index from the last stored cart, so it is true before any cart is stored.
     */
    override fun isEmpty(): Boolean = cartItems.isEmpty()

    /**
     * A plain flag; no method in this class reads or writes it.
     */
    override var isLoading: Boolean = false

    // The interface's calls below have no request in this cart API (CartsCheckoutV4Api) and no caller.
    override suspend fun removeItem(itemId: String, refreshKinds: Boolean): Any? = unsupported("removeItem")
    override suspend fun loadPayments(refresh: Boolean, cache: Boolean): Any? = unsupported("loadPayments")
    override suspend fun applyCoupon(code: String?, value: String, refresh: Boolean, cache: Boolean): Any? = unsupported("applyCoupon")
    override suspend fun clearCoupon(code: String, refresh: Boolean): Any? = unsupported("clearCoupon")
    override suspend fun addItemToCart(code: String, productType: String, parentId: String, isService: Boolean, imageUrl: String?, refreshKinds: Boolean): Any? =
        unsupported("addItemToCart")
    override suspend fun selectAddress(addressId: Long, refreshKinds: Boolean): Any? = unsupported("selectAddress")
    /**
     * Declared to return CartRootModel, and it still compiles because unsupported returns Nothing.
     */
    override suspend fun updateDeliveryAddress(cartId: String?, addressId: String, refreshKinds: Boolean): CartRootModel =
        unsupported("updateDeliveryAddress")
    override suspend fun updateCourierDelivery(data: CartCheckoutCourierDeliveryData, refreshKinds: Boolean): Any? =
        unsupported("updateCourierDelivery")
    override suspend fun applyPromocode(promoCode: String, cartId: String, source: String?, showResult: Boolean): Any? =
        unsupported("applyPromocode")

    /**
     * Returns Nothing, so it fits any declared return type, and every caller ends with this
     * exception.
     */
    private fun unsupported(call: String): Nothing =
        throw UnsupportedOperationException("$call: no such request in the checkout cart API")

    /**
     * Indexes only the first delivery, taking the entries of all its variants plus its unavailable
     * entries. It then stores the cart and records its first promo code, or an empty string when
     * there is none. Example: a variant holds code X with 2 and the unavailable entries hold X
     * with 1, so the index holds X once with quantity 3.
     */
    private fun updateCart(cart: CartRootModel) {
        // Clearing first makes products absent from the new cart drop out of the index.
        cartItems.clear()
        val delivery = cart.delivery?.deliveries?.firstOrNull()
        val entries = delivery?.variants?.map { it.entries }?.flatten().orEmpty()
        (entries + delivery?.unavailableEntries.orEmpty()).forEach {
            // Entries with the same product code are merged, their counts summed up
            val existingEntry = cartItems[it.product?.code.orEmpty()]
            // The merged copy keeps every other field of the later entry and changes only the
            // quantity.
            val entry = if (existingEntry != null) it.copy(quantity = existingEntry.quantity + it.quantity) else it
            cartItems[entry.product?.code.orEmpty()] = entry
        }
        // Stored after the index is built and before the promo code is recorded, so all three
        // reflect the same cart.
        lastCartStorage.cart = cart
        basketPromoInteractor.setLastAppliedPromoCode(LastAppliedPromoCodeModel(
            cart.cart?.promocodeList?.firstOrNull()?.promocode ?: ""
        ))
    }

    /**
     * Forwards the mapped cart's errors one by one; an empty list reports nothing.
     */
    private fun reportErrors(cart: CartRootModel) {
        cart.errors.forEach { error ->
            cartLoadErrorReporter.reportError(error)
        }
    }

    /**
     * Common tail of most requests: it maps the response, stores it, then reports its errors and
     * returns the mapped model. Since storing comes first, the stored cart is already the new one
     * when the errors are reported.
     */
    private fun updateCart(cart: CartRootResponse): CartRootModel {
        return cartResponseMapper.mapCart(cart).also {
            updateCart(it)
            reportErrors(it)
        }
    }
}
