/*
 * Renders one pending-review product row. bindState stores the State, applies its background,
 * padding, name and product image, then passes a copy of the rating state to the nested rating
 * view. Taps on the name or image and picks in the rating view all go through onRatingClick, which
 * calls the stored State's onClick with the chosen rating. Because clicks read the stored state,
 * taps made before the first bindState do nothing.
 */
package ru.melvilor.dmbonus.newreviews.ui.pendingreviewproduct

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.internal.ads.cn
import ru.melvilor.dmbonus.utils.DimensionUtils

import kotlin.jvm.JvmOverloads

import ru.melvilor.dmbonus.basket.presentation.deepdiscount.ImageLoader
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ext.setViewPadding
import ru.melvilor.dmbonus.newreviews.R
import ru.melvilor.dmbonus.newreviews.ui.selectratingview.SelectRatingView

class PendingReviewProductItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PendingReviewProductItem.View {

    private val image: ImageView
    private val name: TextView
    private val selectRating: SelectRatingView
    /**
     * Stays null until bindState runs, and each later bind replaces it, so callbacks always use
     * the most recently bound row.
     */
    private var state: PendingReviewProductItem.State? = null

    init {
        View.inflate(context, R.layout.view_pending_review_product_item, this)
        // Set after inflation so the row fills its parent's width and sizes its height to its
        // content.
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        image = findViewById(R.id.pending_review_product_image)
        name = findViewById(R.id.pending_review_product_name)
        selectRating = findViewById(R.id.pending_review_product_select_rating)

        // The name and image report a rating of 0f through the same path that the rating view
        // uses.
        val onProductClick = { _: android.view.View ->
            onRatingClick(0f)
        }
        name.setClickListener(onProductClick)
        image.setClickListener(onProductClick)
    }

    internal fun onRatingClick(rating: Float) {
        // With no bound state the click is dropped. Otherwise each State field, plus the given
        // rating, is passed to onClick in the order its signature declares.
        state?.apply {
            onClick(id, productId, logoUrl, productName, isProductOio, rating, isOwnTrade, goods)
        }
    }

    override fun bindState(state: PendingReviewProductItem.State) {
        this.state = state
        setBackgroundResource(state.background)
        val dpPadding = state.dpPadding
        // Each DpRect side goes through DimensionUtils.dpToPx before it is applied as the view's
        // padding.
        setViewPadding(
            DimensionUtils.dpToPx(dpPadding.left),
            DimensionUtils.dpToPx(dpPadding.top),
            DimensionUtils.dpToPx(dpPadding.right),
            DimensionUtils.dpToPx(dpPadding.bottom)
        )
        name.text = state.productName
        // A null or empty URL clears the image, so a recycled row does not keep the previous
        // product's picture.
        if (!state.logoUrl.isNullOrEmpty()) {
            val logoUrl = state.logoUrl
            val context = image.context
            // Skip loading when the hosting activity is already gone
            val isContextAlive: Boolean? = if (context != null) {
                if (context is Activity) {
                    !context.isDestroyed && !context.isFinishing
                } else {
                    true
                }
            } else {
                null
            }
            if (cn.b(isContextAlive)) {
                ImageLoader.load(image, logoUrl, "load\$lambda\$10")
                    .P(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    })
                    .V(image)
            }
        } else {
            image.setImageDrawable(null)
        }
        // The copy binds onRatingClick to this view, so ratings picked in the nested view reach
        // the same onClick as taps on the name and image.
        selectRating.bindState(
            state.selectRatingState.copy(
                onRatingClick = ::onRatingClick
            )
        )
    }

}
