/*
 * Renders a banner from BannerSimpleItem.State and handles its close action. bindState stores the
 * state, then styles the root and the rounded container, swaps in one child layout chosen by size,
 * and finally adds the close button. The compact and wide child bindings and the close button are
 * created on first use and cached in fields, so later binds reuse them. Title, caption and link
 * are joined into one styled text. Tapping close collapses and fades the root and saves its height
 * in heightBeforeClose, which the next bind restores.
 */
package ru.melvilor.dmbonus.uikit.banner

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItem
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItemView
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.databinding.UikitBannerSimpleCompactItemViewBinding
import ru.melvilor.dmbonus.uikit.databinding.UikitBannerSimpleItemViewBinding
import ru.melvilor.dmbonus.uikit.databinding.UikitBannerSimpleWideItemViewBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.span.appendSizedLine
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class BannerSimpleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BannerSimpleItem.View, TrackableStateHolder {

    /**
     * Passing this as the parent attaches the inflated layout directly to this FrameLayout.
     */
    private val binding = UikitBannerSimpleItemViewBinding.inflate(getLayoutInflater(), this)

    private var state: BannerSimpleItem.State? = null

    private val roundedBackground by lazy {
        // mutate() lets setColor change this banner's copy without recoloring other users of the
        // same drawable resource; it is created on the first setContainerParams call.
        ContextCompat.getDrawable(context, R.drawable.background_transparent_rounded_16)?.mutate() as GradientDrawable
    }
    /**
     * Each child binding is inflated the first time its size is bound and kept for reuse.
     */
    private var compactBinding: UikitBannerSimpleCompactItemViewBinding? = null
    private var wideBinding: UikitBannerSimpleWideItemViewBinding? = null
    private var closeView: View? = null
    /**
     * A non-null value means a close animation ran since the last bind; it holds the root's layout
     * height from before the animation.
     */
    private var heightBeforeClose: Int? = null

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // The handler reads the current state at tap time, so a rebind changes the action without
        // registering a new listener.
        binding.uikitBannerSimpleItemContainer.setClickAction {
            state?.clickProvider?.onClickItem?.invoke()
        }
    }

    /**
     * Holds the id of the last bound state and stays empty until the first bind.
     */
    var provideId: String = ""
        private set

    override var trackableState: ViewState? = null

    override fun bindState(state: BannerSimpleItem.State) {
        // The id and trackable state are updated before any view changes.
        this.state = state.also {
            provideId = it.id
            trackableState = it.trackableState
        }
        setRootParams(state)
        setContainerParams(state)
        // This must run before addCloseView because it removes every container child, including
        // the close button, which addCloseView then adds back on top.
        addViewByType(state)
        addCloseView(state)
    }

    private fun setRootParams(state: BannerSimpleItem.State) {
        val root = binding.root
        root.setMarginsOrSkip(state.margins)
        root.setPaddingOrSkip(state.rootPaddings)
        // A null background falls back to color 0, which is fully transparent.
        root.setBackgroundColor(state.background?.getColor(root.context) ?: 0)
        // With a shadow, clipping to padding is turned off so the container can draw into the
        // root's padding area.
        setClipToPadding(!state.hasShadow)
        // Undoes a previous close animation when the view is bound again.
        heightBeforeClose?.let {
            // Restores the saved layout height, for example WRAP_CONTENT, and full opacity after a
            // collapse.
            root.layoutParams.height = it
            root.alpha = 1f
            root.requestLayout()
            heightBeforeClose = null
        }
    }

    private fun setContainerParams(state: BannerSimpleItem.State) {
        binding.uikitBannerSimpleItemContainer.apply {
            // Elevation is 4 dp with a shadow and 0 without one.
            elevation = if (state.hasShadow) FOUR_DP_IN_PX.toFloat() else 0f
            // The same lazy drawable is recolored on each bind and set again as the background.
            roundedBackground.setColor(state.fill.getColor(context))
            background = roundedBackground
        }
    }

    private fun addCloseView(state: BannerSimpleItem.State) {
        val onClickClose = state.clickProvider?.onClickClose
        // The button is shown only when a close handler exists and the state is closable.
        if (onClickClose != null && state.isClosable) {
            // The cached button is reused, so its handler is resolved from the current state when
            // tapped.
            val closeView = closeView ?: getCloseView(onClickClose)
            binding.uikitBannerSimpleItemContainer.addView(closeView)
            this.closeView = closeView
        } else {
            closeView?.let {
                // The view is removed only if it is still a child of the container.
                val indexOfChild = binding.uikitBannerSimpleItemContainer.indexOfChild(it)
                if (indexOfChild != -1) {
                    try {
                        binding.uikitBannerSimpleItemContainer.removeViewAt(indexOfChild)
                    } catch (e: Throwable) {
                    }
                }
            }
        }
    }

    private fun addViewByType(state: BannerSimpleItem.State) {
        binding.uikitBannerSimpleItemContainer.removeAllViews()
        // Large uses the compact layout, while Small and Medium share the wide layout.
        binding.uikitBannerSimpleItemContainer.addView(
            when (state.size) {
                is BannerSimpleItem.Size.Large -> getCompactView(state)
                is BannerSimpleItem.Size.Small -> getWide(state)
                is BannerSimpleItem.Size.Medium -> getWide(state)
            }
        )
    }

    /**
     * Builds the close icon, anchored to the top-end corner of the container.
     */
    private fun getCloseView(onClickClose: () -> Unit) = ImageView(context).apply {
        layoutParams = (FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )).apply {
            gravity = Gravity.END or Gravity.TOP
        }
        setImageResource(R.drawable.ic_other_bigcross_white)
        setPaddingOrSkip(DpRectPresets.presetRect102)
        setClickAction {
            // The collapse animation starts first. The handler then comes from the current state,
            // with the one captured at creation as a fallback.
            onCloseAnimation()
            (this@BannerSimpleItemView.state?.clickProvider?.onClickClose ?: onClickClose)()
        }
    }

    private fun setTextConstructor(textView: DmTextView, state: BannerSimpleItem.State) {
        // Parts are appended in the order title, caption, link, with a spacer line before each
        // part that has text above it; title plus link alone gives title, spacer, link.
        val textConstructor = SpannableStringBuilder()
        state.title?.let { title ->
            val boldSpan = StyleSpan(Typeface.BOLD)
            val start = textConstructor.length
            appendText(textConstructor, title, state.size.titleSize, state.mode.titleColor)
            val end = textConstructor.length
            // The bold span covers only the title's range, from start to end.
            textConstructor.setSpan(boldSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        state.caption?.let { caption ->
            if (state.title != null) {
                appendSizedLine(textConstructor, 4)
            }
            // The caption uses the mode's title color, while the link uses linkColor.
            appendText(textConstructor, caption, state.size.captionSize, state.mode.titleColor)
        }

        // A spacer line separates the link from any preceding title or caption.
        state.link?.let { link ->
            if (state.caption != null || state.title != null) {
                appendSizedLine(textConstructor, 4)
            }
            appendText(textConstructor, link, state.size.linkSize, state.mode.linkColor)
        }

        // Sets an immutable copy of the builder's text.
        textView.setText(SpannedString(textConstructor))
        val textLength = textView.text.length
        // With no title, caption or link the text is empty, so the view is hidden.
        textView.isVisible = textLength > 0
    }

    private fun setImage(imageView: ImageView, state: BannerSimpleItem.State) {
        val layoutParam = imageView.layoutParams
        // The height is set to the size's imageMaxHeight before the image loads.
        layoutParam.height = state.size.imageMaxHeight
        imageView.layoutParams = layoutParam
        imageView.load(state.image)
    }

    /**
     * Applies the style resource's text appearance and then an explicit color span, each over the
     * whole text, before appending.
     */
    private fun appendText(builder: SpannableStringBuilder, text: String, style: TextStyleValue.Res, color: ColorValue) {
        val resultText = SpannableString(text)
        resultText.setSpan(
            TextAppearanceSpan(context, style.value),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        resultText.setSpan(
            ForegroundColorSpan(color.getColor(context)),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(resultText)
    }

    private fun bindAds(adsView: AdsLabelItemView, state: AdsLabelItem.State?) {
        if (state != null) {
            adsView.bindState(state)
        }
        // A null state hides the label and leaves its previous binding untouched.
        adsView.isVisible = state != null
    }

    private fun bindButton(buttonView: ButtonItemView, state: BannerSimpleItem.State) {
        // The button's fill is replaced by the mode's buttonFill. With no button state, nothing is
        // bound and the caller hides the button.
        state.buttonItemState?.let { buttonState ->
            buttonView.bindState(
                buttonState.copy(
                    fill = state.mode.buttonFill
                )
            )
        }
    }

    // Collapses the banner height to zero while fading it out.
    private fun onCloseAnimation(): AnimatorSet {
        val view = binding.root
        // The saved height is kept if close is tapped again before a rebind, so a partly collapsed
        // height never replaces the original.
        heightBeforeClose = heightBeforeClose ?: view.layoutParams.height
        // Animates from the measured height to 0, for example 180 px down to 0 over 200 ms,
        // writing the layout height and relayouting on each frame.
        val heightAnimator =
            ValueAnimator.ofInt(
                view.height,
                0
            ).apply {
                addUpdateListener { animator ->
                    val animatedHeight = animator.animatedValue as Int
                    view.layoutParams.height = animatedHeight
                    view.requestLayout()
                }
            }

        // Fades the root from opaque to transparent at the same time as the collapse.
        val alphaAnimator = ObjectAnimator.ofFloat(view, PROPERTY_NAME, 1f, 0f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(heightAnimator, alphaAnimator)

        animatorSet.apply {
            duration = ANIMATION_DURATION
            start()
        }

        return animatorSet
    }

    private fun getCompactView(state: BannerSimpleItem.State): View {
        // The layout is inflated without a parent, so addViewByType attaches it to the container.
        val binding = compactBinding ?: UikitBannerSimpleCompactItemViewBinding.inflate(
            getLayoutInflater(),
        )

        // Hides the whole button container when there is no button state.
        binding.uikitBannerSimpleCompactButtonContainer.isVisible = state.buttonItemState != null
        bindButton(binding.uikitBannerSimpleCompactButton, state)
        setImage(binding.uikitBannerSimpleCompactImage, state)
        setTextConstructor(binding.uikitBannerSimpleCompactText, state)

        bindAds(binding.uikitBannerSimpleCompactAds, state.adsItemState)

        compactBinding = binding

        return binding.root
    }

    private fun getWide(state: BannerSimpleItem.State): View {
        val binding = wideBinding ?: UikitBannerSimpleWideItemViewBinding.inflate(
            getLayoutInflater(),
        )

        // The wide layout hides the button itself rather than a container.
        binding.uikitBannerSimpleWideButton.isVisible = state.buttonItemState != null
        bindButton(binding.uikitBannerSimpleWideButton, state)
        setImage(binding.uikitBannerSimpleWideImage, state)
        setTextConstructor(binding.uikitBannerSimpleWideText, state)

        bindAds(binding.uikitBannerSimpleWideAds, state.adsItemState)

        wideBinding = binding

        return binding.root
    }

    companion object {

        /**
         * Duration in milliseconds of both close animators.
         */
        private const val ANIMATION_DURATION = 200L
        private const val PROPERTY_NAME = "alpha"

        /**
         * Four dp converted to pixels, used as the shadow elevation.
         */
        private val FOUR_DP_IN_PX = 4.dp.toPx()

        val ONE_HUNDRED_DP_IN_PX = 100.dp.toPx()

        val FIFTY_DP_IN_PX = 50.dp.toPx()
    }
}
