/*
 * Shows one of five order-survey panels (thumbs up/down, NPS, store rating, thank you, sorry)
 * inside a FrameLayout and forwards their clicks to callbacks held in the bound
 * SurveyOrderItem.State. All panels are inflated once at construction, and only one is attached at
 * a time. bindState stores the state, rebinds the thumb-down button, applies background and
 * padding, then swaps in the panel for the state's stage. Click lambdas read the state field when
 * clicked, so clicks before the first bindState do nothing.
 */
package ru.melvilor.dmbonus.ui.surveyorder

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.databinding.RateOrderInPlayMarketBinding
import ru.melvilor.dmbonus.ui.databinding.RateOrderNpsBinding
import ru.melvilor.dmbonus.ui.databinding.RateOrderSorryBinding
import ru.melvilor.dmbonus.ui.databinding.RateOrderThankYouBinding
import ru.melvilor.dmbonus.ui.databinding.RateOrderThumbsUpDownBinding
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.FlavorChecks
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.zoo.R

class SurveyOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr),
    SurveyOrderItem.View,
    TrackableStateHolder {

    /**
     * Read once in init and used by bindState whenever the state carries no backgroundColorInt.
     */
    private val defaultBackgroundColorInt: Int

    init {
        defaultBackgroundColorInt = ContextCompat.getColor(context, R.color.base_light4)
        // Full width and content height by default; a parent that adds this view with its own
        // params replaces these.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        isSaveEnabled = true
    }

    /**
     * Latest bound state. Every click lambda reads this field at click time rather than capturing
     * a value, so callbacks always come from the most recent bindState. It is still null while the
     * panels are inflated below, so the first thumb-down bind has isLoading false.
     */
    private var state: SurveyOrderItem.State? = null

    override var trackableState: ViewState? = null

    enum class Stage {
        THUMBS_UP_DOWN,
        NPS,
        TO_RATE_IN_PLAY_MARKET,
        THANK_YOU,
        SORRY
    }

    /**
     * Holds the last non-null stage applied by setStage; a state with a null stage leaves it
     * unchanged.
     */
    private var stage: Stage? = null

    /**
     * Assigned inside inflateThumbsUpDown during the next initializer, and read later by
     * bindThumbDown on every bindState.
     */
    private lateinit var thumbsUpDownBinding: RateOrderThumbsUpDownBinding
    /**
     * Kotlin runs these initializers in declaration order after the init block, so context
     * resources and the default color are ready before inflation.
     */
    private val thumbsUpDownView: android.view.View = inflateThumbsUpDown()
    private val rateInGooglePlayView: android.view.View = inflateRateInGooglePlay()
    private val thankYouView: android.view.View = inflateThankYou()
    private val sorryView: android.view.View = inflateSorry()
    private val npsView: android.view.View = inflateNPS()

    /**
     * Keeps exactly one panel attached. If the view is already a child, nothing changes, so
     * binding the same stage twice does not re-add it. Otherwise every child is removed first, for
     * example going from THUMBS_UP_DOWN to SORRY detaches the thumbs panel before the sorry panel
     * is added.
     */
    private fun addViewIfNeeded(view: android.view.View) {
        if(indexOfChild(view) == -1) {
            removeAllViews()
            addView(view)
        }
    }

    /**
     * Fades from fully transparent to opaque over 300 ms. setStage calls this on every bind for
     * its stages, so rebinding the same stage replays the fade even though the view stays
     * attached.
     */
    private fun animateShowView(view: android.view.View) {
        view.alpha = 0f
        view.animate()
            .alpha(1f)
            .setDuration(300)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    private fun inflateNPS(): android.view.View {
        val binding = RateOrderNpsBinding.inflate(getLayoutInflater(this))
        binding.rateNpsClose.setOnDebouncedClickListener { state?.hideClick?.invoke() }
        // The button size is Small when the flavor check on the CDN URL passes and Medium
        // otherwise. The same rule is used by the other panels' buttons.
        val size = if (FlavorChecks.isZooFlavor(AppConfig.cdnUrl)) ButtonItem.Size.Small() else ButtonItem.Size.Medium()
        binding.rateNpsBtn.bindState(
            ButtonItem.State(
                id = "",
                size = size,
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.SPECIAL,
                text = resources.getString(R.string.rate_order_rate),
                onClick = { state?.npsClick?.invoke() },
                width = ViewDimension.MatchConstraint,
            )
        )

        return binding.root
    }

    private fun inflateRateInGooglePlay(): android.view.View {
        val binding = RateOrderInPlayMarketBinding.inflate(getLayoutInflater(this))
        binding.rateInPlayClose.setOnDebouncedClickListener { state?.hideClick?.invoke() }
        val size = if (FlavorChecks.isZooFlavor(AppConfig.cdnUrl)) ButtonItem.Size.Small() else ButtonItem.Size.Medium()
        binding.rateInPlayGoToGooglePlay.bindState(
            ButtonItem.State(
                id = "",
                size = size,
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.SPECIAL,
                text = resources.getString(R.string.rate_order_rate_google_play),
                onClick = { state?.openInPlayMarket?.invoke() },
                width = ViewDimension.MatchConstraint,
            )
        )
        return binding.root
    }

    private fun inflateSorry(): android.view.View {
        val binding = RateOrderSorryBinding.inflate(getLayoutInflater(this))
        // These params give the sorry panel content size and centre it in the frame. The thank-you
        // panel does the same below.
        binding.root.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.CENTER }
        binding.sorryClose.setOnDebouncedClickListener { state?.hideClick?.invoke() }
        return binding.root
    }

    private fun inflateThankYou(): android.view.View {
        val binding = RateOrderThankYouBinding.inflate(getLayoutInflater(this))
        binding.root.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.CENTER }
        binding.thankYouClose.setOnDebouncedClickListener { state?.hideClick?.invoke() }
        return binding.root
    }

    private fun inflateThumbsUpDown(): android.view.View {
        val binding = RateOrderThumbsUpDownBinding.inflate(getLayoutInflater(this))
        binding.rateOrderClose.setOnDebouncedClickListener { state?.hideClick?.invoke() }
        val size = if (FlavorChecks.isZooFlavor(AppConfig.cdnUrl)) ButtonItem.Size.Small() else ButtonItem.Size.Medium()
        // The thumb-down button is bound again on every bindState, so its loading flag follows the state.
        thumbsUpDownBinding = binding
        // This call must come after the binding is assigned, or reading the lateinit field would
        // throw.
        bindThumbDown()
        binding.rateOrderThumbUp.bindState(
            ButtonItem.State(
                id = "rate_order_thumb_up",
                size = size,
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.SPECIAL,
                leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.ui.R.drawable.rate_order_thumb_up),
                onClick = { state?.likeClick?.invoke() },
                width = ViewDimension.MatchConstraint,
            )
        )
        return binding.root
    }

    /**
     * Rebuilds the whole thumb-down button state, so its loading spinner shows only while the
     * current state's isThumbDownProgress is true. A null state counts as not loading.
     */
    private fun bindThumbDown() {
        val size = if (FlavorChecks.isZooFlavor(AppConfig.cdnUrl)) ButtonItem.Size.Small() else ButtonItem.Size.Medium()
        thumbsUpDownBinding.rateOrderThumbDown.bindState(
            ButtonItem.State(
                id = "rate_order_thumb_down",
                size = size,
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.SPECIAL,
                isLoading = state?.isThumbDownProgress == true,
                leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.ui.R.drawable.rate_order_thumb_down),
                onClick = { state?.dislike?.invoke() },
                width = ViewDimension.MatchConstraint,
            )
        )
    }

    /**
     * Attaches the panel for the state's stage. A null stage returns early and leaves the current
     * panel and stage untouched. The NPS panel is set straight to full opacity without a fade,
     * while the store, thank-you and sorry panels fade in.
     */
    private fun setStage(state: SurveyOrderItem.State) {
        if (state.stage != null) {
            stage = state.stage
            when(state.stage) {
                Stage.THUMBS_UP_DOWN -> {
                    addViewIfNeeded(thumbsUpDownView)
                }
                Stage.NPS -> {
                    addViewIfNeeded(npsView)
                    npsView.alpha = 1f
                }
                Stage.TO_RATE_IN_PLAY_MARKET -> {
                    addViewIfNeeded(rateInGooglePlayView)
                    animateShowView(rateInGooglePlayView)
                }
                Stage.THANK_YOU -> {
                    addViewIfNeeded(thankYouView)
                    animateShowView(thankYouView)
                }
                Stage.SORRY -> {
                    addViewIfNeeded(sorryView)
                    animateShowView(sorryView)
                }
            }
        } else {
            return
        }
    }

    /**
     * The state is stored first so that bindThumbDown and the click lambdas see the new values.
     * setStage runs last, after background and padding are applied.
     */
    override fun bindState(state: SurveyOrderItem.State) {
        this@SurveyOrderView.state = state
        bindThumbDown()
        trackableState = state.trackableState
        // Falls back to the colour read in init when the state gives no colour.
        setBackgroundColor(state.backgroundColorInt ?: defaultBackgroundColorInt)
        setPaddingOrSkip(state.dmPadding)
        setStage(state)
    }

}
