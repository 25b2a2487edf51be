/*
 * A product row as a FrameLayout. It inflates its binding once, sets up click handling and fixed
 * styling in init, and redraws its children from a ProductItem.State in each bindState call. The
 * latest state is stored, so both click listeners read the state in force when the tap arrives,
 * not the one present when they were set. The right button is drawn by ProductItemBtnResolver,
 * chosen from the state's rightBtnState.
 */
package ru.melvilor.dmbonus.uikit.product

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.makeRippleDrawable
import ru.melvilor.dmbonus.uikit.badge.BadgeItem
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.databinding.UikitProductItemViewBinding
import ru.melvilor.dmbonus.utils.DpRectPresets

/**
 * Заполнение компонента:
 *
 * Нажатие на компонент
 * [ProductItem.State.onViewClick]
 *
 * Нажатие на правую кнопку в состоянии [ProductItem.RightBtnState.Normal]
 * [ProductItem.State.onClickRightBtn]
 *
 */


class ProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    ProductItem.View {

    /**
     * Inflated with this view as the parent, so its views live inside this FrameLayout.
     */
    private val binding = UikitProductItemViewBinding.inflate(getLayoutInflater(), this)

    /**
     * Null until the first bindState; both click listeners ignore taps until then.
     */
    private var state: ProductItem.State? = null

    init {
        // Full width, and height from content.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        setOnClickListener {
            // The callback receives the stored state, which is the one passed to the most recent
            // bindState.
            state?.onViewClick?.invoke(this.state ?: return@setOnClickListener)
        }

        binding.uikitProductItemRightBgr.setOnClickListener {
            val currentState = state ?: return@setOnClickListener
            // Taps reach onClickRightBtn only in the Normal state. In the Loading, Disabled and
            // absent states they are ignored here.
            if (currentState.rightBtnState is ProductItem.RightBtnState.Normal) {
                currentState.onClickRightBtn?.invoke(currentState)
            }
        }
        // The ripple covers the row content with a 12 dp radius, the same radius as the right
        // button.
        binding.uikitProductContainer.foreground = context.makeRippleDrawable(
            cornerRadius = ViewDimension.Dp(12)
        )
        binding.uikitProductItemRightBgr.run {
            // Starting look of the right button background. The non-empty resolver states
            // overwrite its colour on each bind.
            setRoundedCornersDp(DEFAULT_RIGHT_BTN_CORNERS, this)
            setBackgroundColor(
                getColor(ColorToken.Primary.light4)
            )
        }
    }

    override fun bindState(state: ProductItem.State) {
        this.state = state
        with(binding) {
            // Margins change only when given, so a null keeps whatever an earlier bind set.
            // Padding always falls back to DEFAULT_PADDINGS.
            state.margins?.let { uikitProductContainer.setMarginRect(it) }
            uikitProductContainer.setPaddingOrSkip(state.paddings ?: DEFAULT_PADDINGS)
            uikitProductItemImage.load(state.imageUrl, placeholderResId = R.drawable.nophoto)
            uikitProductItemName.run {
                text = state.name
                // A null maxLinesName keeps the previous limit; otherwise the value is converted
                // with toInt.
                state.maxLinesName?.let { maxLines = it.toInt() }
                // True turns on END truncation, false turns it off, and null leaves it
                // unchanged.
                state.isEllipsizeName?.let { ellipsize = if (it) TextUtils.TruncateAt.END else null }
            }
            uikitProductItemSize.run {
                val size = state.size
                // The size is converted to an Int with toInt before it is formatted into
                // product_item_size. A null size hides the view.
                visibility = if (size != null) {
                    text =
                        resources.getString(
                            R.string.product_item_size,
                            size.toInt()
                        )
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            uikitProductItemNote.run {
                val note = state.note
                // A null note hides the view; a non-null note is set as the text and shown.
                visibility = if (note != null) {
                    text = note
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            uikitProductItemPriceColumn.run {
                val priceState = state.priceState
                visibility = if (priceState != null) {
                    // With a newPrice, the old-price box is shown and the new price is coloured
                    // Focus.normal. Without one, the box is hidden and the same new-price view
                    // shows price in Text.primary. Either way, that view holds the current price.
                    if (priceState.newPrice != null) {
                        uikitProductPriceBox.visibility = View.VISIBLE
                        uikitProductItemPrice.text = priceState.price
                        uikitProductItemNewPrice.run {
                            text = priceState.newPrice
                            setTextColor(this@ProductItemView.getColor(ColorToken.Focus.normal))
                        }
                    } else {
                        uikitProductPriceBox.visibility = View.GONE
                        uikitProductItemNewPrice.run {
                            text = priceState.price
                            setTextColor(this@ProductItemView.getColor(ColorToken.Text.primary))
                        }
                    }
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            uikitProductItemBadge.run {
                // Example: 3 binds a QUANTITY badge with value 3. A null, 0 or negative count
                // hides the badge.
                val count = state.quantityOfBadges?.toInt() ?: 0
                visibility = if (state.quantityOfBadges != null && count > 0) {
                    bindState(
                        BadgeItem.State(
                            id = "uikit_product_item_badge_id",
                            value = BadgeItem.Value.Present(count),
                            type = BadgeItem.Type.QUANTITY
                        )
                    )
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            // A new resolver on each bind sets the container visibility, icon, progress and
            // background for the current rightBtnState.
            ProductItemBtnResolver.create(state.rightBtnState).apply(
                btn = uikitProductItemRightBtn,
                progress = uikitProductItemRightProgress,
                backgroundView = uikitProductItemRightBgr,
                container = uikitProductItemRightContainer
            )
            uikitProductDivider.run {
                visibility = if (state.isDivider) View.VISIBLE else View.GONE
                // As with margins, a null dividerMargins keeps the previous margins.
                state.dividerMargins?.let { setMarginRect(it) }
            }
        }
    }

    companion object {
        private val DEFAULT_PADDINGS = DpRectPresets.presetRect118
        /**
         * The same 12 dp as the corners that BtnNormal applies on bind.
         */
        private val DEFAULT_RIGHT_BTN_CORNERS = 12.dp
    }
}
