/*
 * Shows a row of rating images between optional left and right labels and reports which image was
 * tapped. bindState stores the state, clears the row and fills it again with one image per scale
 * item, reusing earlier images by position from imageViews and creating new ones only when the
 * list is too short. Each bind resets every image to unselected and sets a fresh click listener. A
 * tap updates the row from the stored state and then passes the tapped item's text to the
 * callback. In scale mode the row fills up to the tapped item; otherwise the tapped item toggles
 * alone.
 */
package ru.melvilor.dmbonus.user.feedback.ui.ratingscale

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.user.feedback.databinding.UserFeedbackScaleBinding
import ru.melvilor.dmbonus.utils.dpToPx

class RatingScaleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RatingScaleItem.View {

    /**
     * RATING_ITEM_SIZE is the height of each rating image in dp, as used by createImageView.
     */
    private companion object {
        @Deprecated("Использвать только для P1 с NPS")
        const val RATING_ITEM_SIZE = 60
    }

    /**
     * Stored so that click listeners read the scale items of the latest bind and not the ones
     * captured when the listener was set.
     */
    private var state: RatingScaleItem.State? = null
    /**
     * Every image created so far, in creation order, so position n matches scale item n. The list
     * never shrinks, so after a bind with fewer items it can be longer than state.scaleItems.
     */
    private val imageViews: MutableList<ImageView> = mutableListOf()

    /**
     * Inflated with this view as parent, so the layout's labels and scaleContent become children
     * of this layout.
     */
    private val binding = UserFeedbackScaleBinding.inflate(getLayoutInflater(), this)

    init {
        val defSizes =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // Full parent width and content height, set before any parent applies its own params.
        layoutParams = defSizes
    }

    /**
     * The listener is set again on every bindState call, so it always uses the current mode, text
     * and callback.
     */
    private fun bindImageState(
        imageView: ImageView,
        isScaleMode: Boolean,
        scaleItem: RatingScaleItem.ScaleItem,
        onClickedItem: (text: String) -> Unit
    ) {
        imageView.setOnClickListener {
            // Finds the tapped view's position by its id. The ids come from View.generateViewId,
            // so they are distinct.
            val index = imageViews.indexOfFirst {
                it.id == imageView.id
            }
            // If the view is no longer in imageViews, the tap is ignored and the callback is not
            // called.
            val currentView = imageViews.getOrNull(index) ?: return@setOnClickListener
            // Read before the loop changes the flags. Only the last tapped item carries
            // isSelected, so this tells a repeat tap on it from a new tap.
            val isSelected = currentView.isSelected
            if (isScaleMode) {
                imageViews.forEachIndexed { viewIndex, v ->
                    val ratingScaleItem = state?.scaleItems?.getOrNull(viewIndex) ?: return@forEachIndexed
                    val isCurrentSelected: Boolean
                    // For example, with 5 items, tapping index 2 lights items 0 to 2 and flags
                    // only item 2 as selected. Tapping index 2 again clears all 5. Tapping index 1
                    // after that lights items 0 and 1, since item 1 was not flagged.
                    when {
                        // Нажали на текущий текущий и кнопка не выбрана -> все до индекса зажечь
                        viewIndex == index && !isSelected -> {
                            v.load(ratingScaleItem.selectedItemImage)
                            isCurrentSelected = true
                        }
                        // Элемент ниже нажатого -> все поднять до индекса
                        viewIndex < index && !isSelected -> {
                            v.load(ratingScaleItem.selectedItemImage)
                            isCurrentSelected = false
                        }
                        // Во всех остальных случаях - все потушить.
                        else -> {
                            v.load(ratingScaleItem.unselectedItemImage)
                            isCurrentSelected = false
                        }
                    }
                    v.isSelected = isCurrentSelected
                }
            } else {
                imageViews.forEachIndexed { viewIndex, v ->
                    val ratingScaleItem = state?.scaleItems?.getOrNull(viewIndex) ?: return@forEachIndexed
                    val isCurrentSelected: Boolean
                    when {
                        // Нажали на текущий не текущий все вниз
                        currentView != v -> {
                            v.load(ratingScaleItem.unselectedItemImage)
                            isCurrentSelected = false
                        }
                        // Нажали на текущий - зажигаем
                        !isSelected -> {
                            v.load(ratingScaleItem.selectedItemImage)
                            isCurrentSelected = true
                        }
                        // Во всех остальных случаях - все потушить.
                        else -> {
                            v.load(ratingScaleItem.unselectedItemImage)
                            isCurrentSelected = false
                        }
                    }
                    v.isSelected = isCurrentSelected
                }
            }
            // The callback runs even when the tap cleared the selection, so it receives the text
            // in both cases.
            onClickedItem.invoke(scaleItem.text)
        }
    }

    /**
     * Zero width with weight 1 lets the images share the row's width equally. The new view
     * registers itself in imageViews, which keeps the position lookup in bindState in step.
     */
    private fun createImageView(): AppCompatImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearLayout.LayoutParams(
            0.dp.dpToPx(),
            RATING_ITEM_SIZE.dp.dpToPx(),
            1f
        )
        visibility = View.VISIBLE
        imageViews.add(this)
    }

    override fun bindState(state: RatingScaleItem.State) {
        this.state = state

        val scaleContent = binding.scaleContent
        val rightText = binding.rightText
        val leftText = binding.leftText

        // Detaches the reused images so they can be added again without already having a parent.
        scaleContent.removeAllViews()
        state.scaleItems.forEachIndexed { index, ratingScaleItem ->
            val imageView = imageViews.getOrNull(index) ?: createImageView().also {
                it.load(ratingScaleItem.unselectedItemImage)
            }
            bindImageState(imageView, state.isScaleMode, ratingScaleItem, state.onClickedItem)
            imageView.load(ratingScaleItem.unselectedItemImage)
            // Every bind starts with nothing chosen, whatever was tapped before.
            imageView.isSelected = false
            binding.scaleContent.addView(imageView)
        }

        // The pair is (left, right). If it is null, both labels are hidden rather than left with
        // old text.
        state.leftRightTexts?.let {
            val (leftTextString, rightTextString) = it
            leftText.text = leftTextString
            rightText.text = rightTextString
            leftText.visibility = View.VISIBLE
            rightText.visibility = View.VISIBLE
        } ?: run {
            leftText.visibility = View.GONE
            rightText.visibility = View.GONE
        }
    }
}
