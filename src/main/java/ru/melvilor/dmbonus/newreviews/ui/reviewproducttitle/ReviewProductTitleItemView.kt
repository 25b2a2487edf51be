/*
 * Renders a product-title row with a rounded product image, a title, a description link and an
 * arrow icon whose visibility depends on the state. init inflates the layout, looks up the four
 * child views and installs click handlers. Those handlers read the stored state at click time, so
 * the state last passed to bindState decides what a click does. bindState applies padding, the
 * title line count and visibility. It then calls loadImage, which fetches the picture through
 * Glide or shows a no-photo drawable.
 */
package ru.melvilor.dmbonus.newreviews.ui.reviewproducttitle

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.internal.ads.cn
import ru.melvilor.dmbonus.utils.DimensionUtils

import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.roundCorners
import ru.melvilor.dmbonus.ext.setOnClickDebouncing
import ru.melvilor.dmbonus.newreviews.R

class ReviewProductTitleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ReviewProductTitleItem.View {

    private val productImage: ImageView
    private val titleView: TextView
    private val descriptionView: TextView
    private val arrowIcon: ImageView

    private var state: ReviewProductTitleItem.State? = null

    init {
        // Attaches the layout's children to this view, so the findViewById calls below can resolve
        // them.
        inflate(context, R.layout.review_product_title_item, this)
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        productImage = findViewById(R.id.review_product_title_item_image)
        titleView = findViewById(R.id.review_product_title_item_title)
        descriptionView = findViewById(R.id.review_product_title_item_description)
        arrowIcon = findViewById(R.id.review_product_title_item_arrow)

        descriptionView.setOnClickListener { state?.let { it.onDescriptionClick?.invoke(it) } }
        // A tap on the description goes to its own listener with the whole state. Any other tap on
        // the row calls onClick through a debounced listener, with no arguments.
        setOnClickDebouncing { state?.onClick?.invoke() }

        roundCorners(DimensionUtils.dpToPx(8), productImage)
    }

    /**
     * For an empty URL, this cancels any earlier request on the image and shows ic_no_foto.
     * Otherwise it loads through Glide, but only when the activity check passes, and ic_no_foto is
     * also handed to the request chain.
     */
    private fun loadImage(imageUrl: String) {
        if (imageUrl.isEmpty()) {
            Glide.with(productImage.context.applicationContext).clear(productImage)
            productImage.setImageResource(ru.melvilor.dmbonus.ui.R.drawable.ic_no_foto)
        } else {
            val imageContext = productImage.context
            // Images are not loaded into views of a destroyed or finishing activity
            val canLoad: Boolean? = if (imageContext != null) {
                if (imageContext is Activity) {
                    !imageContext.isDestroyed && !imageContext.isFinishing
                } else {
                    true
                }
            } else {
                null
            }
            // canLoad is null without a context and false for a destroyed or finishing activity;
            // the load starts only when cn.b returns true for it.
            if (cn.b(canLoad)) {
                Glide.with(productImage)
                    .load(imageUrl)
                    .k(ru.melvilor.dmbonus.ui.R.drawable.ic_no_foto)
                    .P(object : RequestListener<Drawable> {
                        // Both callbacks return false, so Glide still applies its own handling of
                        // the result.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean = false

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean = false
                    })
                    .into(productImage)
            }
        }
    }

    override fun bindState(state: ReviewProductTitleItem.State) {
        this.state = state

        applyPadding(state.padding)

        // The title is held to one line whenever isHasDescription is true, even when the
        // description itself is hidden for a published review.
        titleView.maxLines = if (state.isHasDescription) 1 else 2
        titleView.text = state.title

        // For example, isHasDescription true with isForPublishedReview true hides the description
        // and shows the arrow, while both false hides both.
        descriptionView.isVisible = state.isHasDescription && !state.isForPublishedReview
        arrowIcon.isVisible = state.isForPublishedReview

        loadImage(state.imageUrl)
    }
}
