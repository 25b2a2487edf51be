/*
 * Builds and binds the prize card view. Construction inflates the layout, collects the children
 * into a binding and sets up the card's look and click handling. Each bindState stores the state
 * and binds the title, button, unavailable text, image indicator and picture pager from it. Clicks
 * and pager position changes read the stored state at the moment they happen, so a later bind
 * changes their effect without adding new listeners.
 */
package ru.melvilor.dmbonus.promocoins.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.promocoins.impl.databinding.PromocoinsPrizeBinding
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.gooditem.GoodsItemPicturesIndicatorView
import ru.melvilor.dmbonus.ui.picturespager.PicturesPagerView
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.zoo.R

class PromocoinsPrizeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    PromocoinsPrizeItem.View {

    private val binding: PromocoinsPrizeBinding

    /**
     * Stays null until the first bindState. Until then, clicks and pager position changes do
     * nothing.
     */
    private var state: PromocoinsPrizeItem.State? = null

    /**
     * Called by the pager through the state copy made in bindImages. It moves the indicator to the
     * pager position, then reports the indicator's own position to the images state's callback.
     * That callback is skipped while state is null.
     */
    private fun onImagePositionChanged(pagerPosition: Int) {
        binding.picturesIndicator.setItemPosition(pagerPosition)
        val indicatorsPosition = binding.picturesIndicator.getItemPosition(pagerPosition)
        state?.imagesState?.onIndicatorsStateChangeAction?.invoke(indicatorsPosition)
    }

    init {
        layoutInflater.inflate(R.layout.item_promocoins_prize_view, this)

        // Look up the inflated children; the first missing one fails the construction
        val actionButton = ViewBindings.findChildViewById<ButtonItemView>(this, R.id.promocoins_prize_button)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.promocoins_prize_button))
            )
        val picturesPager = ViewBindings.findChildViewById<PicturesPagerView>(this, R.id.promocoins_prize_images)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.promocoins_prize_images))
            )
        val picturesIndicator = ViewBindings.findChildViewById<GoodsItemPicturesIndicatorView>(
            this,
            R.id.promocoins_prize_images_indicator
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(resources.getResourceName(R.id.promocoins_prize_images_indicator))
        )
        val titleText = ViewBindings.findChildViewById<DmTextItemView>(this, R.id.promocoins_prize_name)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.promocoins_prize_name))
            )
        val descriptionText = ViewBindings.findChildViewById<DmTextItemView>(this, R.id.promocoins_prize_unavailable)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.promocoins_prize_unavailable))
            )
        // The arguments are positional, so their order must match the binding's constructor, with
        // the root view first.
        binding = PromocoinsPrizeBinding(
            this,
            actionButton,
            picturesPager,
            picturesIndicator,
            titleText,
            descriptionText
        )

        // The card fills its parent's width, and its height wraps its content.
        layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        // CORNER_RADIUS is a Compose Dp, and value is its plain number, 12f.
        setRoundedCornersDp(CORNER_RADIUS.value, view = this)
        setBackgroundColor(getColor(ColorToken.Surface.primary))

        setForegroundResource(ru.melvilor.dmbonus.ui.R.drawable.ripple_rounded_12dp)
        // The action is looked up on each click, so it always comes from the latest bound state.
        setClickAction(action = { state?.onCardClick?.invoke() })

        // The pager gets the same card action through its own listener.
        binding.picturesPager.setClickAction(action = { state?.onCardClick?.invoke() })
    }

    private fun bindPictures(itemState: PromocoinsPrizeItem.State) {
        // The indicator gets its count and position before the pager is bound, so any position
        // reported by the pager reaches an indicator that is already set up.
        bindImagesIndicator(itemState.imagesIndicatorState)
        bindImages(itemState.imagesState)
    }

    private fun bindImages(imagesState: GoodItem.ImagesState) {
        // The safe cast skips the aspect ratio when the pager's layout params are not
        // ConstraintLayout params.
        binding.picturesPager.run {
            (layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = imagesState.aspectRatio

            // The state is copied with the position callback replaced, so pager moves go through
            // onImagePositionChanged and not straight to the caller's handler.
            bindPictures(
                imagesState.picturePagerState.copy(
                    onPositionChanged = ::onImagePositionChanged
                )
            )
            alpha = imagesState.imagesOpacity
        }
    }

    private fun bindImagesIndicator(state: GoodItem.ImagesIndicatorState) {
        binding.picturesIndicator.run {
            // This runs on every bind, so the indicator is shown for every item, whatever its
            // image count.
            isVisible = true
            setItemsCount(state.imagesCount)
            setItemPosition(state.scrollPosition)
        }
    }

    override fun bindState(state: PromocoinsPrizeItem.State) {
        // The state is stored before the children are bound, so callbacks fired during binding
        // already see the new state.
        this.state = state

        binding.titleText.bindState(state.prizeName)
        // A null button or unavailable state is passed on unchanged, and bindStateOptional decides
        // how to show it.
        binding.actionButton.bindStateOptional(state.buttonState)
        binding.descriptionText.bindStateOptional(state.unavailableState)
        bindPictures(itemState = state)
    }

    private companion object {
        private val CORNER_RADIUS = 12.dp
    }
}
