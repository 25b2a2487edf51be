/*
 * A tappable tile with rounded corners that renders an offer or discount state. Init inflates the
 * binding, sets the size, attaches the tap handler and rounds the corners. bindState then stores
 * the state, copies its trackable state for visibility tracking, and applies colors, text and the
 * optional icon.
 */
package ru.melvilor.dmbonus.mainpage.ui.offersanddiscounts

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.ui.databinding.ViewOfferOrDiscountItemBinding
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class OfferOrDiscountItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), OfferOrDiscountItem.View, TrackableStateHolder {

    private val binding: ViewOfferOrDiscountItemBinding
    /**
     * Stays null until the first bindState call; after that it holds the last bound state's value.
     */
    override var trackableState: ViewState? = null

    private var state: OfferOrDiscountItem.State? = null

    init {
        // Inflates the tile's layout with this view as parent, so its views become children here.
        binding =
            ViewOfferOrDiscountItemBinding.inflate(this.getLayoutInflater(), this)

        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )

        // Reads the stored state when tapped, so the latest bound callback runs; before any bind,
        // state is null and a tap does nothing.
        setClickAction(this) { state?.onClick?.invoke() }

        setRoundedCornersDp(Dp(16f), this)
    }

    override fun bindState(state: OfferOrDiscountItem.State) {
        this.state = state
        trackableState = state.trackableState

        // Both colors come from the state on every bind, so a rebound tile takes the new state's
        // colors.
        setBackgroundColor(getColor(state.backgroundColor))
        binding.offerOrDiscountText.setText(state.text)
        binding.offerOrDiscountText.setTextColor(getColor(state.textColor))

        // An empty URL hides the icon. Otherwise the icon is shown and loaded. Setting visibility
        // on both branches keeps a tile rebound with an empty URL from still showing an earlier
        // icon.
        if (state.iconUrl.isNotEmpty()) {
            binding.offerOrDiscountIcon.isVisible = true
            binding.offerOrDiscountIcon.load(state.iconUrl)
        } else {
            binding.offerOrDiscountIcon.isVisible = false
        }
    }
}
