/*
 * Renders one carousel block: a title row with an optional icon and click arrow, a subtitle, a
 * nested recycler, an optional button and a background image or color. The layout is inflated once
 * in init and the child views are cached; after that, everything visible is driven by bindState.
 * bindState stores the state, applies padding and margins, binds the nested recycler and the
 * button, then runs setTitle, setSubtitle and setBackground. The click listeners read the stored
 * state when tapped, so they always call the callbacks of the most recently bound state.
 */
package ru.melvilor.dmbonus.ui.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.ui.R.id as ViewIds
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.handleImageRound
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.visibilityListener.RecyclerTrackable
import ru.melvilor.dmbonus.zoo.R

class CarouselItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CarouselItem.View, RecyclerTrackable {

    private val contentWrapper: ConstraintLayout
    private val backgroundImage: ImageView
    private val title: TextView
    private val subtitle: TextView
    private val titleRoot: View
    private val titleArrow: View
    private val recyclerContainerView: RecyclerContainerItemView
    /**
     * The inner RecyclerView of the container, exposed together with viewKey for
     * RecyclerTrackable; viewKey is refreshed from state.id on each bind.
     */
    override val recyclerView: RecyclerView
    private val button: ButtonItemView
    private val titleIcon: ImageView

    override var viewKey: String? = null

    /**
     * Kept so the listeners created in init can reach the current callbacks; it is null until the
     * first bindState, so taps before binding do nothing.
     */
    private var state: CarouselItem.State? = null

    init {
        getLayoutInflater(this).inflate(ru.melvilor.dmbonus.ui.R.layout.carousel_view, this)

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        contentWrapper = findViewById(ViewIds.carousel_content_wrapper)
        backgroundImage = findViewById(ViewIds.carousel_image_background)
        title = findViewById(ViewIds.carousel_title)
        subtitle = findViewById(ViewIds.carousel_subtitle)
        titleRoot = findViewById(ViewIds.carousel_title_root)
        titleArrow = findViewById(ViewIds.carousel_tittle_arrow)
        recyclerContainerView = findViewById(ViewIds.carousel_recycler_view)
        recyclerView = recyclerContainerView.recycler
        button = findViewById(ViewIds.carousel_button)
        titleIcon = findViewById(ViewIds.carousel_title_icon)

        // Tapping the title text fires onLink, while tapping the surrounding titleRoot fires
        // onClickAction; titleRoot is shown only when onClickAction is set.
        title.setOnClickListener { state?.onLink?.invoke() }
        titleRoot.setOnClickListener { state?.onClickAction?.invoke() }
    }

    private fun setBackground(state: CarouselItem.State) {
        backgroundImage.layout(0, 0, 0, 0)

        if (state.backgroundImageUrl.isNullOrEmpty()) {
            // Дефолтный бэк, если картинки нет
            loadDefaultBackground(backgroundImage, state)
        } else {
            // Закидываем сначала прозрачный фон, если не смогли подгрузить картинку, то ставим дефолтный бэк
            backgroundImage.setBackgroundColor(
                ContextCompat.getColor(
                    backgroundImage.context,
                    R.color.colorTransparent
                )
            )
            // On a failed load the fallback replaces the transparent fill with backgroundColor and
            // cancels the request.
            backgroundImage.load(state.backgroundImageUrl) {
                loadDefaultBackground(backgroundImage, state)
            }
        }

        // The null case resets the corners to 0 dp, so a reused view does not keep the rounding
        // from an earlier state.
        when (val radius = state.radius) {
            is ImageRound.Radius -> {
                setRoundedCornersDp(radius.value, backgroundImage)
            }
            is ImageRound.Corners -> radius.handleImageRound(backgroundImage)
            null -> {
                setRoundedCornersDp(Dp(0f), backgroundImage)
            }
        }
    }

    private fun loadDefaultBackground(view: ImageView, state: CarouselItem.State) {
        // Cancelling stops a pending image request from overwriting the color later; if
        // backgroundColor is null, the current background is left unchanged.
        view.cancelLoad()
        state.backgroundColor?.toInt()?.let { view.setBackgroundColor(it) }
    }

    private fun setSubtitle(state: CarouselItem.State) {
        // The subtitle shows only when both subtitle and title are non-empty; for example, title
        // "" with subtitle "x" hides it.
        if (state.textState?.subtitle.isNullOrEmpty() || state.textState?.title.isNullOrEmpty()) {
            subtitle.visibility = GONE
        } else {
            subtitle.visibility = VISIBLE
            subtitle.text = state.textState?.subtitle
            state.textState?.let {
                // The appearance is applied before the color, so a set subtitleColorInt overrides
                // the color from the appearance.
                it.subtitleTextAppearance?.let { subtitle.setTextAppearance(it) }
            }
            state.textState?.let {
                it.subtitleColorInt?.let { subtitle.setTextColor(it.toInt()) }
            }
        }
    }

    private fun setTitle(state: CarouselItem.State) {
        if (state.textState?.title.isNullOrEmpty()) {
            title.visibility = GONE
            titleIcon.visibility = GONE
            titleRoot.visibility = GONE
            titleArrow.visibility = GONE
        } else {
            title.visibility = VISIBLE
            // The title row and arrow are hidden first and shown again below only when
            // onClickAction exists, which clears leftovers from a previous bind.
            titleRoot.visibility = GONE
            titleArrow.visibility = GONE
            title.text = state.textState?.title
            state.textState?.let { title.setTextAppearance(it.titleTextAppearance) }
            state.textState?.let {
                it.titleColorInt?.let { title.setTextColor(it.toInt()) }
            }
            // An icon URL takes priority over titleLeftDrawable; if the URL fails to load, the
            // icon is hidden rather than falling back to the drawable.
            if (state.textState?.titleLeftIconUrl?.isNotEmpty() == true) {
                titleIcon.visibility = VISIBLE
                titleIcon.load(imageUrl = state.textState?.titleLeftIconUrl, onLoadFail = {
                    titleIcon.visibility = GONE
                })
            } else if (state.textState?.titleLeftDrawable != null) {
                titleIcon.visibility = VISIBLE
                titleIcon.setImageResource(state.textState?.titleLeftDrawable!!)
            } else {
                titleIcon.visibility = GONE
            }

            if (state.onClickAction != null) {
                titleRoot.visibility = VISIBLE
                titleArrow.visibility = VISIBLE
            }
        }
    }

    override fun bindState(state: CarouselItem.State) {
        this.state = state
        viewKey = state.id

        // onView runs on every bind, before any layout values are applied.
        state.onView?.invoke()

        contentWrapper.setPaddingRect(state.dmPadding)

        titleIcon.setMarginRect(state.contentMargins.titleIconMargins)
        subtitle.setMarginRect(state.contentMargins.subtitleMargins)
        recyclerContainerView.setMarginRect(state.contentMargins.recyclerMargins)
        button.setMarginRect(state.contentMargins.buttonMargins)

        recyclerContainerView.bindState(state.recyclerState)

        // Without buttonState the button is hidden and keeps whatever it was bound to before.
        if (state.buttonState != null) {
            button.bindState(state.buttonState!!)
            button.visibility = VISIBLE
        } else {
            button.visibility = GONE
        }

        setTitle(state)
        setSubtitle(state)
        setBackground(state)
    }
}
