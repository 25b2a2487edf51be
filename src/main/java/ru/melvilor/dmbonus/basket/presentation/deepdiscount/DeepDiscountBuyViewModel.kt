/*
 * Builds the state for a deep-discount purchase screen. When start runs, it takes a
 * DeepDiscountBuyModel from the data mediator under the "DEEP_DISCOUNT_BUY" key and picks the
 * price, thumbnail and regular price, preferring the goods data over the product model. It then
 * publishes a title with the price part coloured, the thumbnail and two button states through
 * read-only state flows. Every flow holds null until start has run. The product-list callbacks
 * below do no work.
 */
package ru.melvilor.dmbonus.basket.presentation.deepdiscount

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.usersapi.deepdiscount.DeepDiscountBuyModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * The navigators, the exchanger and buyModel are internal rather than private, so code in the
 * module that is handed this instance, as the click handlers are, can reach them.
 */
internal class DeepDiscountBuyViewModel(

    internal val navigator: AppNavigator,
    internal val authNavigator: AuthNavigator,

    internal val exchanger: DataMediator,

    private val resourceManager: ResourceProvider,

    savedStateHandle: SavedStateHandle,

) : DelegatingViewModel(savedStateHandle) {

    /**
     * These stay null when no model was stored or when neither source carries a value.
     */
    private var price: BigDecimal? = null
    private var thumbnail: String? = null
    private var regularPrice: BigDecimal? = null
    internal var buyModel: DeepDiscountBuyModel? = null

    /**
     * Only start assigns the state flows, so a collector sees null first and the built value after
     * start.
     */
    private val authButtonState = MutableStateFlow<ButtonItem.State?>(null)
    val authButtonStateFlow = authButtonState.asStateFlow()

    private val addToCartButtonState = MutableStateFlow<ButtonItem.State?>(null)
    val addToCartButtonStateFlow = addToCartButtonState.asStateFlow()

    private val titleState = MutableStateFlow<SpannableString?>(null)
    val titleStateFlow = titleState.asStateFlow()

    private val thumbnailState = MutableStateFlow<String?>(null)
    val thumbnailStateFlow = thumbnailState.asStateFlow()

    /**
     * These product-list callbacks do nothing here. The queries return neutral values:
     * position -1, an empty list name, the UNDEFINED page and false for every screen-type check.
     */
    fun onBasketChanged() {}

    fun onFavoritesChanged() {}

    fun onProductsUpdated() {}

    fun getProductPosition(goodsId: ProductUniqueId): Int = -1

    fun getListName(): String = ""

    fun onAuthorizationRequired() {}

    fun isBasketScreen(): Boolean = false

    fun onSubscriptionChanged() {}

    fun getProductViewFrom(): Analytics.ProductViewFrom? = null

    fun onLoginRequested() {}

    fun onPriceChanged() {}

    suspend fun loadProducts(): Nothing? = null

    fun isFavoritesScreen(): Boolean = false

    fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.UNDEFINED

    fun onProductRemoved(productId: ProductUniqueId) {}

    fun isCategoryScreen(): Boolean = false

    fun isSearchScreen(): Boolean = false

    override fun start() {
        super.start()
        // The nullable cast lets a missing or null entry through as null, while a stored value of
        // another type would throw ClassCastException.
        buyModel = exchanger.consumeValue("DEEP_DISCOUNT_BUY") as DeepDiscountBuyModel?
        buyModel?.let {
            // If goods or its deep-discount price is null, the product model's price is used
            // instead.
            price = it.goods?.deepDiscountPrice?.price ?: it.productModel?.deepDiscountPrice
            // Takes the first goods picture; an empty picture list gives null, which falls back to
            // the product model thumbnail.
            thumbnail = buyModel?.goods?.pictures?.firstOrNull()?.thumbnail ?: it.productModel?.pictureThumbnail
            regularPrice = buyModel?.goods?.price?.price ?: it.productModel?.price
        }
        val formattedPrice = PriceFormatter.formatPriceWithCurrency(price)
        val title = resourceManager.getFormattedString(R.string.deep_discount_offer_title, formattedPrice)
        // The title is highlighted from the formatted price to its end
        val priceLastDigitIndex = price?.let {
            // This is the start index of the last occurrence of the price text. For example, in a
            // 20-character title whose price text starts at 12, the span covers 12 to 20, so any
            // text after the price is coloured too.
            title.lastIndexOf(formattedPrice.toString(), ignoreCase = false)
        } ?: -1
        // lastIndexOf gives -1 when the price text is absent, and a null price gives -1 too; the
        // title is then shown without colour.
        if (priceLastDigitIndex > -1) {
            // With SPAN_INCLUSIVE_INCLUSIVE, text later inserted at either edge of the span also
            // takes the colour.
            titleState.value = SpannableString(title).apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(resourceManager.context, R.color.focus_normal)),
                    priceLastDigitIndex,
                    title.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        } else {
            titleState.value = SpannableString(title)
        }
        thumbnailState.value = thumbnail
        // Both buttons are published even when no model was found. Each click handler receives
        // this view model.
        authButtonState.value = ButtonItem.State(
            id = "auth",
            text = "Войти и купить",
            size = ButtonItem.Size.Medium(),
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            width = ViewDimension.MatchParent,
            onClick = AuthButtonClickHandler(this),
            dmPadding = DpRectPresets.presetRect005,
        )
        // This button differs from the auth button only in id, text, fill, handler and padding
        // preset.
        addToCartButtonState.value = ButtonItem.State(
            id = "cart",
            text = "Добавить в корзину",
            size = ButtonItem.Size.Medium(),
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            width = ViewDimension.MatchParent,
            onClick = BuyButtonClickHandler(this),
            dmPadding = DpRectPresets.presetRect004,
        )
    }

    /**
     * Restoring state does nothing here, because start rebuilds every flow value.
     */
    fun onStateRestored() {}

}
