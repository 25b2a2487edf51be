/*
 * Prepares display state for a bottom sheet that offers a deep-discount purchase. When start runs,
 * it reads a DeepDiscountBuyModel from the Exchanger and picks the deep-discount price, the
 * regular price and a thumbnail from it. It then publishes a colored title, the thumbnail and two
 * button states through read-only StateFlows. The login button shows the deep-discount price and
 * the cart button shows the regular price. Both buttons get this view model as their action
 * target, since it also acts as the ProductDelegateCallbacks receiver, and every flow stays null
 * until start is called.
 */
package ru.melvilor.dmbonus.basket.presentation.deepdiscount

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import java.math.BigDecimal

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.deepdiscountmodel.DeepDiscountBuyModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.sizeselection.SizeSelectionResult
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateCallbacks
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class DeepDiscountOfferBottomSheetViewModel(
    val analytics: Analytics,
    val exchanger: Exchanger,
    val nav: Navigator,
    private val resManager: ResourceManager
): BaseViewModel(), ProductDelegateCallbacks{
    /**
     * Filled only in start; it stays null, as do the three values below, when the exchanger holds
     * nothing under the key.
     */
    private var buyModel: DeepDiscountBuyModel? = null

    private var deepDiscountPrice: BigDecimal? = null
    private var price: BigDecimal? = null
    private var thumbnail: String? = null

    private val authButtonState = MutableStateFlow<BigButtItem.State?>(null)
    val authButtonStateFlow = authButtonState.asStateFlow()

    private val cartButtonState = MutableStateFlow<BigButtItem.State?>(null)
    val cartButtonStateFlow = cartButtonState.asStateFlow()

    private val titleState = MutableStateFlow<SpannableString?>(null)
    val titleStateFlow = titleState.asStateFlow()

    private val thumbnailState = MutableStateFlow<String?>(null)
    val thumbnailStateFlow = thumbnailState.asStateFlow()

    /**
     * Delegates to the interface default rather than naming a screen of its own.
     */
    override val viewFrom: Analytics.GoodsViewFrom
        get() = super<ProductDelegateCallbacks>.viewFrom

    override val viewType: Analytics.ProductViewFrom?
        get() = null

    override val listingName: String
        get() = ""

    override val breadCrumbs: List<Category>?
        get() = null

    override fun start() {
        super.start()

        // Looks up the shared model by this fixed key; a missing entry leaves every derived value
        // null.
        buyModel = exchanger.get("DEEP_DISCOUNT_BUY")
        buyModel?.let {
            // Each value prefers the goods data and falls back to productModel, so a model with
            // neither gives null.
            deepDiscountPrice = it.goods?.deepDiscountPrice?.price ?: it.productModel?.deepDiscountPrice
            thumbnail = it.goods?.pictures?.firstOrNull()?.thumbnail ?: it.productModel?.pictureThumbnail
            price = it.goods?.price?.price ?: it.productModel?.price
        }

        val typedString = resManager.getString(R.string.deep_discount_offer_title, PriceFormatter.formatPrice(deepDiscountPrice))
        // The title is highlighted from the first character of the price to the end
        val searchChar = deepDiscountPrice?.toString()?.firstOrNull()
        // A null price sets the start to the string length, which gives an empty span at the end.
        // Otherwise indexOf scans the whole formatted string for that character, and a miss gives
        // -1 and a plain title. Example: for the text "Price 499" and a price of 499, the digit 4
        // is found at index 6, so characters 6 to 9 are colored.
        val startIndexOfSearchString = if(searchChar == null) typedString.length else typedString.indexOf(searchChar)

        if (startIndexOfSearchString > -1) {
            val spannableString = SpannableString(typedString)
            val endOfSearchString = typedString.length
            val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(resManager.context, R.color.focus))
            // The inclusive-inclusive flag lets text inserted at either edge of the range take the
            // color as well.
            spannableString.setSpan(foregroundColorSpan, startIndexOfSearchString, endOfSearchString, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            titleState.value = spannableString
        } else {
            titleState.value = SpannableString(typedString)
        }

        thumbnailState.value = thumbnail

        // This uses the same price as the title, with goods taking priority over productModel.
        val authPrice = deepDiscountPrice

        val authButtonTitle = resManager.getString(
            R.string.deep_discount_offer_auth,
            PriceFormatter.formatPrice(authPrice)
        )
        val authButton = BigButtItem.State(
            title = "Войти и купить",
            hint = authButtonTitle,
            textSize = BigButtItem.TEXT_SIZE_20,
            textColor = R.color.baselight5,
            action = LoginAction(this)
        )
        authButtonState.value = authButton

        val cartButtonTitle = resManager.getString(
            R.string.deep_discount_offer_bye,
            PriceFormatter.formatPrice(price)
        )
        // Starts enabled and not loading; nothing in this class changes these flags afterwards.
        val cartButton = BigButtItem.State(
            title = "Добавить в корзину",
            background = R.color.baselight5,
            textSize = BigButtItem.TEXT_SIZE_20,
            textColor = R.color.primary,
            action = BuyAction(this, 0),
            hint = cartButtonTitle,
            isLoading = false,
            isDisabled = false
        )
        cartButtonState.value = cartButton
    }

    /**
     * Returning null means no hook runs after a size is chosen.
     */
    override fun sizeSelectionHook(): ((SizeSelectionResult, Analytics.AnalyticsEventType) -> Unit)? = null

    /**
     * These callbacks have empty bodies, so buy or basket failures and basket changes leave the
     * published button states as they are.
     */
    override fun onBuyFailure() {
    }

    override fun onPlusFailure() {
    }

    override fun onMinusFailure() {
    }

    override fun onDeleteFailure() {
    }

    override fun onPostponedAll(postponed: Boolean) {
    }

    override fun onAnyBasketChange(productId: String?) {
    }

    override fun onSizeSelected(productId: String) {
    }

    /**
     * Uses the interface default position lookup.
     */
    override fun getGoodsPosition(productId: String): Int = super<ProductDelegateCallbacks>.getGoodsPosition(productId)

    /**
     * All four context flags are false, so this sheet does not present itself as the orders page,
     * checkout, basket or product page.
     */
    override val isFromOrdersPage: Boolean = false

    override val isFromCheckout: Boolean = false

    override val isFromBasket: Boolean = false

    override val isProductPage = false

    override val needTakeAvailableQuantityAfterFinalActionForAddProductToCart = false
}
