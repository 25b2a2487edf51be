/*
 * Declares the contract for the cart and checkout: suspending calls that change the cart or load
 * its delivery, payment and promo parts, most of them returning the resulting CartRootModel.
 * Non-suspending queries and setters read or adjust cart state without suspending. Many mutating
 * calls take a refreshKinds flag, and several checkout calls take a buyNow flag. Calls typed Any?
 * give callers nothing usable without a cast.
 */
package ru.melvilor.dmbonus.domain.cart.repository

import ru.melvilor.dmbonus.domain.cart.model.CartDeliveriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryVariantsModel
import ru.melvilor.dmbonus.domain.cart.model.CartKind
import ru.melvilor.dmbonus.domain.cart.model.CartProductsInCartStatusModel
import ru.melvilor.dmbonus.domain.cart.model.CartPromocodeModel
import ru.melvilor.dmbonus.domain.cart.model.CartRecipientInfoModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cart.model.submit.CartSubmitModel
import ru.melvilor.dmbonus.domain.cartCheckout.DeliveryInteractor
import ru.melvilor.dmbonus.domain.cartCheckout.model.CartCheckoutCourierDeliveryData
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.payment.basket.InternalId

/**
 * Репозиторий корзины и оформления заказа
 */
interface CartRepository {
    /**
     * Every value is passed as a string, including price, counts and forceRefresh. Only hasService
     * may be null. The result tells whether the product was added.
     */
    suspend fun addProductWithDetails(
        productId: ProductUniqueId,
        code: String,
        name: String,
        image: String,
        parentId: String,
        skuId: String,
        price: String,
        oldPrice: String,
        count: String,
        maxCount: String,
        forceRefresh: String,
        hasService: String?
    ): Boolean

    /**
     * Only itemId is nullable, so productId is the identifier every caller must supply.
     */
    suspend fun updateItemQuantity(itemId: String?, productId: ProductUniqueId, refreshKinds: Boolean): CartRootModel

    /**
     * Unlike updateItemQuantity, itemId is required here and the result is untyped.
     */
    suspend fun removeItem(itemId: String, refreshKinds: Boolean): Any?

    suspend fun refresh(): CartProductsInCartStatusModel

    /**
     * refresh and cache are separate flags, the same pair taken by loadPayments, checkPromo and
     * applyCoupon.
     */
    suspend fun loadDelivery(refresh: Boolean, cache: Boolean): CartRootModel

    suspend fun loadPayments(refresh: Boolean, cache: Boolean): Any?

    suspend fun selectPaymentMethods(payBonuses: Boolean, buyNow: Boolean): CartRootModel

    /**
     * The amount is in minor currency units.
     */
    suspend fun enableCheckoutDonation(amount: Long, preferQuickPay: Boolean): CartRootModel

    /**
     * checkPromo and applyCoupon share one parameter list; only checkPromo returns a typed cart.
     */
    suspend fun checkPromo(code: String?, value: String, refresh: Boolean, cache: Boolean): CartRootModel
    suspend fun applyCoupon(code: String?, value: String, refresh: Boolean, cache: Boolean): Any?
    suspend fun clearCoupon(code: String, refresh: Boolean): Any?
    suspend fun delete(cartId: String?, promoCode: String, buyNow: Boolean): CartRootModel

    /**
     * cartId may be null here and in updateDeliveryAddress, addGiftCard and setRecipient, but not
     * in applyPromocode.
     */
    suspend fun selectPickupPoint(pickupPointId: String, cartId: String?, refreshKinds: Boolean): CartRootModel
    /**
     * imageUrl is the only nullable argument; the result is untyped.
     */
    suspend fun addItemToCart(code: String, productType: String, parentId: String, isService: Boolean, imageUrl: String?, refreshKinds: Boolean): Any?
    suspend fun selectAddress(addressId: Long, refreshKinds: Boolean): Any?
    suspend fun updateDeliveryAddress(cartId: String?, addressId: String, refreshKinds: Boolean): CartRootModel
    suspend fun addGiftCard(cardNumber: String, pin: String, cartId: String?, buyNow: Boolean): CartRootModel
    suspend fun selectCartKind(kind: CartKind, refreshKinds: Boolean): CartRootModel
    /**
     * Takes the same arguments as updateCourierDelivery, which returns Any? rather than the cart.
     */
    suspend fun selectCourierDelivery(data: CartCheckoutCourierDeliveryData, refreshKinds: Boolean): CartRootModel
    suspend fun updateCourierDelivery(data: CartCheckoutCourierDeliveryData, refreshKinds: Boolean): Any?
    suspend fun applyDelivery(delivery: DeliveryInteractor.Parameters, refreshKinds: Boolean): CartRootModel

    /**
     * Only customerId is nullable, and the result is a CartSubmitModel rather than the cart root.
     */
    suspend fun saveCustomerDetails(
        customerId: String?,
        firstName: String,
        middleName: String,
        lastName: String,
        phone: String,
        isRecipientAbsent: Boolean,
        email: String,
        comment: String,
        wantsPackaging: Boolean,
        flowType: String
    ): CartSubmitModel

    val totalCount: Int
    /**
     * Declared apart from isCartEmpty, whose doc ties it to the cart being marked empty, so the
     * two may disagree.
     */
    fun isEmpty(): Boolean
    fun isInCart(productId: ProductUniqueId): Boolean
    fun getProductQuantity(productId: ProductUniqueId): Int
    /**
     * Accepts a null set as well as an empty one.
     */
    fun containsAll(productUniqueIds: Set<ProductUniqueId>?): Boolean
    /**
     * Nullable, so callers must handle having no cart state.
     */
    fun getCartState(): CartRootModel?
    fun getPromocodes(): List<CartPromocodeModel>
    fun getUserInfo(): CartDeliveriesModel?
    fun getDeliveryVariants(internalId: InternalId): CartDeliveryVariantsModel?
    fun setRecipientInfo(recipientInfo: CartRecipientInfoModel?)

    fun isQuantityValid(product: ProductUniqueId, quantity: Int): Boolean

    /**
     * A var on the interface, so any holder of the repository can set it.
     */
    var isLoading: Boolean

    /**
     * Picks the pickup point for buying the product now; true when it was taken.
     */
    suspend fun buyNowPickup(pickupId: String, productId: ProductUniqueId, cartId: String?): Boolean

    /**
     * note is optional while the new quantity is always given.
     */
    suspend fun changeQuantity(productId: ProductUniqueId, newQuantity: Int, note: String?, refreshKinds: Boolean): CartRootModel

    /**
     * cartId is required here, and showResult is passed through with the code and optional source.
     */
    suspend fun applyPromocode(promoCode: String, cartId: String, source: String?, showResult: Boolean): Any?

    fun setBuyNow(isBuyNow: Boolean)

    /**
     * setPickup and getPickup share one signature and both return the cart; setCourier and
     * getCourier pair the same way.
     */
    suspend fun setPickup(pickupId: String, buyNow: Boolean): CartRootModel

    suspend fun getPickup(pickupId: String, buyNow: Boolean): CartRootModel

    suspend fun setCourier(data: CartCheckoutCourierDeliveryData, buyNow: Boolean): CartRootModel

    suspend fun getCourier(data: CartCheckoutCourierDeliveryData, buyNow: Boolean): CartRootModel

    /**
     * Every recipient field is required; isOtherRecipient is passed as a flag beside them.
     */
    suspend fun setRecipient(
        firstName: String,
        lastName: String,
        phone: String,
        isOtherRecipient: Boolean,
        cartId: String?,
        buyNow: Boolean
    ): CartRootModel

    /**
     * False until the cart was marked empty.
     */
    fun isCartEmpty(): Boolean
}
