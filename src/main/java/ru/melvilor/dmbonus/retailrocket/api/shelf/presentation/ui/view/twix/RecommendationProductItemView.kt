/*
 * Builds a product card in code as a ConstraintLayout: an image with a discount label on its lower
 * corner, a favourite icon, a price with an old price beside or below it, and a counter or in-cart
 * button underneath. bindState stores the latest state and pushes its parts into the child views.
 * The click listeners and draw read that stored state later, so before the first bind clicks do
 * nothing and no border is drawn. Child views are created during field initialization, in an order
 * set by which view each one is constrained to.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import android.view.HapticFeedbackConstants
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.counter.CounterItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItemView
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItemView
import ru.melvilor.dmbonus.uikit.strikethrough.StrikethroughTextItemView
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.dpToPx

class RecommendationProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RecommendationProductItem.View {

    /**
     * Last bound state; it is null until bindState runs and is read by both click handlers and by
     * draw.
     */
    private var state: RecommendationProductItem.State? = null

    /**
     * Each create function reads the ids of views created above it: discount uses the image, price
     * uses discount, the old prices use price, and the counter and button use the bottom old
     * price. These fields must keep this order, because moving one above its anchor would read a
     * property that is not yet assigned.
     */
    private val itemRecommendImage = createImageView()
    private val itemRecommendFavourite = createFavouriteView()
    private val itemRecommendDiscount = createDiscountView()
    private val itemRecommendPrice = createPriceView()
    private val itemRecommendOldPriceTop = createOldPriceTopView()
    private val itemRecommendOldPriceBottom = createOldPriceBottomView()
    private val itemRecommendCounter = createCounterView()
    private val itemRecommendInCartButton = createInCartButton()

    init {
        layoutParams = LayoutParams(HEIGHT, LayoutParams.WRAP_CONTENT)
        setPaddingRect(DpRectPresets.presetRect029)
        setRoundedCornersDp(ROOT_VIEW_ROUND, this)
        setBackgroundColor(this.getColor(ColorToken.Base.light4))
        // Listeners are set once here and look up state at click time, so a rebind never has to
        // register them again.
        initListeners()
    }

    private fun createImageView(): ImageLoadingItemView {
        return ImageLoadingItemView(context).apply {
            id = generateViewId()
            // Both sizes are MATCH_CONSTRAINT: width spans the parent and height follows the 4:5
            // ratio, so a 120px-wide image is 150px tall.
            layoutParams = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                dimensionRatio = IMAGE_DIMENSION_RATIO
            }
            this@RecommendationProductItemView.addView(this)
        }
    }

    private fun createInCartButton(): ButtonItemView {
        return ButtonItemView(context).apply {
            id = generateViewId()
            layoutParams = LayoutParams(LayoutParams.MATCH_CONSTRAINT, BUTTON_HEIGHT).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                topToBottom = itemRecommendOldPriceBottom.id
                marginStart = DEFAULT_MARGIN
                marginEnd = DEFAULT_MARGIN
                topMargin = BUTTON_TOP_MARGIN
            }
            // Starts hidden; it takes the same spot below the bottom old price as the counter,
            // which starts visible.
            isVisible = false
            this@RecommendationProductItemView.addView(this)
        }
    }

    private fun createCounterView(): CounterItemView {
        return CounterItemView(context).apply {
            id = generateViewId()
            layoutParams = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                topToBottom = itemRecommendOldPriceBottom.id
                marginStart = DEFAULT_MARGIN
                marginEnd = DEFAULT_MARGIN
                topMargin = DEFAULT_MARGIN
            }
            isVisible = true
            this@RecommendationProductItemView.addView(this)
        }
    }

    private fun createFavouriteView(): AppCompatImageView {
        return AppCompatImageView(context).apply {
            id = generateViewId()
            layoutParams = LayoutParams(FAVOURITE_SIZE, FAVOURITE_SIZE).apply {
                endToEnd = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
            }
            // 8dp padding on each side of the 40dp square leaves the heart icon 24dp across.
            setPadding(DEFAULT_MARGIN)
            setImageResource(R.drawable.ic_other_heart_hollow)
            this@RecommendationProductItemView.addView(this)
        }
    }

    private fun createDiscountView(): LabelDiscountItemView {
        return LabelDiscountItemView(context).apply {
            id = generateViewId()
            minimumHeight = LABEL_MIN_HEIGHT
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                // Pinned to the image's start and bottom edges, so the label overlaps the lower
                // start corner of the image rather than sitting below it.
                startToStart = itemRecommendImage.id
                bottomToBottom = itemRecommendImage.id
                marginStart = DEFAULT_MARGIN
            }
            this@RecommendationProductItemView.addView(this)
        }
    }

    private fun createPriceView(): DmTextView {
        return DmTextView(context).apply {
            id = generateViewId()
            maxLines = 1
            setTextAppearance(ru.melvilor.dmbonus.zoo.R.style.ExtraBold_135EB_FocusNormal)
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                startToStart = LayoutParams.PARENT_ID
                // The discount label ends at the image bottom, so the price top lands 4dp below
                // the image.
                topToBottom = itemRecommendDiscount.id
                marginStart = DEFAULT_MARGIN
                topMargin = SMALL_MARGIN
            }
            this@RecommendationProductItemView.addView(this)
        }
    }

    private fun createOldPriceTopView(): StrikethroughTextItemView {
        return StrikethroughTextItemView(context).apply {
            id = generateViewId()
            maxLines = 1
            setTextAppearance(ru.melvilor.dmbonus.zoo.R.style.Regular_70_BaseDark)
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                // Sits after the price and is centred vertically on it; it is used when the
                // discount price asks for the old price on top.
                startToEnd = itemRecommendPrice.id
                topToTop = itemRecommendPrice.id
                bottomToBottom = itemRecommendPrice.id
                endToEnd = LayoutParams.PARENT_ID
                marginStart = SMALL_MARGIN
                marginEnd = DEFAULT_MARGIN
            }
            this@RecommendationProductItemView.addView(this)
        }
    }

    private fun createOldPriceBottomView(): StrikethroughTextItemView {
        return StrikethroughTextItemView(context).apply {
            id = generateViewId()
            maxLines = 1
            setTextAppearance(ru.melvilor.dmbonus.zoo.R.style.Regular_70_BaseDark)
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                // Sits under the price; the counter and button hang from it, and ConstraintLayout
                // still resolves a gone view's position as an anchor.
                topToBottom = itemRecommendPrice.id
                marginStart = DEFAULT_MARGIN
                marginEnd = DEFAULT_MARGIN
            }
            this@RecommendationProductItemView.addView(this)
        }
    }

    private fun initListeners() {
        itemRecommendFavourite.setClickAction {
            itemRecommendFavourite.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            // goods comes from the stored state, so the callback gets the item from the latest
            // bind.
            state?.let { current -> current.onClickFavorite.invoke(current.goods) }
        }
        setClickAction {
            // onClickRecommendation is nullable, so a state without it gives the card click no
            // effect.
            state?.let { current -> current.onClickRecommendation?.invoke(current.goods) }
        }
    }

    private fun bindDiscountPrice(discountPrice: GoodItem.Price.DiscountPrice) {
        // Only one of the two old price views is shown, chosen by isTopPriceVisible; bindPrice has
        // already hidden both.
        getOldPriceTextView(discountPrice.isTopPriceVisible).apply {
            text = discountPrice.oldPrice
            isVisible = true
        }

        itemRecommendPrice.apply {
            text = discountPrice.price
            // Discounted prices use the focus colour. The no-discount and NoPrice paths set the
            // dark base colour again, because the same text view is reused across binds.
            setTextColor(this@RecommendationProductItemView.getColor(ColorToken.Focus.normal))
        }

        itemRecommendDiscount.apply {
            bindState(discountPrice.discountItemState)
            isVisible = true
        }
    }

    private fun getOldPriceTextView(isTopOldPriceVisible: Boolean): StrikethroughTextItemView {
        return if (isTopOldPriceVisible) itemRecommendOldPriceTop else itemRecommendOldPriceBottom
    }

    private fun bindNoDiscountPrice(noDiscountPrice: GoodItem.Price.NoDiscountPrice) {
        itemRecommendPrice.apply {
            setTextColor(this@RecommendationProductItemView.getColor(ColorToken.Base.dark))
            text = noDiscountPrice.price
        }
    }

    private fun bindPrice(price: GoodItem.Price) {
        // The discount-only views are hidden first, so a previous DiscountPrice bind cannot leave
        // its old price or label showing after a rebind with another price type.
        itemRecommendOldPriceBottom.isVisible = false
        itemRecommendOldPriceTop.isVisible = false
        itemRecommendDiscount.isVisible = false

        when (price) {
            is GoodItem.Price.DiscountPrice -> bindDiscountPrice(price)
            is GoodItem.Price.NoDiscountPrice -> bindNoDiscountPrice(price)
            is GoodItem.Price.NoPrice -> {
                // NoPrice keeps the view visible with empty text instead of hiding it.
                itemRecommendPrice.text = ""
                itemRecommendPrice.setTextColor(this.getColor(ColorToken.Base.dark))
            }
        }
    }

    override fun bindState(state: RecommendationProductItem.State) {
        this.state = state

        itemRecommendImage.apply {
            bindState(state.imageState)
            setRoundedCornersDp(IMAGE_CORNER_ROUND, this)
        }
        itemRecommendFavourite.load(state.favouritesIconValue)
        bindPrice(state.price)
        itemRecommendCounter.apply {
            // A non-null counter state binds and shows the counter; null hides it, so each bind
            // replaces the previous visibility.
            state.goodItemCounterState?.let {
                bindState(it)
                isVisible = true
            } ?: run {
                isVisible = false
            }
        }
        itemRecommendInCartButton.bindStateOptional(state.inCartButtonState)
    }

    override fun draw(canvas: Canvas) {
        // The border drawable is drawn after super.draw, so it lies over the children. Its bounds
        // follow the padding: a 300x400 view with 8px padding on each side gets the rect from 8,8
        // to 292,392.
        super.draw(canvas)
        state?.goodInCartBorderDrawable?.apply {
            setBounds(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
            draw(canvas)
        }
    }

    private companion object {
        /**
         * Width to height for the image, read through dimensionRatio.
         */
        const val IMAGE_DIMENSION_RATIO = "4:5"

        /**
         * Sizes are turned into pixels once with dpToPx, except the two corner radii, which stay
         * in dp for setRoundedCornersDp.
         */
        val HEIGHT = 148.dp.dpToPx()
        val IMAGE_CORNER_ROUND = 12.dp
        val ROOT_VIEW_ROUND = 16.dp

        val BUTTON_HEIGHT = 44.dp.dpToPx()
        val LABEL_MIN_HEIGHT = 24.dp.dpToPx()
        val DEFAULT_MARGIN = 8.dp.dpToPx()
        val SMALL_MARGIN = 4.dp.dpToPx()
        val FAVOURITE_SIZE = 40.dp.dpToPx()
        val BUTTON_TOP_MARGIN = 4.dp.dpToPx()
    }
}
