package ru.melvilor.dmbonus.domain.cart.repository

import java.math.BigDecimal

import ru.melvilor.dmbonus.domain.cart.model.BuyByListModel
import ru.melvilor.dmbonus.domain.cart.model.CartKind
import ru.melvilor.dmbonus.domain.cart.model.CartPromocodeModel
import ru.melvilor.dmbonus.domain.cart.model.CartRecipientInfoModel
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniActionSource
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniBoostingModel
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniRootModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus

/**
 * The cart's state (the full cart or the mini cart, whichever was saved last) and its requests, as
 * the cart's data layer (BasketCartRepository) implements them and the cart's use cases call them.
 * Each request that changes the cart returns the new cart and saves it as the state. pinnedUrl is
 * the user segment, sent with each request.
 */
interface CartStateRepository {

    val isUpdating: Boolean
    /** The cart's currency code. */
    val cartId: String
    val lastError: String?
    val itemsCount: Int
    val totalCount: Int
    val totalPrice: BigDecimal
    /** True when no cart is stored or it holds no entries: the cart is to be loaded again. */
    val isSynced: Boolean
    val isEmpty: Boolean

    fun containsAll(products: Set<ProductUniqueId>?): Boolean
    fun joinIds(productIds: ArrayList<ProductUniqueId>): String?
    fun containsAllIds(products: ArrayList<ProductUniqueId>): Boolean
    fun getCartState(): CartRootModel?
    suspend fun updateCartState(cartModel: CartRootModel)
    fun getCartTotals(): CartRecipientInfoModel?
    fun getDeliveryItems(): List<CartPromocodeModel>

    suspend fun loadItem(pinnedUrl: String?, isBuyNow: Boolean): CartRootModel
    suspend fun loadMiniCart(pinnedUrl: String?, isMiniCart: Boolean): CartRootModel
    suspend fun loadCoupon(pinnedUrl: String?, postpone: Boolean): CartRootModel
    suspend fun saveCoupon(coupon: String, pinnedUrl: String?, postpone: Boolean): CartRootModel
    suspend fun deletePromocode(promocode: String, pinnedUrl: String?): CartRootModel
    suspend fun applyDelivery(type: CartKind, pinnedUrl: String?): CartRootModel
    suspend fun loadProductInfo(pinnedUrl: String?, giftCardId: String, enable: Boolean): CartRootModel
    suspend fun loadStock(code: String, pin: String, pinnedUrl: String?): CartRootModel
    suspend fun updateMiniItem(recipientName: String, recipientPhone: String, recipientEmail: String, pinnedUrl: String?, isTest: Boolean): CartRootModel
    suspend fun removeMiniItem(pinnedUrl: String?, productUniq: ProductUniqueId, postpone: Boolean): CartRootModel
    suspend fun updateProductInfo(productUniq: ProductUniqueId, quantity: Int, pinnedUrl: String?): CartRootModel
    suspend fun updateQuantity(productUniq: ProductUniqueId, quantity: Int, pinnedUrl: String?): CartRootModel
    suspend fun setProductNote(productUniq: ProductUniqueId, pinnedUrl: String?): CartRootModel
    suspend fun applyItems(products: List<ProductUniqueId>, isMiniCart: Boolean, skipInfoRequest: Boolean, pinnedUrl: String?)
    suspend fun clearCart()
    suspend fun deleteProducts(entries: List<CartEntriesModel>, skipSource: Boolean, moveToFavorites: Boolean, userSegment: String?): CartRootModel

    //Update Mini Cart
    fun getMiniCart(): CartMiniRootModel?
    /** Loads the mini cart from the backend and saves it as the state. */
    suspend fun loadDelivery(pinnedUrl: String?): CartMiniRootModel
    suspend fun saveMiniCart(cartModel: CartMiniRootModel)
    suspend fun addMiniItem(productUniq: ProductUniqueId, quantity: Int, pinnedUrl: String?, boosting: CartMiniBoostingModel?, actionSource: CartMiniActionSource): CartMiniRootModel
    suspend fun replaceItems(pinnedUrl: String?, items: List<BuyByListModel>): CartMiniRootModel
    suspend fun updateMiniProduct(productUniq: ProductUniqueId, pinnedUrl: String?, cartActionSource: CartMiniActionSource): CartMiniRootModel

    //Update Good State
    fun getProductIndex(productUniq: ProductUniqueId): Int
    fun isQuantityValid(productUniq: ProductUniqueId, quantity: Int): Boolean
    fun matchesQuantity(globalQuantityInOrder: Int?, quantity: Int, productUniq: ProductUniqueId): Boolean
    fun isInCart(productUniq: ProductUniqueId): Boolean
    fun isProductLoading(productUniq: ProductUniqueId): Boolean
    fun getProductQuantity(productUniq: ProductUniqueId): Int
    fun markLoaded(productUniq: ProductUniqueId)
    fun getLoadingStatus(productUniq: ProductUniqueId): GoodBasketStatus.LoadingStatus
    fun setLoadingStatus(productUniq: ProductUniqueId, action: GoodBasketStatus.LoadingStatus)
    /** removeFromState marks a product as being removed, clearProduct unmarks it, isLoaded tells. */
    fun removeFromState(productUniq: ProductUniqueId)
    fun clearProduct(productUniq: ProductUniqueId)
    fun isLoaded(productUniq: ProductUniqueId): Boolean
}
