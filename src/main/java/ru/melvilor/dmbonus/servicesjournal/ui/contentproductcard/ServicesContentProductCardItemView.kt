/*
 * A card view shows one services product: its title, image, name, formatted price, an optional
 * discount, and basket controls. The basket controls are either a single buy button or a cart row
 * with minus, count and plus. bindState stores the state and fills the text and image. It then
 * calls updateGoodsBasketStatus, which picks which control group is visible, and updateButtons,
 * which rebinds only the visible buttons with loading and enabled flags taken from
 * GoodBasketStatus. Every click path reads the most recently bound state, does nothing before the
 * first bind, and passes state.goods to the matching callback in that state.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.contentproductcard

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

class ServicesContentProductCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ServicesContentProductCardItem.View {

    /**
     * Stays null until the first bindState call. Each click handler returns early while it is
     * null, so clicks before binding are ignored.
     */
    private var state: ServicesContentProductCardItem.State? = null
    /**
     * This is a template that updateButtons copies on each bind to set isEnabled and isLoading.
     * Its onClick goes through onBuyClick, so the callback uses whatever state is current at click
     * time.
     */
    private val buyButtonState =
        ButtonItem.State(
            id = "service_buy_button_item",
            text = context.getString(R.string.services_journal_product_card_buy),
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            onClick = { onBuyClick() },
            width = ViewDimension.MatchConstraint
        )
    /**
     * This template is copied with only isLoading changed. Its onClick goes through onCartClick,
     * which reads the current state.
     */
    private val cartButtonState =
        ButtonItem.State(
            id = "service_cart_button_item",
            text = context.getString(R.string.services_journal_product_card_cart),
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.NICE,
            size = ButtonItem.Size.Medium(),
            onClick = { onCartClick() },
            width = ViewDimension.Dp(dpValue = 0)
        )
    /**
     * The minus template has zero radius on its right corners, and the plus template below has
     * zero radius on its left corners, so their inner edges are square.
     */
    private val minusButtonState =
        ButtonIconItem.State(
            id = "service_minus_button_view",
            shape = ButtonIconItem.Shape.SQUARE.copy(
                topRightBackgroundRadius = ViewDimension.Dp(0),
                bottomRightBackgroundRadius = ViewDimension.Dp(0)
            ),
            fill = ButtonIconItem.Fill.PRIMARY_ADDITIONAL,
            icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_minus),
            isShadowed = false
        )
    private val plusButtonState =
        ButtonIconItem.State(
            id = "service_plus_button_view",
            shape = ButtonIconItem.Shape.SQUARE.copy(
                topLeftBackgroundRadius = ViewDimension.Dp(0),
                bottomLeftBackgroundRadius = ViewDimension.Dp(0)
            ),
            fill = ButtonIconItem.Fill.PRIMARY_ADDITIONAL,
            icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_plus),
            isShadowed = false
        )

    init {
        // Init blocks and property initializers run in declaration order. The inflation must come
        // before the findViewById fields below, otherwise those non-null lookups would fail during
        // construction.
        inflate(context, R.layout.services_content_product_card_item_view, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private val titleView: TextView = findViewById(R.id.services_content_product_card_item_view_title)
    private val imageView: ImageView = findViewById(R.id.services_content_product_card_item_view_image)
    private val priceView: TextView = findViewById(R.id.services_content_product_card_item_view_price)
    private val discountLayout: LinearLayout = findViewById(R.id.services_content_product_card_item_view_discount_layout)
    private val discountView: TextView = findViewById(R.id.services_content_product_card_item_view_discount)
    private val nameView: TextView = findViewById(R.id.services_content_product_card_item_view_name)
    private val buyView: ButtonItemView = findViewById(R.id.services_content_product_card_item_view_buy)
    private val cartView: ButtonItemView = findViewById(R.id.services_content_product_card_item_view_cart)
    private val cartLayoutView: LinearLayout = findViewById(R.id.services_content_product_card_item_view_cart_layout)
    private val cartMinusView: ButtonIconItemView = findViewById(R.id.services_content_product_card_item_view_cart_minus)
    private val cartCountView: TextView = findViewById(R.id.services_content_product_card_item_view_cart_count)
    private val cartPlusView: ButtonIconItemView = findViewById(R.id.services_content_product_card_item_view_cart_plus)

    /**
     * These listeners close over nothing from binding time; each one reads the state field when
     * the click happens.
     */
    init {
        setOnDebouncedClickListener(cartMinusView) {
            val state = state ?: return@setOnDebouncedClickListener
            state.onMinusClick.invoke(state.goods)
        }
        setOnDebouncedClickListener(cartPlusView) {
            val state = state ?: return@setOnDebouncedClickListener
            state.onPlusClick.invoke(state.goods)
        }
        setOnDebouncedClickListener(cartView) {
            val state = state ?: return@setOnDebouncedClickListener
            state.onCartClick.invoke(state.goods)
        }
    }

    private fun onBuyClick() {
        val state = state ?: return
        state.onBuyClick.invoke(state.goods)
    }

    private fun onCartClick() {
        val state = state ?: return
        state.onCartClick.invoke(state.goods)
    }

    /**
     * A blank URL, whether empty or only whitespace, sets the no-photo drawable directly. Any
     * other URL is loaded with the same drawable as both placeholder and error image.
     */
    private fun loadImage(imageUrl: String) {
        if (imageUrl.isBlank()) {
            imageView.setImageResource(ru.melvilor.dmbonus.ui.R.drawable.ic_no_foto)
        } else {
            imageView.load(
                imageUrl,
                placeholderResId = ru.melvilor.dmbonus.ui.R.drawable.ic_no_foto,
                errorResId = ru.melvilor.dmbonus.ui.R.drawable.ic_no_foto
            )
        }
    }

    /**
     * This rebinds only the groups that are visible. It depends on updateGoodsBasketStatus having
     * already set visibility for this bind.
     */
    private fun updateButtons(goods: Goods, goodsBasketStatus: GoodBasketStatus) {
        if (cartLayoutView.isVisible) {
            cartMinusView.bindState(
                minusButtonState.copy(
                    isLoading = goodsBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_MINUS
                )
            )
            // Worked example: with quantityCorrected = 3, currentQuantity is 4. A max of 4 keeps
            // the normal plus icon, while a max of 3 switches to the disabled icon. Only the icon
            // changes here; isEnabled is not set on the plus state.
            val maxQuantity = goods.getRealMaxQuantity()
            val currentQuantity = goodsBasketStatus.quantityCorrected + 1
            cartPlusView.bindState(
                plusButtonState.copy(
                    isLoading = goodsBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_PLUS,
                    // Shows the disabled icon once the next unit would exceed the available quantity
                    icon = ImageValue.Res(
                        if (maxQuantity >= currentQuantity) {
                            ru.melvilor.dmbonus.uikit.R.drawable.ic_24_plus
                        } else {
                            ru.melvilor.dmbonus.ui.R.drawable.ic_plus_buy_disabled_new
                        }
                    )
                )
            )
            // The cart button shows loading during any of the three progress states (buy, plus or
            // minus), while the minus and plus buttons each react only to their own.
            cartView.bindState(
                cartButtonState.copy(
                    isLoading = goodsBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY ||
                            goodsBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_PLUS ||
                            goodsBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_MINUS
                )
            )
        }
        if (buyView.isVisible) {
            // The buy button is enabled only when the good is not perishableOnlyOffline and
            // availableAny is true; isLoading tracks only LOADING_PROGRESS_BUY.
            buyView.bindState(
                buyButtonState.copy(
                    isEnabled = !goodsBasketStatus.perishableOnlyOffline && goodsBasketStatus.availableAny,
                    isLoading = goodsBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY
                )
            )
        }
    }

    /**
     * Four cases are handled. When perishableOnlyOffline is set, both groups are hidden and
     * updateButtons then binds nothing. A good that is in the basket and schrodinger shows the buy
     * button as if it were absent. A good that is in the basket and not schrodinger shows the cart
     * row with the count. Anything else shows the buy button.
     */
    private fun updateGoodsBasketStatus(goods: Goods, goodsBasketStatus: GoodBasketStatus) {
        if (goodsBasketStatus.perishableOnlyOffline) {
            buyView.isVisible = false
            cartLayoutView.isVisible = false
        } else {
            if (goodsBasketStatus.goodInBasket && goodsBasketStatus.schrodinger) {
                buyView.isVisible = true
                cartLayoutView.isVisible = false
            } else if (goodsBasketStatus.goodInBasket && !goodsBasketStatus.schrodinger) {
                val quantityCorrected = goodsBasketStatus.quantityCorrected
                buyView.isVisible = false
                cartLayoutView.isVisible = true
                // The count shows quantityCorrected, the same value updateButtons uses to decide
                // the plus icon.
                cartCountView.text = quantityCorrected.toString()
            } else {
                buyView.isVisible = true
                cartLayoutView.isVisible = false
            }
        }
        updateButtons(goods, goodsBasketStatus)
    }

    /**
     * Fields are filled in a fixed order. Visibility and buttons come last, since updateButtons
     * reads the visibility that updateGoodsBasketStatus sets.
     */
    override fun bindState(state: ServicesContentProductCardItem.State) {
        this.state = state
        // Paddings come in dp and are converted to pixels on every bind.
        setPadding(
            state.item.paddings.left.dpToPx(),
            state.item.paddings.top.dpToPx(),
            state.item.paddings.right.dpToPx(),
            state.item.paddings.bottom.dpToPx()
        )
        titleView.text = state.item.title
        // The title is hidden when the assigned text is empty, so this check has to follow the
        // assignment.
        titleView.isVisible = titleView.text.isNotEmpty()
        nameView.text = state.productInfo.name
        priceView.text = PriceFormatter.formatPriceWithCurrency(state.productInfo.price)
        // Only a positive discount shows the discount layout, with the raw number as text. Zero or
        // a negative value hides it.
        if (state.productInfo.discount > 0) {
            discountLayout.isVisible = true
            discountView.text = state.productInfo.discount.toString()
        } else {
            discountLayout.isVisible = false
        }
        loadImage(state.productInfo.imageUrl)
        // This receives the goods and basket status separately, although both also sit in the
        // stored state.
        updateGoodsBasketStatus(state.goods, state.goodBasketStatus)
    }
}
