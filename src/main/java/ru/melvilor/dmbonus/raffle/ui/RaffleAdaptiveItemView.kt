/*
 * Builds a raffle entry card as a FrameLayout: it inflates a fixed layout, checks that every child
 * exists, and draws whatever RaffleAdaptiveItem.State is passed to bindState. Each bindState call
 * restyles the card, loads the background image, starts or hides the Lottie animation, fills the
 * title and binds the optional sub-views, hiding each one whose state is null. The icon at the end
 * of the title is loaded by URL into resourceTarget. bindState and that target share four fields:
 * requestedUrl, loadedUrl, loadedDrawable and requestBuilder. Together these decide whether a bind
 * reuses the cached drawable, starts a new request, or drops a result that arrives late. A click
 * runs onClick of the state bound most recently.
 */
package ru.melvilor.dmbonus.raffle.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.m
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.bumptech.glide.n
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.basket.presentation.deepdiscount.ImageLoader
import ru.melvilor.dmbonus.ext.applyBackground
import ru.melvilor.dmbonus.ext.applyMargin
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.resolveColor
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.raffle.databinding.RaffleAdaptiveItemBinding
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.label.LabelItemView
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableView
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityState
import ru.melvilor.dmbonus.zoo.R

class RaffleAdaptiveItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    TrackableView {

    private val binding: RaffleAdaptiveItemBinding

    /**
     * This init block runs before the property initializers declared below it, so those fields are
     * set to null afterwards and anything assigned to them here would be overwritten.
     */
    init {
        layoutInflater.inflate(R.layout.adaptive_raffle_item_view, this)

        // Every child of the inflated layout is required; the first missing one is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val advertisementView = ViewBindings.findChildViewById<DmTextItemView>(this, R.id.adaptive_raffle_advertisement_view)
            ?: missingView(R.id.adaptive_raffle_advertisement_view)
        val backgroundView = ViewBindings.findChildViewById<ImageView>(this, R.id.adaptive_raffle_background_view)
            ?: missingView(R.id.adaptive_raffle_background_view)
        val additionalView = ViewBindings.findChildViewById<DmTextItemView>(this, R.id.adaptive_raffle_item_additional)
            ?: missingView(R.id.adaptive_raffle_item_additional)
        val buttonView = ViewBindings.findChildViewById<ButtonItemView>(this, R.id.adaptive_raffle_item_button)
            ?: missingView(R.id.adaptive_raffle_item_button)
        val containerView = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.adaptive_raffle_item_container)
            ?: missingView(R.id.adaptive_raffle_item_container)
        val labelView = ViewBindings.findChildViewById<LabelItemView>(this, R.id.adaptive_raffle_item_label)
            ?: missingView(R.id.adaptive_raffle_item_label)
        val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(this, R.id.adaptive_raffle_item_lottie)
            ?: missingView(R.id.adaptive_raffle_item_lottie)
        val rightIconView = ViewBindings.findChildViewById<ButtonIconItemView>(this, R.id.adaptive_raffle_item_right_icon)
            ?: missingView(R.id.adaptive_raffle_item_right_icon)
        // The text container is only checked for presence and is not passed to the binding.
        ViewBindings.findChildViewById<LinearLayout>(this, R.id.adaptive_raffle_item_text_container)
            ?: missingView(R.id.adaptive_raffle_item_text_container)
        val titleView = ViewBindings.findChildViewById<DmTextView>(this, R.id.adaptive_raffle_item_title)
            ?: missingView(R.id.adaptive_raffle_item_title)
        val topTextView = ViewBindings.findChildViewById<DmTextItemView>(this, R.id.adaptive_raffle_item_top_text)
            ?: missingView(R.id.adaptive_raffle_item_top_text)

        binding = RaffleAdaptiveItemBinding(
            this,
            advertisementView,
            backgroundView,
            additionalView,
            buttonView,
            containerView,
            labelView,
            lottieView,
            rightIconView,
            titleView,
            topTextView
        )
        // The card takes the full width of its parent and wraps its content in height.
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // state is read when the click happens, so the listener follows later binds and does
        // nothing before the first one.
        setClickListener {
            state?.onClick?.invoke()
        }
    }

    /**
     * Receives the title icon requested in bindState and is the only place that writes
     * loadedDrawable and loadedUrl.
     */
    private val resourceTarget = object : com.bumptech.glide.request.target.c_2<Drawable>() {
        override fun onLoadCleared(placeholder: Drawable?) {
            // Dropping the builder lets the next bind with the same URL start a fresh request.
            requestBuilder = null
        }

        override fun onResourceReady(
            resource: Drawable,
            transition: com.bumptech.glide.request.transition.b_2<in Drawable>?
        ) {
            // A result that arrives after the icon was removed is not applied.
            if (requestedUrl == null) return
            loadedDrawable = resource
            loadedUrl = requestedUrl
            setTitleIcon(resource)
            // Cleared so that a later bind sees no request in flight.
            requestBuilder = null
        }
    }

    /**
     * Non-null while a title icon request is pending; during that time bindState starts no second
     * request for the same URL.
     */
    private var requestBuilder: n<Drawable>? = null

    private var loadedDrawable: Drawable? = null

    /**
     * The URL of the latest title icon request, or null once the icon has been removed.
     */
    private var requestedUrl: Any? = null

    /**
     * The URL that loadedDrawable came from, compared against new URLs to decide whether the
     * cached drawable still fits.
     */
    private var loadedUrl: Any? = null

    private var state: RaffleAdaptiveItem.State? = null

    override var trackableState: VisibilityState? = null

    fun bindState(state: RaffleAdaptiveItem.State) {
        this.state = state
        trackableState = state.trackableState

        // Without a backgroundCardColor the card falls back to transparent, which clears any color
        // left by an earlier bind.
        setBackgroundColor(state.backgroundCardColor?.let { resolveColor(it) } ?: Color.TRANSPARENT)
        applyPadding(state.padding)
        applyMargin(state.margin)
        applyBackground(state.background.value, binding.adaptiveRaffleItemContainer)
        binding.adaptiveRaffleItemContainer.setBackgroundColor(
            state.topLabelBarColor.getColor(binding.adaptiveRaffleItemContainer.context)
        )

        state.backgroundImage?.let {
            binding.adaptiveRaffleBackgroundView.visibility = View.VISIBLE
            // Image kinds other than Res and Url leave the view visible without changing its
            // content.
            when (it) {
                is ImageValue.Res -> {
                    binding.adaptiveRaffleBackgroundView.cancelLoad()
                    binding.adaptiveRaffleBackgroundView.setImageResource(it.value)
                }
                is ImageValue.Url -> {
                    // Loading is skipped when the hosting activity is already going away
                    val isContextAlive = binding.adaptiveRaffleBackgroundView.context?.let { context ->
                        if (context is Activity) !(context.isDestroyed || context.isFinishing) else true
                    }
                    if (Dimens.isTrue(isContextAlive)) {
                        ImageLoader
                            .load(binding.adaptiveRaffleBackgroundView, it.value, "load\$lambda\$10")
                            .P(BackgroundImageRequestOption())
                            .V(binding.adaptiveRaffleBackgroundView)
                    }
                }
                else -> Unit
            }
        } ?: run {
            // A null backgroundImage hides the view entirely.
            binding.adaptiveRaffleBackgroundView.visibility = View.GONE
        }

        binding.adaptiveRaffleItemLottie.apply {
            state.lottieAnimation?.let {
                composition = it
                // Playback is posted so that it starts on a later pass of the UI thread rather
                // than inside the bind call.
                post {
                    binding.adaptiveRaffleItemLottie.playAnimation()
                }
                visibility = View.VISIBLE
            } ?: run {
                // INVISIBLE rather than GONE keeps the animation's space in the layout.
                visibility = View.INVISIBLE
            }
        }

        binding.adaptiveRaffleItemTitle.apply {

            val title = state.title
            text = title.text
            applyPadding(title.padding)
            // Appearance and text color are applied only when given, so a reused view keeps the
            // values from an earlier bind wherever these are null.
            title.appearance?.let { m.e(this, it) }
            title.textColor?.let { setTextColor(it.getColor(this@RaffleAdaptiveItemView.context)) }
        }
        state.titleIcon?.let {
            // Example: binding URL A sets requestedUrl to A and starts a request; binding A again
            // before it arrives does nothing; after onResourceReady, a bind with A reuses the
            // cache; a bind with B misses the cache because loadedUrl is A, so a new request
            // starts.
            when {
                // A drawable that already arrived is reapplied as is, so no new request is made on
                // later binds while one is cached for the same URL.
                loadedDrawable != null && (it !is ImageValue.Url || it.value == loadedUrl) -> {
                    loadedDrawable?.let { drawable ->
                        setTitleIcon(drawable)
                    }
                }

                // A non-URL icon with nothing cached matches no branch and leaves the title icon
                // unchanged.
                it is ImageValue.Url ->
                    if (requestBuilder == null || requestedUrl != it.value) {
                        requestedUrl = it.value
                        // The old icon is cleared while the new one loads.
                        setTitleIcon(null)
                        val builder: n<Drawable> = c_2.e(context)
                            .h(it.value)
                            .w(Dimens.dp(20))
                        builder.W(resourceTarget, null, builder, com.bumptech.glide.util.e_2.a)
                        requestBuilder = builder
                    }
            }

        } ?: run {
            // Clearing requestedUrl makes resourceTarget ignore any result still on its way;
            // loadedUrl is kept, but it cannot match while loadedDrawable is null.
            requestBuilder = null
            requestedUrl = null
            loadedDrawable = null
            setTitleIcon(null)
        }

        binding.adaptiveRaffleAdvertisementView.bindStateOptional(state.topAdvertisementText)
        binding.adaptiveRaffleItemAdditional.bindStateOptional(state.additionalLabel)
        binding.adaptiveRaffleItemButton.bindStateOptional(state.button)
        binding.adaptiveRaffleItemTopText.bindStateOptional(state.topLabel)
        // The label is shown once topLabelState has been bound and set to GONE when that state is
        // null; the right icon below follows the same rule.
        binding.adaptiveRaffleItemLabel.apply {
            state.topLabelState?.let {
                bindState(it)
            }?.let {
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
            }
        }

        binding.adaptiveRaffleItemRightIcon.apply {
            state.rightIcon?.let {
                bindState(it)
            }?.let {
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
            }
        }
    }

    private fun setTitleIcon(icon: Drawable?) {
        // A 2 dp left inset separates the icon from the title text; the icon sits on the end
        // (right) side, and null removes it.
        val drawable = icon?.let { InsetDrawable(it, Dimens.dp(2), 0, 0, 0) }
        binding.adaptiveRaffleItemTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }
}
