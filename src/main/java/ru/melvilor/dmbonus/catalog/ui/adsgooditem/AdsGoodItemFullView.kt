/*
 * Renders an ad banner card from AdsGoodItem.StateFull. Construction inflates the layout, styles
 * the holder with a rounded background and a ripple, and sends debounced holder clicks to the
 * callback of whichever state is bound at click time. bindState stores the state, applies its
 * padding and resets the card to a loading placeholder. It then cancels any earlier image load and
 * starts a new one whose callbacks switch the card to success or error. The ad label is shown only
 * when the state carries a label state.
 */
package ru.melvilor.dmbonus.catalog.ui.adsgooditem

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.DmForegroundLinearLayout
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItemView
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.zoo.R

class AdsGoodItemFullView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : DmForegroundLinearLayout(context, attrs, defStyleAttr), AdsGoodItem.ViewFull {

    private val rippleDrawable = ContextCompat.getDrawable(context, ru.melvilor.dmbonus.ui.R.drawable.ripple_rounded_8dp)
    private val backgroundDrawable = ContextCompat.getDrawable(context, ru.melvilor.dmbonus.ui.R.drawable.background_good_list_item_rounded_12)

    private val placeholderDrawable = ContextCompat.getDrawable(context, ru.melvilor.dmbonus.ui.R.drawable.ads_good_item_placeholder_view)

    private val image: ImageView
    private val placeholderText: TextView
    private val holder: ViewGroup
    private val adsMarkTextView: AdsLabelItemView
    /**
     * Stays null until the first bindState, so earlier clicks do nothing; a later rebind sends
     * clicks to the newer state.
     */
    private var state: AdsGoodItem.StateFull? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.ads_good_item_full_view, this)
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_VERTICAL

        image = findViewById(R.id.ads_good_item_image)
        placeholderText = findViewById(R.id.ads_good_item_placeholder_text)
        holder = findViewById(R.id.ads_good_item_holder)
        adsMarkTextView = findViewById(R.id.ads_good_item_mark_view)

        setBackgroundColor(ContextCompat.getColor(context, R.color.surface_secondary))

        // This is the holder's background at rest; setBannerState swaps in the placeholder during
        // loading and error and puts this one back on success.
        holder.background = backgroundDrawable
        holder.isClickable = true
        holder.isFocusable = true
        holder.foreground = rippleDrawable
        holder.setOnDebouncedClickListener {
            state?.apply { bannerClicked(banner, position) }
        }
    }

    enum class BannerState {
        LOADING,
        ERROR,
        SUCCESS,
    }

    /**
     * LOADING and ERROR differ only in their text: both disable the holder, show the placeholder
     * background and clear the image. SUCCESS re-enables the holder and restores the normal
     * background but leaves whatever image the loader set.
     */
    private fun setBannerState(bannerState: BannerState) {
        when (bannerState) {
            BannerState.LOADING -> {
                holder.isEnabled = false
                holder.background = placeholderDrawable
                image.setImageDrawable(null)
                placeholderText.setText(R.string.banner_loading)
                placeholderText.isVisible = true
            }

            BannerState.SUCCESS -> {
                holder.isEnabled = true
                holder.background = backgroundDrawable
                placeholderText.isGone = true
            }

            BannerState.ERROR -> {
                holder.isEnabled = false
                holder.background = placeholderDrawable
                image.setImageDrawable(null)
                placeholderText.setText(R.string.banner_loading_fail)
                placeholderText.isVisible = true
            }
        }
    }

    override fun bindState(state: AdsGoodItem.StateFull) {
        this.state = state

        setPaddingOrSkip(state.dmPadding)
        // The card resets to LOADING on every bind, so a reused view never keeps the previous
        // banner's image or result.
        setBannerState(BannerState.LOADING)
        image.cancelLoad()
        // When imageUrl is null, no load starts and the card stays in LOADING, disabled and
        // showing the loading text.
        state.banner.imageUrl?.let {
            image.load(
                imageUrl = it,
                onLoadComplete = { setBannerState(BannerState.SUCCESS) },
                onLoadFail = { setBannerState(BannerState.ERROR) }
            )
        }
        // The let block binds the label and yields true; a null adsMarkState makes the elvis yield
        // false, which hides the label without rebinding it.
        adsMarkTextView.isVisible = state.adsMarkState?.let {
            adsMarkTextView.bindState(it)
            true
        } ?: false
    }
}
