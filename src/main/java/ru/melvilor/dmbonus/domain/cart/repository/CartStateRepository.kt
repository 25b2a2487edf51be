package ru.melvilor.dmbonus.domain.cart.repository

import java.math.BigDecimal

import ru.melvilor.dmbonus.domain.cart.model.CartKind
import ru.melvilor.dmbonus.domain.cart.model.CartPromocodeModel
import ru.melvilor.dmbonus.domain.cart.model.CartRecipientInfoModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniActionSource
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniBoostingModel
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniRootModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus

/**
 * Several members match LoadingStatusStore in name and type, so one class can implement both
 * interfaces with a single set of them.
 */
interface CartStateRepository {

    val isUpdating: Boolean
    /**
     * Non-null here, while most operations below accept a null cartId. applyPromocode and
     * applyCertificate require a non-null one.
     */
    val cartId: String
    val lastError: String?
    val itemsCount: Int
    val totalCount: Int
    val totalPrice: BigDecimal

    val isSynced: Boolean
    val isEmpty: Boolean
    fun containsAll(productUniqueIds: Set<ProductUniqueId>?): Boolean
    /**
     * Elements may be null, and so may the result.
     */
    fun joinIds(productUniqueIds: ArrayList<ProductUniqueId?>): String?

    fun containsAllIds(ids: ArrayList<String?>): Boolean
    fun getCartState(): CartRootModel?
    suspend fun updateCartState(cart: CartRootModel)
    fun getPromocodes(): List<CartPromocodeModel>
    fun getRecipientInfo(): CartRecipientInfoModel?

    suspend fun refresh()
    /**
     * refreshKinds appears on several of these calls, and callers must give a value each time.
     */
    suspend fun refreshCart(cartId: String?, refreshKinds: Boolean)
    suspend fun loadDelivery(cartId: String?, cache: Boolean)
    suspend fun loadPayments(cartId: String?, cache: Boolean)
    suspend fun clearCoupon(cartId: String?)
    suspend fun selectCartKind(kind: CartKind, cartId: String?)
    suspend fun selectPickupPoint(pickupPointId: String, cartId: String?, refreshKinds: Boolean)
    suspend fun selectDeliveryAddress(cartId: String?, addressId: String, refreshKinds: Boolean)
    suspend fun applyPromocode(promoCode: String, cartId: String, source: String?)
    suspend fun removePromocode(promoCode: String, cartId: String?)
    /**
     * Both number and pin are required strings.
     */
    suspend fun applyCertificate(number: String, pin: String, cartId: String, source: String?, showResult: Boolean)
    suspend fun addProducts(products: List<ProductUniqueId>, refreshKinds: Boolean, showResult: Boolean, source: String?)
    suspend fun removeItems(cartId: String?, products: List<ProductUniqueId>)
    suspend fun updateItemQuantity(itemId: String?, productId: ProductUniqueId, refreshKinds: Boolean)

    //Update Mini Cart
    fun getMiniCart(): CartMiniRootModel?
    suspend fun updateMiniCart(miniCart: CartMiniRootModel)
    suspend fun deleteFromMiniBasket(productId: ProductUniqueId, source: String?, actionSource: CartMiniActionSource)
    /**
     * boosting may be null, but actionSource must be given, as in deleteFromMiniBasket.
     */
    suspend fun addToMiniBasket(productId: ProductUniqueId, quantity: Int, source: String?, boosting: CartMiniBoostingModel?, actionSource: CartMiniActionSource)
    fun isInMiniCart(productId: ProductUniqueId): Boolean

    //Update Good State
    fun getProductIndex(productId: ProductUniqueId): Int
    fun isQuantityValid(product: ProductUniqueId, quantity: Int): Boolean
    /**
     * oldQuantity may be null, while newQuantity may not.
     */
    fun isQuantityChanged(oldQuantity: Int?, newQuantity: Int, productId: ProductUniqueId): Boolean
    suspend fun changeQuantity(productId: ProductUniqueId, newQuantity: Int, note: String?)
    suspend fun updateQuantity(productId: ProductUniqueId, quantity: Int, note: String?)
    suspend fun deleteFromCart(productId: ProductUniqueId, note: String?)
    fun isInCart(productId: ProductUniqueId): Boolean
    fun isProductLoading(productId: ProductUniqueId): Boolean
    fun getProductQuantity(productId: ProductUniqueId): Int
    /**
     * markLoading and markLoaded take only the product; setLoadingStatus sets an explicit
     * GoodBasketStatus.LoadingStatus.
     */
    fun markLoading(productId: ProductUniqueId)
    fun markLoaded(productId: ProductUniqueId)
    fun removeProduct(productId: ProductUniqueId)
    fun getLoadingStatus(productId: ProductUniqueId): GoodBasketStatus.LoadingStatus
    fun setLoadingStatus(productId: ProductUniqueId, status: GoodBasketStatus.LoadingStatus)
}
