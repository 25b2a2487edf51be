/*
 * Shows one advertising banner inside a clickable holder and tracks the image load as a three-step
 * banner state. bindState stores the state, resets the view to LOADING and cancels any image
 * request still tied to the image view. It then starts a Picasso load whose callback moves the
 * view to SUCCESS or ERROR. Clicks on the holder read the stored state at click time and pass its
 * banner to the state's own callback.
 */
package ru.melvilor.dmbonus.ui.adsgooditem

import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ru.melvilor.dmbonus.utils.images.PicassoHolder

import ru.melvilor.dmbonus.utils.ContextColors

import ru.melvilor.dmbonus.ui.DmForegroundLinearLayout
import ru.melvilor.dmbonus.ui.R

import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip

import loading.ImageLoadCallback

class AdsGoodItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DmForegroundLinearLayout(context, attrs, defStyleAttr), AdsGoodItem.View {

    /**
     * The three drawables are resolved once per view; the holder swaps between the normal
     * background and the placeholder as the banner state changes.
     */
    private val rippleDrawable = ContextColors.Drawables.getDrawable(context, R.drawable.ripple_rounded_8dp)
    private val backgroundDrawable = ContextColors.Drawables.getDrawable(context, R.drawable.background_good_list_item)
    private val placeholderDrawable = ContextColors.Drawables.getDrawable(context, R.drawable.ads_good_item_placeholder_view)

    private val image: ImageView
    private val placeholderText: TextView
    private val holder: ViewGroup

    /**
     * Null until the first bindState, in which case a click does nothing.
     */
    private var state: AdsGoodItem.State? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.ads_good_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_VERTICAL

        image = findViewById(R.id.ads_good_item_image)
        placeholderText = findViewById(R.id.ads_good_item_placeholder_text)
        holder = findViewById(R.id.ads_good_item_holder)

        setBackgroundColor(ContextColors.getColor(context, R.color.colorSqueeze))
        holder.background = backgroundDrawable
        holder.isClickable = true
        holder.isFocusable = true
        // View.setForeground exists only from API 23, so older devices get no ripple on the
        // holder.
        if (SDK_INT >= VERSION_CODES.M) {
            holder.foreground = rippleDrawable
        }

        holder.setClickListener {
            state
                ?.let { state ->
                    state.bannerClicked(state.banner)
                }
        }
    }

    private fun setBannerState(bannerState: BannerState) {
        // Only SUCCESS enables the holder and restores the normal background; LOADING and ERROR
        // both disable it, clear the previous image and show the placeholder with a message.
        when (bannerState) {
            BannerState.LOADING -> {
                holder.isEnabled = false
                holder.background = placeholderDrawable
                image.setImageDrawable(null)
                placeholderText.setText(R.string.banner_loading)
                placeholderText.visibility = View.VISIBLE
            }
            BannerState.SUCCESS -> {
                holder.isEnabled = true
                holder.background = backgroundDrawable
                placeholderText.visibility = View.GONE
            }
            BannerState.ERROR -> {
                holder.isEnabled = false
                holder.background = placeholderDrawable
                image.setImageDrawable(null)
                placeholderText.setText(R.string.banner_loading_fail)
                placeholderText.visibility = View.VISIBLE
            }
        }
    }

    override fun bindState(state: AdsGoodItem.State) {
        this.state = state
        setPaddingOrSkip(state.dmPadding)

        // Resetting first means the previous banner's image and the enabled holder never show
        // while the new load is pending.
        setBannerState(BannerState.LOADING)
        // A recycled view may still have a request from an earlier banner; cancelling it keeps
        // that load's result from landing on this banner.
        PicassoHolder.picasso.cancelRequest(image)
        state.banner.imageUrl
            ?.let { url ->
                val builder = PicassoHolder.picasso.load(url)
                builder.f()
                builder.into(image, object : ImageLoadCallback {
                    override fun onSuccess() {
                        setBannerState(BannerState.SUCCESS)
                    }

                    override fun onError(e: Exception?) {
                        setBannerState(BannerState.ERROR)
                    }
                })
            }
    }

    enum class BannerState {
        LOADING, ERROR, SUCCESS
    }
}
