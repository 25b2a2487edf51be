/*
 * Draws a basket goods thumbnail from BasketGoodsThumbItem state: a rounded image, a quantity
 * badge and a check mark. The click listener is set once and reads the onClick field, which each
 * bind replaces. Each bind cancels any running image load before starting the new one.
 */
package ru.melvilor.dmbonus.ui.express

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setRoundedCorners
import ru.melvilor.dmbonus.ui.databinding.ItemGoodsThumbBinding
import ru.melvilor.dmbonus.uikit.badge.BadgeItem
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.dpToPx

class BasketGoodsThumbItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), BasketGoodsThumbItem.View {

    /**
     * Inflates the thumbnail layout into this frame.
     */
    private val binding = ItemGoodsThumbBinding.inflate(layoutInflater, this)
    private var state: BasketGoodsThumbItem.State? = null

    /**
     * The listener set in init reads this field, so each bind only swaps the callback.
     */
    private var onClick: (() -> Unit)? = null

    init {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        setOnClickListener {
            onClick?.invoke()
        }

        // The corner radius is fixed at 4 dp here; bindState does not change it.
        val cornerRadius = dpToPx(4.dp)
        setRoundedCorners(cornerRadius, binding.itemGoodsThumbImage)
        binding.itemGoodsThumbImage.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun bindState(state: BasketGoodsThumbItem.State) {
        this.state = state
        // A size of 40 makes a square image of 40 dp per side; a null size keeps the earlier
        // layout params.
        state.sizeInDp?.let {
            val widthSize = dpToPx(it.dp)
            val heightSize = widthSize
            binding.itemGoodsThumbImage.layoutParams = LayoutParams(widthSize, heightSize)
        }
        onClick = state.onClick
        binding.itemGoodsThumbImage.apply {
            // Cancelling first stops a load for a previous state finishing into a reused view.
            cancelLoad()
            load(
                imageUrl = state.image,
                errorResId = state.errorResId,
                placeholderResId = state.placeholderResId
            )
        }
        // The badge is bound on every call, even when it is hidden below.
        binding.itemGoodsThumbQuantity.bindState(
            BadgeItem.State(
                id = "badge_express_goods_item",
                value = BadgeItem.Value.Present(state.quantity),
                type = BadgeItem.Type.QUANTITY
            )
        )
        // A quantity of 1 hides the badge, and 2 or more shows it.
        binding.itemGoodsThumbQuantity.isVisible = state.quantity > 1
        binding.itemGoodsThumbCheck.isVisible = state.isChecked
    }

}
