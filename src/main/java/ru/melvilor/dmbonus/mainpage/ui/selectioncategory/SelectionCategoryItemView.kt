/*
 * Shows one category as a fixed-width card. bindState stores the state and copies its trackable
 * state. It sets the text, with a space added after the first hyphen or dash, and loads or clears
 * the image. It then picks the background from isNeedCorners. Clicks are routed to the stored
 * state's onClick, so taps before the first bind do nothing. Image loads reuse one lazily built
 * shimmer drawable as their placeholder.
 */
package ru.melvilor.dmbonus.mainpage.ui.selectioncategory

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.databinding.ViewSelectionCategoryItemBinding
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.ShimmerFactory
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class SelectionCategoryItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(
        context,
        attrs,
        defStyleAttr
    ), SelectionCategoryItem.View, TrackableStateHolder {

    /**
     * Read by the click handler set in init, so a tap always uses the most recently bound state.
     */
    private var state: SelectionCategoryItem.State? = null
    override var trackableState: ViewState? = null

    private val binding = ViewSelectionCategoryItemBinding.inflate(layoutInflater, this)

    /**
     * Built on the first non-null imageUrl and shared by every later load in this view.
     */
    private val shimmerDrawable by lazy { ShimmerFactory(context).createDrawable() }

    private companion object {
        val DEFAULT_HEIGHT = 80.dp.dpToPx()
        val DEFAULT_WIDTH = 220.dp.dpToPx()
    }

    init {
        minHeight = DEFAULT_HEIGHT
        // The width is fixed at DEFAULT_WIDTH pixels and the height matches the parent.
        layoutParams = LayoutParams(DEFAULT_WIDTH, LayoutParams.MATCH_PARENT)
        setClickAction {
            state?.let {
                it.onClick?.invoke(it)
            }
        }
    }

    /**
     * Вставляет пробел после первого дефиса (а если его нет — после первого тире),
     * чтобы текст мог переноситься на новую строку по нему, например "Будь — будущее"
     */
    private fun changeTextToWrapWordsOnNewLine(oldText: String): String {
        val minusIndex = oldText.indexOf("-")
        val tireIndex = oldText.indexOf("—")
        // Both indexes must be above 0, so a hyphen at position 0 counts as absent and the dash is
        // tried next. For example, "а-б" has minusIndex 1 and becomes "а- б".
        if (minusIndex > 0) {
            return StringBuilder(oldText).insert(minusIndex + 1, ' ').toString()
        } else if (tireIndex > 0) {
            return StringBuilder(oldText).insert(tireIndex + 1, ' ').toString()
        }
        return oldText
    }

    override fun bindState(state: SelectionCategoryItem.State) {
        this.state = state
        trackableState = state.trackableState
        // A null text clears the label instead of keeping the earlier value.
        binding.selectionCategoryText.text = state.text?.let { changeTextToWrapWordsOnNewLine(it) }
        // A null imageUrl skips loading, cancels a pending load and clears the image left from an
        // earlier bind.
        if (state.imageUrl == null) {
            binding.selectionCategoryImage.cancelLoad()
            binding.selectionCategoryImage.setImageDrawable(null)
        }
        state.imageUrl?.let {
            binding.selectionCategoryImage.load(
                    imageUrl = it,
                    placeholder = shimmerDrawable,
                    errorResId = R.drawable.photos_empty_rounded_16
            )
        }

        // One of the two backgrounds is set on every bind, so a reused view never keeps the
        // previous item's shape.
        if (state.isNeedCorners) {
            setBackgroundResource(R.drawable.background_rounded_with_corners_white_16)
        } else {
            setBackgroundResource(R.drawable.background_rounded_white_16)
        }
    }
}
