/*
 * Renders a ReviewProductTitleItem.State as a row with an image, a title, a description link and
 * an arrow. bindState stores the state, and the click listeners read it later, so clicks before
 * the first bind do nothing. The title's line limit and the visibility of the description and
 * arrow come from the state's two flags.
 */
package ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCorners
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R as ZooR

/**
 * Реализация view для компонента
 *
 */
class ReviewProductTitleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), ReviewProductTitleItem.View {

    ////
    // Vars
    ////

    private val productImage: ImageView
    private val titleView: TextView

    private val descriptionView: TextView
    private val arrowIcon: ImageView

    private var state: ReviewProductTitleItem.State? = null

    ////
    // Init
    ////

    init {
        inflate(context, ZooR.layout.review_product_title_item, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        productImage = findViewById(ZooR.id.review_product_title_item_image)
        titleView = findViewById(ZooR.id.review_product_title_item_title)
        descriptionView = findViewById(ZooR.id.review_product_title_item_description)
        arrowIcon = findViewById(ZooR.id.review_product_title_item_arrow)

        // Reads the stored state at click time. The elvis return skips the call while state is
        // null; otherwise the current state is passed to its own callback.
        descriptionView.setOnClickListener { state?.onDescriptionClick?.invoke(state ?: return@setOnClickListener) }
        // A click on the whole row goes through the debounced listener to onClick.
        setOnDebouncedClickListener(::onClick)

        setRoundedCorners(DimensionUtils.dpToPx(8.dp), productImage)
    }

    ////
    // Handlers
    ////

    private fun onClick(view: View) {
        state?.onClick?.invoke()
    }

    /**
     * Реализация подготовки картинки
     */
    private fun loadImage(imageUrl: String) {
        // An empty URL calls cancelLoad before setting the no-photo drawable, so only the
        // placeholder is shown.
        if (imageUrl.isNotEmpty()) {
            productImage.load(imageUrl, placeholderResId = R.drawable.ic_no_foto)
        } else {
            productImage.cancelLoad()
            productImage.setImageResource(R.drawable.ic_no_foto)
        }
    }

    ////
    // Public interface
    ////

    override fun bindState(state: ReviewProductTitleItem.State) {
        this.state = state
        setPaddingOrSkip(state.padding)

        // With a description line below, the title gets one line; without it, the title gets two.
        titleView.maxLines = if(state.isHasDescription) 1 else 2

        titleView.text = state.title

        // The description is hidden when there is none or when the review is published. For
        // example, isHasDescription=true with isForPublishedReview=true hides the description and
        // shows the arrow instead.
        descriptionView.isGone = !state.isHasDescription || state.isForPublishedReview

        arrowIcon.isGone = !state.isForPublishedReview

        loadImage(state.imageUrl)
    }
}
