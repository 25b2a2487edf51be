/*
 * Renders a banner State as a rounded white clickable card that shows a remote image over a
 * placeholder. The constructor inflates the layout and sets up styling and a click listener that
 * reads the stored state. bindState stores the state, copies its tracking state, and applies
 * margins and height. It then shows the placeholder until the image load reports completion.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.journalbanner

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.ViewExt
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.zoo.R

class ServicesJournalBannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ServicesJournalBannerItem.View, TrackableStateHolder {

    /**
     * Stays null until the first bindState, so a click before then does nothing.
     */
    private var state: ServicesJournalBannerItem.State? = null
    override var trackableState: ViewState? = null
    private val imageView: AppCompatImageView
    private val placeholderView: AppCompatImageView

    init {
        View.inflate(context, R.layout.services_journal_banner_item_view, this)
        // Width fills the parent and height follows the content; the image height itself is set
        // later in bindState.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        imageView = findViewById(R.id.services_journal_banner_item_view_image)
        placeholderView = findViewById(R.id.services_journal_banner_item_view_placeholder)

        setBackgroundColor(Color.WHITE)
        // The 16 dp corner radius matches the 16 dp rounded ripple that is set as the foreground
        // next.
        ViewExt.setCornerRadius(DimensionUtils.toPx(Dp(16f)), this)
        ViewExt.setForegroundDrawable(R.drawable.ripple_rounded_16dp, this)

        setOnClickListener {
            // Passes the bound state to its own handler, so the handler can tell which banner was
            // tapped.
            state?.let { it.onClick(it) }
        }
    }

    override fun bindState(state: ServicesJournalBannerItem.State) {
        this.state = state
        trackableState = state.trackableState
        // Margins are applied only when present. A null value leaves whatever margins the view
        // already has, including ones from an earlier bind.
        state.margins?.let {
            setMargins(
                DimensionUtils.toPx(it.left),
                DimensionUtils.toPx(it.top),
                DimensionUtils.toPx(it.right),
                DimensionUtils.toPx(it.bottom)
            )
        }
        // Both views are resized only when the height differs. For example, rebinding with the
        // same 300 px height skips both setHeight calls.
        if (imageView.layoutParams.height != state.heightPx) {
            ViewExt.setHeight(state.heightPx, imageView)
            ViewExt.setHeight(state.heightPx, placeholderView)
        }
        // Reset on every bind so that a reused view hides the previous image while the new one
        // loads.
        placeholderView.visibility = VISIBLE
        imageView.visibility = INVISIBLE
        // A blank imageUrl starts no load, so the placeholder stays visible. A failed load also
        // leaves the placeholder shown and the image hidden.
        state.imageUrl.takeIf { it.isNotBlank() }?.let {
            imageView.load(
                it,
                onLoadComplete = {
                    placeholderView.visibility = GONE
                    imageView.visibility = VISIBLE
                },
                onLoadFail = {
                    placeholderView.visibility = VISIBLE
                    imageView.visibility = INVISIBLE
                }
            )
        }
    }

}
