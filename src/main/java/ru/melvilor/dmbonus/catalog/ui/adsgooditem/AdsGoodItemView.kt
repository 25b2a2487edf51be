/*
 * Shows one advertising banner in a list, on a surface_secondary background, with a rounded
 * clickable holder that shows a loading or error placeholder until its image arrives. The init
 * block inflates the layout, looks up the child views and wires a debounced click that reports the
 * currently bound banner and position through the bound state's bannerClicked. Each bindState call
 * stores the state and its trackable state, resets the view to LOADING and starts a new image load
 * whose callbacks switch it to SUCCESS or ERROR. The ad label appears only when the state carries
 * a mark state.
 */
package ru.melvilor.dmbonus.catalog.ui.adsgooditem

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.DmForegroundLinearLayout
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItemView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.zoo.R

/**
 * Реклама, рекламный баннер на фоне цвета surface_secondary
 */
class AdsGoodItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DmForegroundLinearLayout(context, attrs, defStyleAttr), AdsGoodItem.View, TrackableStateHolder {

    private companion object {

        /**
         * Computed once, on first use of the companion, and shared by every instance as the corner
         * radius in pixels for the loaded banner image.
         */
        val BANNER_ROUNDED_PX = DimensionUtils.dpToPx(12.dp)
    }

    /**
     * Taken from each bound state so visibility tracking reports the banner currently shown.
     */
    override var trackableState: ViewState? = null

    /**
     * Stays null until the first bindState, so clicks before that do nothing.
     */
    private var state: AdsGoodItem.State? = null

    private val rippleDrawable: Drawable? =
        ContextCompat.getDrawable(context, ru.melvilor.dmbonus.ui.R.drawable.ripple_rounded_8dp)
    /**
     * The holder background alternates between this and placeholderDrawable in setBannerState.
     */
    private val backgroundDrawable: Drawable? = ContextCompat.getDrawable(context, ru.melvilor.dmbonus.ui.R.drawable.background_good_list_item_rounded_12)
    private val placeholderDrawable: Drawable? = ContextCompat.getDrawable(context, ru.melvilor.dmbonus.ui.R.drawable.ads_good_item_placeholder_view)
    private val image: ImageView
    private val placeholderText: TextView
    private val holder: ViewGroup
    private val adsLabelItemView: AdsLabelItemView

    /**
     * Controls whether the holder shows the placeholder with a message or the loaded image.
     */
    enum class BannerState {
        LOADING,
        ERROR,
        SUCCESS
    }

    init {
        // Inflating with this as root attaches the layout's children directly to this view.
        LayoutInflater.from(context)
            .inflate(R.layout.ads_good_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_VERTICAL

        image = findViewById(R.id.ads_good_item_image)
        placeholderText = findViewById(R.id.ads_good_item_placeholder_text)
        holder = findViewById(R.id.ads_good_item_holder)
        adsLabelItemView = findViewById(R.id.ads_good_item_mark_view)
        setBackgroundColor(ContextCompat.getColor(context, R.color.surface_secondary))
        // Replaced by the placeholder as soon as bindState puts the view into LOADING.
        holder.background = backgroundDrawable
        holder.isClickable = true
        holder.isFocusable = true
        holder.foreground = rippleDrawable
        holder.setOnDebouncedClickListener {
            // The state is read when the click happens, not when the listener is set, so a reused
            // view reports the banner and position of its latest binding.
            state?.apply {
                bannerClicked(banner, position)
            }
        }
    }

    override fun bindState(state: AdsGoodItem.State) {
        this.state = state
        this.trackableState = state.trackableState
        setPaddingOrSkip(state.dmPadding)
        // Resetting first clears any image left from an earlier binding before the new load
        // starts.
        setBannerState(BannerState.LOADING)
        image.cancelLoad()
        // With a null imageUrl no load starts, so the view stays in LOADING with the holder
        // disabled.
        state.banner.imageUrl?.let { imageUrl ->
            image.load(
                imageUrl,
                transformations = { it.transform(RoundedCorners(BANNER_ROUNDED_PX)) },
                onLoadComplete = { setBannerState(BannerState.SUCCESS) },
                onLoadFail = {
                    setBannerState(BannerState.ERROR)
                }
            )
        }
        if (state.adsMarkState != null) {
            adsLabelItemView.bindState(state.adsMarkState)
            adsLabelItemView.isVisible = true
        } else {
            adsLabelItemView.isVisible = false
        }
    }

    /**
     * The holder is enabled only in SUCCESS. LOADING and ERROR differ only in the message shown.
     */
    private fun setBannerState(bannerState: AdsGoodItemView.BannerState) {
        when (bannerState) {
            BannerState.LOADING -> {
                holder.isEnabled = false
                holder.background = placeholderDrawable
                image.setImageDrawable(null)
                placeholderText.setText(R.string.banner_loading)
                placeholderText.isVisible = true
            }
            BannerState.ERROR -> {
                holder.isEnabled = false
                holder.background = placeholderDrawable
                image.setImageDrawable(null)
                placeholderText.setText(R.string.banner_loading_fail)
                placeholderText.isVisible = true
            }
            BannerState.SUCCESS -> {
                holder.isEnabled = true
                // The image drawable is left untouched here, so the one set by the loader stays
                // visible.
                holder.background = backgroundDrawable
                placeholderText.isVisible = false
            }
        }
    }
}
