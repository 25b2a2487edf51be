/*
 * Renders one promo card from a PromoCardItem.State. bindState is the single entry point and
 * reapplies size, background, image, margins, label, title and ads badge on every call, hiding
 * each optional part when its value is null so a reused view shows nothing stale. The last bound
 * state is kept for the click handler, and its trackable state is exposed through
 * TrackableStateHolder for visibility tracking. Until bindState has run, clicks do nothing.
 */
package ru.melvilor.dmbonus.ui.promocard

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.ext.setRoundedCorners
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItemView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class PromoCardItemView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), PromoCardItem.View, TrackableStateHolder {

    override var trackableState: ViewState? = null

    private val image: ImageView
    private val label: TextView
    private val title : TextView
    private val ads: AdsLabelItemView

    // The last bound state, read by onClick; it stays null until bindState runs.
    private var state: PromoCardItem.State? = null

    init {
        val view = LayoutInflater
            .from(context).inflate(R.layout.promo_card_item_view, this, true)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        image = view.findViewById(R.id.promo_card_item_image)
        label = view.findViewById(R.id.promo_card_item_label)
        title = view.findViewById(R.id.promo_card_item_title)
        ads = view.findViewById(R.id.promo_card_item_ads)
        // The ripple foreground and click action are set once, and clicks go through onClick,
        // which reads whatever state is bound at that moment.
        setForegroundResource(ru.melvilor.dmbonus.zoo.R.drawable.ripple_rounded_16dp)
        setClickAction(::onClick)
    }

    private fun onClick(view: View) {
        val panelState = state ?: return
        // The callback receives the state it was bound with, so one shared handler can tell cards
        // apart.
        panelState.onClick.invoke(panelState)
    }

    private fun bindAds(state: PromoCardItem.State) {
        ads.apply {
            // bindState on the badge runs only for a non-null adsState; when it is null the badge
            // keeps its previous content but is hidden.
            state.adsState?.let { bindState(it) }
            isVisible = state.adsState != null
        }
    }

    private fun bindImage(state: PromoCardItem.State) {
        if (state.image != null) {
            image.apply {
                load(image = state.image)
                isVisible = true
            }
        } else {
            image.isVisible = false
        }
    }

    override fun bindState(state: PromoCardItem.State) {
        this.state = state
        trackableState = state.trackableState
        // Width and height are written into the existing params and the params are reassigned,
        // which makes the view request a new layout; init guarantees the params are non-null here.
        layoutParams = layoutParams.apply {
            width = state.width
            height = state.height
        }

        // Only whether background is set matters here: any non-null value selects the white
        // rounded drawable, and null makes the card transparent.
        if (state.background != null) {
            setBackgroundResource(R.drawable.background_white_rounded_16)
        } else {
            setBackgroundColor(Color.TRANSPARENT)
        }

        image.setRoundedCorners(radius = state.imageRoundRadius.toPx().toFloat())
        (image.layoutParams as LayoutParams).dimensionRatio = state.imageRatio?.toConstraintLayoutValue().orEmpty()
        image.setMargins(left = state.imageMargins.left.toPx(),
            top = state.imageMargins.top.toPx(),
            right = state.imageMargins.right.toPx(),
            bottom = state.imageMargins.bottom.toPx()
        )

        setMargins(
            left = state.dpMargins.left.toPx(),
            top = state.dpMargins.top.toPx(),
            right = state.dpMargins.right.toPx(),
            bottom = state.dpMargins.bottom.toPx()
        )

        bindImage(state)
        bindAds(state)
        label.apply {
            setTextOrHide(state.label)
            setTextAppearance(state.labelTextAppearance)
            setLetterSpacing(state.labelLetterSpacing)
            setMarginRect(state.subtitleMargins)
        }

        // The title branch sets visibility both ways so a recycled view never keeps an old title;
        // the label relies on setTextOrHide for the same.
        if (state.title != null) {
            title.apply {
                isVisible = true
                text = state.title
                minLines = state.titleMinLines
                maxLines = state.titleMaxLines
                setTextAppearance(state.labelTextAppearance)
                setMargins(
                    left = state.titlemargins.left.toPx(),
                    top = state.titlemargins.top.toPx(),
                    right = state.titlemargins.right.toPx(),
                    bottom = state.titlemargins.bottom.toPx()
                )
            }
        } else {
            title.isVisible = false
        }
    }

}
