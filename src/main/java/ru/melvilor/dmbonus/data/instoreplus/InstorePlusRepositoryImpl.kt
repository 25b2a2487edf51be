/*
 * Turns checkout input (address, delivery slot, recipient, payment choice) into order-service
 * requests for an in-store-plus order and maps the replies into domain models. validateOrder sends
 * a calculation request and caches the resulting cart in the injected cart holder. submitOrder
 * sends the final submit request and converts the reply's minor-unit total into a decimal price.
 * Both build their nested request objects bottom-up from the same inputs and fetch a token right
 * before each network call. A separate flag records whether checkout currently runs as an
 * in-store-plus order, and loadOrder asks the service to cancel the in-store-plus order for a
 * cart.
 */
package ru.melvilor.dmbonus.data.instoreplus

import java.math.BigDecimal
import ru.melvilor.dmbonus.data.basket.mapper.CartResponseMapper
import ru.melvilor.dmbonus.data.basket.mapper.SberPayPaymentDataMapper
import ru.melvilor.dmbonus.data.basket.mapper.instoreplus.InStorePlusBalance
import ru.melvilor.dmbonus.data.cart.CartModelHolder
import ru.melvilor.dmbonus.domain.cart.model.CartCurrencyModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutBackwardCompatibilityMapper
import ru.melvilor.dmbonus.domain.instoreplus.InstorePlusApi
import ru.melvilor.dmbonus.domain.instoreplus.model.InstorePlusSubmitModel
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryBody
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.basket.BasketRecipient
import ru.melvilor.dmbonus.model.basket.CourierInterval
import ru.melvilor.dmbonus.model.basket.DeliveryAddress
import ru.melvilor.dmbonus.network.orders.OrdersV3Api
import ru.melvilor.dmbonus.network.orders.model.request.calculateInstoreplus.CalculateInstorePlusDeliveryAddressRequest
import ru.melvilor.dmbonus.network.orders.model.request.calculateInstoreplus.CalculateInstorePlusDeliveryInfoIntervalRequest
import ru.melvilor.dmbonus.network.orders.model.request.calculateInstoreplus.CalculateInstorePlusDeliveryInfoRequest
import ru.melvilor.dmbonus.network.orders.model.request.calculateInstoreplus.CalculateInstorePlusDeliveryRequest
import ru.melvilor.dmbonus.network.orders.model.request.calculateInstoreplus.CalculateInstorePlusRecipientRequest
import ru.melvilor.dmbonus.network.orders.model.request.calculateInstoreplus.CalculateInstorePlusRequest
import ru.melvilor.dmbonus.network.orders.model.request.submit.SubmitInstorePlusDeliveryAddressRequest
import ru.melvilor.dmbonus.network.orders.model.request.submit.SubmitInstorePlusDeliveryInfoIntervalRequest
import ru.melvilor.dmbonus.network.orders.model.request.submit.SubmitInstorePlusDeliveryInfoRequest
import ru.melvilor.dmbonus.network.orders.model.request.submit.SubmitInstorePlusDeliveryRequest
import ru.melvilor.dmbonus.network.orders.model.request.submit.SubmitInstorePlusPaymentRequest
import ru.melvilor.dmbonus.network.orders.model.request.submit.SubmitInstorePlusRecipientRequest
import ru.melvilor.dmbonus.network.orders.model.request.submit.SubmitInstorePlusRequest

/**
 * validateOrder and submitOrder both write into injected objects (the cart holder and the balance
 * helper), so these calls have side effects beyond their return values.
 */
class InstorePlusRepositoryImpl(
    private val tokenRepository: TokenRepository,
    private val cartResponseMapper: CartResponseMapper,
    private val instorePlusSubmitResponseMapper: InStorePlusBalance,
    private val ordersV3Api: OrdersV3Api,
    private val lastCartStorage : CartModelHolder,
    checkoutBackwardCompatibilityMapper: CartCheckoutBackwardCompatibilityMapper,
) : InstorePlusApi {

    /**
     * Recalculates the order on the server for the given cart and delivery choices and returns the
     * mapped cart; each optional argument left null leaves the matching part of the request null
     * rather than failing.
     */
    override suspend fun validateOrder(
        cartId: String,
        address: DeliveryAddress,
        groupDeliveryBody: GroupDeliveryBody?,
        interval: CourierInterval?,
        recipient: BasketRecipient?,
        selectedToPayPayment: PaymentType?,
    ): CartRootModel {

        // Copies the address field by field; unlike the submit version it carries no address code.
        val calculateInstorePlusDeliveryAddressRequest = CalculateInstorePlusDeliveryAddressRequest(
            geoLat = address.geoLat,
            geoLon = address.geoLon,
            city = address.city,
            street = address.street,
            houseNumber = address.house,
            housePorch = address.entrance,
            floor = address.floor,
            flat = address.apartment,
            privateProperty = address.privateProperty,
            additionalInformation = address.comment
        )

        // When groupDeliveryBody is null the whole info block is null, so the payment method, date
        // and interval are not sent even if they are given.
        val calculateInstorePlusDeliveryRequest = CalculateInstorePlusDeliveryRequest(
            address = calculateInstorePlusDeliveryAddressRequest,
            info = groupDeliveryBody?.let {
                // The date keeps only its first ten characters, and interval times get seconds
                // appended, so 10:00 becomes 10:00:00; a null interval still yields an interval
                // object whose bounds are both null.
                CalculateInstorePlusDeliveryInfoRequest(
                    key = it.key,
                    selectedPaymentMethod = selectedToPayPayment?.nameFromApi,
                    method = CartCheckoutBackwardCompatibilityMapper.toDeliveryType(it.method)?.nameFromApi,
                    date = it.date?.take(10),
                    interval = CalculateInstorePlusDeliveryInfoIntervalRequest(
                        from = interval?.from?.plus(":00"),
                        to = interval?.to?.plus(":00")
                    )
                )
            }
        )

        // With no recipient the request carries none.
        val instorePlusRecipientRequest = recipient?.let {
            CalculateInstorePlusRecipientRequest(
                email = it.email,
                fio = it.name,
                phone = it.phoneWithCode
            )
        }

        val optionRequest = CalculateInstorePlusRequest(
            delivery = calculateInstorePlusDeliveryRequest,
            recipient = instorePlusRecipientRequest
        )

        // The token is fetched with the flag false, the same way as in the other two network
        // methods.
        val token = tokenRepository.fetchToken(false)
        val result = ordersV3Api.calculateInstorePlus(
            token = token,
            orderGuid = cartId,
            request = optionRequest
        )

        // The cart is stored in the holder only after the call and mapping succeed, so an
        // exception from either leaves the previously cached cart in place.
        val cart = cartResponseMapper.mapCart(result)
        lastCartStorage.cart = cart
        return cart
    }

    /**
     * Places the order; the reply's total is scaled down from minor units, and a null group code,
     * guid or link becomes an empty string in the result.
     */
    override suspend fun submitOrder(
        cartId: String,
        address: DeliveryAddress,
        useMelvilorPayments: Boolean,
        groupDeliveryBody: GroupDeliveryBody?,
        interval: CourierInterval?,
        recipient: BasketRecipient?,
        paymentMethod: String?,
        selectedToPayPayment: PaymentType?,
        basketPaymentEmail: String,
    ): InstorePlusSubmitModel {

        // Same address mapping as in validateOrder, plus the address code.
        val submitInstorePlusDeliveryAddressRequest = SubmitInstorePlusDeliveryAddressRequest(
            geoLat = address.geoLat,
            geoLon = address.geoLon,
            city = address.city,
            street = address.street,
            houseNumber = address.house,
            housePorch = address.entrance,
            floor = address.floor,
            flat = address.apartment,
            privateProperty = address.privateProperty,
            additionalInformation = address.comment,
            code = address.code
        )

        // Unlike the calculation request, the info block has no key; it is still dropped entirely
        // when groupDeliveryBody is null.
        val submitInstorePlusDeliveryRequest = SubmitInstorePlusDeliveryRequest(
            address = submitInstorePlusDeliveryAddressRequest,
            info = groupDeliveryBody?.let {
                SubmitInstorePlusDeliveryInfoRequest(
                    selectedPaymentMethod = selectedToPayPayment?.nameFromApi,
                    method = CartCheckoutBackwardCompatibilityMapper.toDeliveryType(it.method)?.nameFromApi,
                    date = it.date?.take(10),
                    interval = SubmitInstorePlusDeliveryInfoIntervalRequest(
                        from = interval?.from?.plus(":00"),
                        to = interval?.to?.plus(":00")
                    )
                )
            }
        )

        val submitInstorePlusRecipientRequest = recipient?.let {
            SubmitInstorePlusRecipientRequest(
                email = it.email,
                fio = it.name,
                phone = it.phoneWithCode
            )
        }

        // paymentMethod is sent as the card binding id, and useMelvilorPayments sets
        // shouldBindQuickPay.
        val submitInstorePlusPaymentRequest = SubmitInstorePlusPaymentRequest(
            cardBindingId = paymentMethod,
            shouldBindQuickPay = useMelvilorPayments,

            )

        val optionRequest = SubmitInstorePlusRequest(
            delivery = submitInstorePlusDeliveryRequest,
            recipient = submitInstorePlusRecipientRequest,
            payment = submitInstorePlusPaymentRequest,
            deviceUUID = basketPaymentEmail
        )

        val token = tokenRepository.fetchToken(false)
        val result = ordersV3Api.submit(token, cartId, optionRequest)

        // Prices come in minor units: the divider is 10 to the power of the currency precision
        val mapper = instorePlusSubmitResponseMapper
        // Writes the reply currency onto the injected helper, replacing whatever an earlier submit
        // left there.
        mapper.currency = result.currency
        // Multiplies by ten once per precision digit: with precision 2 the divider is 100 and a
        // total of 12345 becomes 123.45.
        var divider = BigDecimal(1)
        repeat(mapper.currency?.precision.orZeroInt()) {
            divider = divider.multiply(BigDecimal(10))
        }
        // Dividing by a power of ten always gives a terminating result, so BigDecimal.divide
        // without a rounding mode does not throw here.
        val totalPrice = result.totalPrice.orZero().divide(divider)
        // The currency is null when the reply has none; if the reply has one without a code, the
        // code falls back to RUB.
        val currency = result.currency?.let {
            CartCurrencyModel(it.code ?: "RUB", it.precision.orZeroInt())
        }
        return InstorePlusSubmitModel(
            result.groupCode ?: "",
            result.guid ?: "",
            result.hrefLink ?: "",
            totalPrice,
            currency,
            SberPayPaymentDataMapper.toSberPayPaymentDataModel(result.sberpayPaymentData)
        )
    }

    /**
     * Set by the checkout screen on each start: true while it runs as an in-store-plus order.
     */
    var isInstorePlusSelected = false
        private set

    /**
     * Only stores the flag; nothing in this class reads it.
     */
    override fun setInstorePlusSelected(isSelected: Boolean) {
        isInstorePlusSelected = isSelected
    }

    /**
     * Calls the in-store-plus cancel endpoint for the cart and returns true only when the reply's
     * success is exactly true, so a null or false success gives false.
     */
    override suspend fun loadOrder(
        cartId: String
    ): Boolean {
        val token = tokenRepository.fetchToken(false)
        val result = ordersV3Api.cancelInstorePlus(token, cartId)
        return result.success == true
    }

}
