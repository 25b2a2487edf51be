/*
 * Renders a SpecialEventsBlockItem.State as a tile inflated from a ConstraintLayout. init inflates
 * the layout, looks up the child views and installs a single click listener. Each bindState call
 * then stores the state, resizes the tile and image, and shows or hides the title and discount
 * groups. The stored state is shared with the click listener, so the tap action always comes from
 * the most recently bound state.
 */
package ru.melvilor.dmbonus.ui.specialeventsblock

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.zoo.R

class SpecialEventsBlockItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SpecialEventsBlockItem.View, TrackableStateHolder {

    private val image: ImageView
    private val title: TextView
    private val percentText: TextView
    private val percentCircle: View
    private val textBefore: TextView
    /**
     * Stays null until the first bindState call, so taps before binding do nothing.
     */
    private var state: SpecialEventsBlockItem.State? = null

    override var trackableState: ViewState? = null

    init {
        inflate(context, ru.melvilor.dmbonus.ui.R.layout.view_special_event_item, this)
        // This full-width default only lasts until bindState replaces it with the state's fixed
        // width and height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        percentText = findViewById(ru.melvilor.dmbonus.ui.R.id.special_event_percents)
        image = findViewById(ru.melvilor.dmbonus.ui.R.id.special_event_image)
        title = findViewById(ru.melvilor.dmbonus.ui.R.id.special_event_name)
        percentCircle = findViewById(ru.melvilor.dmbonus.ui.R.id.special_event_circle)
        textBefore = findViewById(ru.melvilor.dmbonus.ui.R.id.special_event_text_before)
        // The listener is set once and reads the current state at tap time, so rebinding changes
        // the action without registering a new listener.
        setClickAction {
            state?.onClick?.invoke()
        }
    }

    override fun bindState(state: SpecialEventsBlockItem.State) {
        this.state = state
        trackableState = state.trackableState
        layoutParams = LayoutParams(state.width, state.height)
        // The image's existing layout params are changed in place, using raw pixel values from the
        // state.
        image.layoutParams.height = state.imageHeight
        image.layoutParams.width = state.imageWidth
        setBackgroundResource(state.background)

        if (state.title != null) {
            title.visibility = View.VISIBLE
            title.text = state.title
            title.gravity = state.titleGravity
        } else {
            title.visibility = View.GONE
        }

        // The text, circle and percent views are shown or hidden together as one group.
        if (state.percentDiscount != null) {
            textBefore.visibility = View.VISIBLE
            percentCircle.visibility = View.VISIBLE
            percentText.visibility = View.VISIBLE
            // For percentDiscount = 15, the string "15" is put into the pattern's placeholder.
            percentText.text = String.format(context.getString(R.string.percents_text_pattern), state.percentDiscount.toString())
        } else {
            textBefore.visibility = View.GONE
            percentCircle.visibility = View.GONE
            percentText.visibility = View.GONE
        }

        // With a null imageUrl, load is not called and the image view is left as it was.
        state.imageUrl?.run {
            image.load(
                imageUrl = this,
                placeholderResId = ru.melvilor.dmbonus.ui.R.drawable.photos_empty_rounded_16
            )
        }
    }

}
