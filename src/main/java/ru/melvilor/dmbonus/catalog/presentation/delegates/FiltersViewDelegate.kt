/*
 * Drives the filter bar and the two delivery overlays above a goods list as the list scrolls.
 * onScroll looks at the first visible row and picks a case. A filter row forces the filter holder
 * visible. A row that provides a block header shows the delivery block (WHITE header) or the
 * "delivery others" label (PURPLE header). Any other row hides both overlays. The flags
 * blockDelimiterVisible and othersDelimiterVisible hold the last requested state, so repeated
 * scroll events do not restart animations, and handleDeliveryOthersStart copies that state onto
 * newly bound views without animating. The Filter2 and NewListing flags change which of these
 * steps run.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ext.ViewExt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FilterSecondFastContainerItemView
import ru.melvilor.dmbonus.ui.filterssecondfastfiltersdelivery.FilterSecondDeliveryItemView
import ru.melvilor.dmbonus.ui.gooditem.BlockHeaderProvider
import ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItemView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class FiltersViewDelegate(private val feature: FeatureFlags) {

    /**
     * The hidden delivery block is shifted up by this 36 dp height, converted to pixels once.
     */
    private val deliveryBlockHeight = DimensionUtils.dpToPx(36.0f).toFloat()

    private val blockAnimationInterpolator = DecelerateInterpolator()
    /**
     * Last requested visibility of each overlay. The show and hide methods only animate when the
     * flag flips, and handleDeliveryOthersStart restores the views from these values.
     */
    private var blockDelimiterVisible = false
    private var othersDelimiterVisible = false
    /**
     * Lazy, so each flag is read once on first use and then fixed for the life of this instance.
     */
    private val filterSecond by lazy { feature.isEnabled(FeatureFlag.Filter2) }
    private val isNewListingEnabled by lazy { feature.isEnabled(FeatureFlag.NewListing) }
    /**
     * Sum of dy since the filter holder was last toggled, used only when NewListing is on.
     */
    private var accumulatedScrollY = 0

    companion object {
        private const val BLOCK_ANIMATION_DURATION: Long = 200
        private val FILTER_SHOW_SCROLL = DimensionUtils.dpToPx(3)
    }

    /**
     * Applies the saved overlay state instantly, with no animation, to freshly supplied views. It
     * then makes the filter views INVISIBLE, so they keep their layout space.
     */
    fun handleDeliveryOthersStart(
        deliveryOthers: TextView?,
        deliveryBlock: TextView?,
        deliveryBlockHolder: FrameLayout?,
        filterHolder: ViewGroup?,
        goodsFiltersView: GoodsFiltersItemView?,
        filterSecondFastContainerItemView: FilterSecondFastContainerItemView?,
        fromRestore: Boolean = false
    ) {
        // Under Filter2 the others label is pushed down by a 56 dp top margin.
        if (filterSecond && deliveryOthers != null) ViewExt.setTopMargin(DimensionUtils.dpToPx(56), deliveryOthers)

        if (othersDelimiterVisible) {
            deliveryOthers?.alpha = 1.0f
            deliveryOthers?.isClickable = true
        } else {
            deliveryOthers?.alpha = 0.0f
            deliveryOthers?.isClickable = false
        }

        if (blockDelimiterVisible) {
            deliveryBlockHolder?.alpha = 1.0f
            deliveryBlock?.translationY = 0.0f
            deliveryBlockHolder?.isClickable = true
        } else {
            deliveryBlockHolder?.alpha = 0.0f
            deliveryBlock?.translationY = -deliveryBlockHeight
            deliveryBlockHolder?.isClickable = false
        }

        goodsFiltersView?.visibility = View.INVISIBLE
        filterSecondFastContainerItemView?.visibility = View.INVISIBLE
        filterHolder?.visibility = View.INVISIBLE

        // Only a restore brings the filter holder back; the other two filter views stay invisible.
        if (fromRestore) filterHolder?.visibility = View.VISIBLE
    }

    fun onScroll(
        dy: Int,
        recycler: RecyclerView?,
        filterHolder: ViewGroup?,
        deliveryOthers: TextView?,
        deliveryBlock: TextView?,
        deliveryBlockHolder: FrameLayout?,
        showDeliveryBlock: () -> (Unit),
        hideDeliveryBlock: () -> (Unit),
    ) {

        // The cast throws unless the recycler is present and uses a LinearLayoutManager.
        val lm: LinearLayoutManager = recycler?.layoutManager as LinearLayoutManager
        val firstVisibleViewIndex: Int = lm.findFirstVisibleItemPosition()
        // On an empty list the position is NO_POSITION and no view is found, so the else branch
        // below hides both overlays.
        val firstVisibleView: View? = lm.findViewByPosition(firstVisibleViewIndex)

        if (isNewListingEnabled) {
            accumulatedScrollY += dy

            // If the threshold is 9 px, dy values of 4 and then 6 sum to 10, which is over 9, so
            // the holder is shown and the sum resets. A sum of -9 or less hides the holder
            // instead.
            if (accumulatedScrollY <= -FILTER_SHOW_SCROLL) {
                filterHolder?.isVisible = false
                accumulatedScrollY = 0
            } else if (accumulatedScrollY > FILTER_SHOW_SCROLL) {
                filterHolder?.isVisible = true
                accumulatedScrollY = 0
            }
        }

        // These calls run the lambda parameters, not the private methods of the same name. They do
        // not stop the header handling below.
        if (firstVisibleView is GoodsFiltersItemView || firstVisibleView is FilterSecondFastContainerItemView || firstVisibleView is FilterSecondDeliveryItemView) {
            filterHolder?.isVisible = true
            showDeliveryBlock()
        }
        if (firstVisibleView is BlockHeaderProvider) {
            val blockHeader = firstVisibleView.blockHeader
            // A non-null header of any other type matches no branch, so the overlays keep their
            // current state.
            when {
                blockHeader?.type == BlockHeaderProvider.Type.WHITE -> {
                    // Without Filter2 the private overlays are animated. With Filter2 only the
                    // caller's hide lambda below is used.
                    if (filterSecond.not()) {
                        showDeliveryBlock(deliveryBlock, deliveryBlockHolder)
                        switchDeliveryBlockTitle(blockHeader.title, deliveryBlock)
                        hideDeliveryOthers(deliveryOthers)
                    }
                    hideDeliveryBlockInFiltersSecondIfDyCorrect(dy, hideDeliveryBlock)
                }
                blockHeader?.type == BlockHeaderProvider.Type.PURPLE -> {
                    if (filterSecond.not()) {
                        showDeliveryOthers(deliveryOthers)
                        switchDeliveryOthersTitle(blockHeader.title, deliveryOthers)
                        hideDeliveryBlock(deliveryBlock, deliveryBlockHolder)
                    }
                    hideDeliveryBlockInFiltersSecondIfDyCorrect(dy, hideDeliveryBlock)
                }
                blockHeader == null -> {
                    if (filterSecond.not()) {
                        hideDeliveryOthers(deliveryOthers)
                        hideDeliveryBlock(deliveryBlock, deliveryBlockHolder)
                    }
                    hideDeliveryBlockInFiltersSecondIfDyCorrect(dy, hideDeliveryBlock)
                }
            }
        } else {
            if (filterSecond.not()) {
                hideDeliveryOthers(deliveryOthers)
                hideDeliveryBlock(deliveryBlock, deliveryBlockHolder)
            }
        }
    }

    /**
     * The callback runs only for positive dy; zero or negative dy leaves the block as it is.
     */
    private fun hideDeliveryBlockInFiltersSecondIfDyCorrect(dy: Int, hideDeliveryBlockInFiltersSecondIfNeeded: () -> Unit) {
        if (dy > 0) {
            hideDeliveryBlockInFiltersSecondIfNeeded()
        }
    }

    /**
     * Running animations are cancelled first, so a reversal midway starts from the current alpha
     * and offset. Both views then animate for 200 ms with a decelerating curve, and the holder
     * becomes clickable at once.
     */
    private fun showDeliveryBlock(deliveryBlock: TextView?, deliveryBlockHolder: FrameLayout?) {
        if (!blockDelimiterVisible) {
            blockDelimiterVisible = true
            deliveryBlockHolder?.animate()?.cancel()
            deliveryBlock?.animate()?.cancel()
            deliveryBlockHolder?.animate()?.apply {
                duration = BLOCK_ANIMATION_DURATION
                interpolator = blockAnimationInterpolator
                alpha(1.0f)
            }?.start()
            deliveryBlock?.animate()?.apply {
                duration = BLOCK_ANIMATION_DURATION
                interpolator = blockAnimationInterpolator
                translationY(0.0f)
            }?.start()
            deliveryBlockHolder?.isClickable = true
        }
    }

    /**
     * This mirrors showDeliveryBlock: the holder fades to 0 and the text slides up by
     * deliveryBlockHeight.
     */
    private fun hideDeliveryBlock(deliveryBlock: TextView?, deliveryBlockHolder: FrameLayout?) {
        if (blockDelimiterVisible) {
            blockDelimiterVisible = false
            deliveryBlockHolder?.animate()?.cancel()
            deliveryBlock?.animate()?.cancel()
            deliveryBlockHolder?.animate()?.apply {
                duration = BLOCK_ANIMATION_DURATION
                interpolator = blockAnimationInterpolator
                alpha(0.0f)
            }?.start()
            deliveryBlock?.animate()?.apply {
                duration = BLOCK_ANIMATION_DURATION
                interpolator = blockAnimationInterpolator
                translationY(-deliveryBlockHeight)
            }?.start()
            deliveryBlockHolder?.isClickable = false
        }
    }

    /**
     * The label fades with the view animator's default duration and interpolator, not the block's
     * 200 ms settings.
     */
    private fun showDeliveryOthers(deliveryOthers: TextView?) {
        if (!othersDelimiterVisible) {
            othersDelimiterVisible = true
            deliveryOthers?.animate()?.cancel()
            deliveryOthers?.animate()?.alpha(1.0f)?.start()
            deliveryOthers?.isClickable = true
        }
    }

    private fun hideDeliveryOthers(deliveryOthers: TextView?) {
        if (othersDelimiterVisible) {
            othersDelimiterVisible = false
            deliveryOthers?.animate()?.cancel()
            deliveryOthers?.animate()?.alpha(0.0f)?.start()
            deliveryOthers?.isClickable = false
        }
    }

    /**
     * The bounce plays only when a non-empty title is replaced; the first title is set silently.
     * An unchanged title does nothing, so repeated scroll events do not retrigger the bounce.
     */
    private fun switchDeliveryBlockTitle(newTitle: String, deliveryBlock: TextView?) {
        if (deliveryBlock?.text != newTitle) {
            if (deliveryBlock?.text.isNullOrEmpty().not()) {
                deliveryBlock?.apply {
                    startAnimation(AnimationUtils.loadAnimation(context, R.anim.bounce_1_05))
                    text = newTitle
                }
            } else {
                deliveryBlock?.text = newTitle
            }
        }
    }

    /**
     * The text is set only when it changes, so frequent scroll calls do not reset an identical
     * title.
     */
    private fun switchDeliveryOthersTitle(newTitle: String, deliveryOthers: TextView?) {
        if (deliveryOthers?.text != newTitle) {
            deliveryOthers?.text = newTitle
        }
    }
}
