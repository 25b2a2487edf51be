/*
 * Renders one raffle banner card from a RaffleBannerItem.State. The constructor inflates the
 * layout and resolves its child views, and bindState pushes each part of the state onto them.
 * bindState stores the state for the click handler and for tracking, runs the root, container,
 * background, Lottie and title binders, then shows or hides the optional sub-views. The title's
 * trailing icon is fetched with Glide into one reusable target. The last URL, the fetched drawable
 * and the pending request are kept across binds, so a rebound view either reuses them or replaces
 * them.
 */
package ru.melvilor.dmbonus.raffle.api.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCorners
import ru.melvilor.dmbonus.raffle.api.databinding.RaffleBannerItemBinding
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.label.LabelItemView
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.zoo.R

class RaffleBannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    RaffleBannerItem.View,
    TrackableStateHolder {

    /**
     * Copied from each bound state, so visibility tracking reads the data of the item currently
     * shown.
     */
    override var trackableState: ViewState? = null

    private val binding: RaffleBannerItemBinding
    /**
     * Last bound state; the click handler reads it at click time, so clicks before the first
     * bindState do nothing.
     */
    private var state: RaffleBannerItem.State? = null

    /**
     * Drawable delivered for titleIconModel, reused on rebind so the same URL is not fetched
     * again.
     */
    private var titleDrawable: Drawable? = null
    /**
     * Non-null while a Glide request for the title icon is pending; this blocks a second request
     * for the same URL.
     */
    private var glide: RequestBuilder<Drawable>? = null
    /**
     * URL of the icon last requested, or null when none was requested or the icon value is not a
     * Url.
     */
    private var titleIconModel: Any? = null
    /**
     * One target shared by all title-icon loads, so clearing it cancels whatever request is
     * pending before a new one starts.
     */
    private val customTarget = object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // Cache and show the loaded icon, then mark the request as finished so a later bind
            // may start another.
            titleDrawable = resource
            bindTitleEndIcon(resource)
            glide = null
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // Glide released the resource, so drop the cached drawable and remove the icon from
            // the title.
            glide = null
            titleDrawable = null
            bindTitleEndIcon(null)
            AppLogger.LogLevel.v
        }
    }

    init {
        getLayoutInflater().inflate(R.layout.item_raffle_banner_view, this)
        // Resolve the layout's child views; the id of the first missing one goes into the error.
        var missingId = R.id.raffle_banner_advertisement_view
        // If any lookup misses, run yields null and the elvis throws, naming whichever id
        // missingId holds at that moment; a layout lacking only the title view fails naming
        // raffle_banner_title_view.
        binding = run {
            val advertisementView = ViewBindings.findChildViewById<AdsLabelItemView>(this, missingId) ?: return@run null
            missingId = R.id.raffle_banner_background_view
            val backgroundView = ViewBindings.findChildViewById<ImageView>(this, missingId) ?: return@run null
            missingId = R.id.raffle_banner_button_view
            val buttonView = ViewBindings.findChildViewById<ButtonItemView>(this, missingId) ?: return@run null
            missingId = R.id.raffle_banner_container_view
            val containerView = ViewBindings.findChildViewById<ConstraintLayout>(this, missingId) ?: return@run null
            missingId = R.id.raffle_banner_description_view
            val descriptionView = ViewBindings.findChildViewById<DmTextItemView>(this, missingId) ?: return@run null
            missingId = R.id.raffle_banner_image_view
            val imageView = ViewBindings.findChildViewById<LottieAnimationView>(this, missingId) ?: return@run null
            missingId = R.id.raffle_banner_label_view
            val labelView = ViewBindings.findChildViewById<LabelItemView>(this, missingId) ?: return@run null
            missingId = R.id.raffle_banner_right_icon_view
            val rightIconView = ViewBindings.findChildViewById<ButtonIconItemView>(this, missingId) ?: return@run null
            missingId = R.id.raffle_banner_title_view
            val titleView = ViewBindings.findChildViewById<DmTextView>(this, missingId) ?: return@run null
            missingId = R.id.raffle_banner_top_text_view
            val topTextView = ViewBindings.findChildViewById<DmTextItemView>(this, missingId) ?: return@run null
            RaffleBannerItemBinding(
                this,
                advertisementView,
                backgroundView,
                buttonView,
                containerView,
                descriptionView,
                imageView,
                labelView,
                rightIconView,
                titleView,
                topTextView
            )
        } ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        // Full width and content height, so a view built from code, as the recycler binder does,
        // fills the row and wraps its content.
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The lambda reads state when the click happens, so it always acts on the most recently
        // bound item.
        setClickAction {
            state?.onClickItem?.invoke()
        }
    }

    private fun bindBackgroundImage(state: RaffleBannerItem.State) {
        binding.image.apply {
            // Hidden with GONE when there is no image; the previously loaded picture is not
            // cleared, only hidden.
            visibility = if (state.backgroundImage != null) View.VISIBLE else View.GONE
            state.backgroundImage?.let { load(it) }
        }
    }

    private fun bindContainerSettings(state: RaffleBannerItem.State) {
        binding.container.apply {
            // Corner radius and background colour are reapplied on each bind, so a recycled view
            // takes the new item's look.
            setRoundedCorners(state.radius.value, binding.container)
            state.backgroundColor.getColor(context).let { backgroundColor ->
                setBackgroundColor(backgroundColor)
            }
        }
    }

    private fun bindLottie(state: RaffleBannerItem.State) {
        binding.animation.apply {
            val lottie = state.lottie
            if (lottie != null) {
                setComposition(lottie)
                // Playback is posted to the view's message queue instead of starting inline right
                // after setComposition.
                post {
                    binding.animation.playAnimation()
                }
                visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the animation's space in the layout when there
                // is no Lottie.
                visibility = View.INVISIBLE
            }
        }
    }

    private fun bindRootSettings(state: RaffleBannerItem.State) {
        // A null resource id resets the root to transparent, so a recycled view does not keep the
        // previous item's colour.
        setBackgroundColor(
            if (state.containerBackgroundResId != null) getColorCompat(state.containerBackgroundResId!!) else Color.TRANSPARENT
        )
        setPaddingOrSkip(state.paddings)
        setMarginsOrSkip(state.margins)
    }

    private fun bindTitle(state: RaffleBannerItem.State) {
        binding.text.apply {
            text = state.titleDmTextItemState.text
            setPaddingOrSkip(state.titleDmTextItemState.padding)
            // The appearance is applied before the colour, so an explicit textColor overrides any
            // colour the appearance sets.
            state.titleDmTextItemState.appearance?.let { setTextAppearance(it.toInt()) }
            state.titleDmTextItemState.textColor?.getColor(context)?.let { setTextColor(it) }
        }

        when (val value = state.trailingIconValue) {
            // No icon: cancel any pending load and reset all cached icon state.
            null -> {
                Glide.with(context).clear(customTarget)
                glide = null
                titleDrawable = null
                titleIconModel = null
                bindTitleEndIcon(null)
            }

            else -> {
                // Non-Url values give a null model, so they never start a load; they only clear an
                // icon left by an earlier Url.
                val model = (value as? ImageValue.Url)?.value
                // A different URL than last time: cancel the old request and drop its drawable
                // before loading the new one.
                if (model != titleIconModel) {
                    Glide.with(context).clear(customTarget)
                    glide = null
                    titleDrawable = null
                    titleIconModel = model
                    bindTitleEndIcon(null)
                }
                when (titleDrawable) {
                    null -> {
                        // Start a load only when nothing is pending; two binds of the same URL
                        // before it arrives send just one request.
                        if (value is ImageValue.Url && glide == null) {
                            // The request is kept in glide as the pending marker, and override
                            // asks for a 20dp size.
                            glide = Glide
                                .with(context)
                                .load(value.value)
                                .override(DimensionUtils.dpToPx(20.dp))
                                .also { it.into(customTarget) }
                        }
                    }

                    else -> {
                        // Same URL already loaded: reattach the cached drawable without going
                        // through Glide.
                        bindTitleEndIcon(titleDrawable)
                    }
                }
            }
        }
    }

    /**
     * Wraps the icon with a 2dp start inset as a gap from the text; passing null for the other
     * slots also clears any left, top or bottom drawables.
     */
    private fun bindTitleEndIcon(drawable: Drawable?) {
        val drawableRight =
            if (drawable != null) InsetDrawable(drawable, DimensionUtils.dpToPx(2.dp), 0, 0, 0)
            else null
        binding.text.setCompoundDrawablesWithIntrinsicBounds(
            null, null, drawableRight, null
        )
    }

    override fun bindState(state: RaffleBannerItem.State) {
        this.state = state
        trackableState = state.trackableState
        bindRootSettings(state)
        bindContainerSettings(state)
        bindBackgroundImage(state)
        bindLottie(state)
        bindTitle(state)
        // Optional parts are bound only when present, but visibility is set on every bind, so a
        // recycled view hides sections the new item lacks while they keep their last content.
        binding.adsLabel.apply {
            state.advertisementState?.let { bindState(it) }
        }.visibility = if (state.advertisementState != null) View.VISIBLE else View.GONE
        binding.title.bindStateOptional(state.additionalDmTextItemState)
        binding.button.bindStateOptional(state.buttonItemState)
        binding.subtitle.bindStateOptional(state.topTextDmTextItemState)
        binding.label.apply {
            state.labelItemState?.let { bindState(it) }
        }.visibility = if (state.labelItemState != null) View.VISIBLE else View.GONE
        binding.buttonIcon.apply {
            state.actionButtonState?.let { bindState(it) }
        }.visibility = if (state.actionButtonState != null) View.VISIBLE else View.GONE
    }

}
