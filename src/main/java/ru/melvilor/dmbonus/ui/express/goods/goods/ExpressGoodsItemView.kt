/*
 * Renders one goods thumbnail from ExpressGoodsItem.State: a Glide-loaded image with a
 * placeholder, a quantity badge and a check mark. The constructor inflates the layout, rounds the
 * image to 4dp and installs a single click listener that calls whatever callback the latest
 * bindState stored. A recycled view can therefore be rebound many times without registering
 * listeners again. Each bindState cancels the previous image request before it may start a new
 * one.
 */
package ru.melvilor.dmbonus.ui.express.goods.goods

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setCornerRadius
import ru.melvilor.dmbonus.ui.databinding.ItemGoodsThumbBinding
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.badge.BadgeItem
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.utils.DimensionUtils

class ExpressGoodsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ExpressGoodsItem.View {

    private val binding = ItemGoodsThumbBinding.inflate(layoutInflater, this)

    private var state: ExpressGoodsItem.State? = null
    private var onClick: (() -> Unit)? = null

    init {
        layoutParams = MarginLayoutParams(
            MarginLayoutParams.WRAP_CONTENT,
            MarginLayoutParams.WRAP_CONTENT
        )

        // The listener reads onClick when tapped rather than capturing it, so it follows every
        // later bindState; a null callback makes the tap do nothing.
        setOnClickListener { onClick?.invoke() }

        binding.itemGoodsThumbImage.run {
            setCornerRadius(DimensionUtils.dpToPx(4), this)
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun bindState(state: ExpressGoodsItem.State) {
        this.state = state

        // Only a non-null sizeInDp replaces the image's params with a square of that size; with
        // null, the old params stay, so a recycled view keeps the size from its previous binding.
        state.sizeInDp?.let { fixedSize ->
            val sizePx = DimensionUtils.dpToPx(fixedSize)
            binding.itemGoodsThumbImage.layoutParams = FrameLayout.LayoutParams(
                sizePx,
                sizePx
            )
        }

        onClick = state.onClick

        binding.itemGoodsThumbImage.run {
            // Runs before the new request so the previous binding's load is dropped first, even
            // when no new load starts.
            cancelLoad()
            // Do not load into views whose activity is destroyed or finishing
            val isContextValid = context?.let { ctx ->
                !(ctx is Activity && (ctx.isDestroyed || ctx.isFinishing))
            }
            // A null context, or an activity that is destroyed or finishing, skips the load
            // entirely.
            if (isContextValid == true) {
                Glide.with(this)
                    .load(state.image)
                    .placeholder(R.drawable.nophoto)
                    .listener(
                        object : RequestListener<Drawable> {

                            // Both callbacks return false, so Glide proceeds with its own failure
                            // handling and still sets the loaded drawable on the image.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean = false

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean = false
                        }
                    )
                    .into(this)
            }
        }

        // The badge is bound with the quantity every time, even when the next step hides it.
        binding.itemGoodsThumbQuantity.bindState(
            BadgeItem.State(
                "badge_express_goods_item",
                BadgeItem.Value.Present(state.quantity),
                type = BadgeItem.Type.QUANTITY
            )
        )

        // A quantity of 1 or less hides the badge: 3 shows "3", 1 shows nothing.
        binding.itemGoodsThumbQuantity.isVisible = state.quantity > 1

        binding.itemGoodsThumbCheck.isVisible = state.isChecked
    }
}
