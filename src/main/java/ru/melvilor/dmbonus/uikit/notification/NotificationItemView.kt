/*
 * A notification card view that draws a NotificationItem.State. bindState stores the state, picks
 * a light or dark mode, then runs the state through a fixed series of binding extensions for the
 * icons, texts, ripple, background, arrow, progress bar, loading indicator and switch. The stored
 * state is shared with the click handlers. They read it at click time and ignore clicks before the
 * first bind and while loading. Text, link, arrow and spinner styling come from the chosen mode,
 * not from the state directly.
 */
package ru.melvilor.dmbonus.uikit.notification

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.util.Linkify
import android.util.AttributeSet
import android.util.Patterns
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getDrawableCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.databinding.UikitNotificationItemViewBinding
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect111
import ru.melvilor.dmbonus.utils.defaultDpRect
import ru.melvilor.dmbonus.zoo.R

class NotificationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    NotificationItem.View {

    private companion object {
        /**
         * Relative luminance runs from 0 to 1, and getMode treats a fill at or above this value as
         * light.
         */
        const val HALF_LUMINANCE = 0.5
    }

    /**
     * Inflating with this view as parent puts the layout's views straight inside this FrameLayout.
     */
    private val binding = UikitNotificationItemViewBinding
        .inflate(getLayoutInflater(), this)

    /**
     * Stays null until the first bindState call, so clicks that arrive earlier are dropped.
     */
    private var state: NotificationItem.State? = null

    init {
        // Full width and wrapped height are set here, so a parent that adds the view without its
        // own params still gets this size.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)

        binding.uikitNotificationItemViewClickable.setClickAction { onClickableClicked() }
        binding.uikitNotificationItemViewBackground.setClickAction { onViewClicked() }
    }

    /**
     * Handles the link text. When the state has no onClickableClick, the click falls through to
     * onViewClick, so a card without a separate link action still reacts to link taps.
     */
    private fun onClickableClicked() {
        val state = this.state ?: return
        if (state.isLoading) return

        state.onClickableClick?.invoke(state)
            ?: run { state.onViewClick?.invoke(state) }
    }

    private fun onViewClicked() {
        val state = this.state ?: return
        if (state.isLoading) return

        state.onViewClick?.invoke(state)
    }

    /**
     * Linkify scans the text present at call time, so this must run after the text is loaded.
     * setCaption keeps that order. With CONTAINS_PHONE_NUMBER, phone matches become tel: links
     * coloured with the secondary colour.
     */
    private fun applyOptions(textView: TextView) {
        state?.options?.forEach {
            when (it) {
                NotificationItem.Options.CONTAINS_PHONE_NUMBER -> {
                    Linkify.addLinks(
                            textView,
                            Patterns.PHONE,
                            "tel:",
                            Linkify.sPhoneNumberMatchFilter,
                            Linkify.sPhoneNumberTransformFilter
                    )
                    textView.setLinkTextColor(ContextCompat.getColor(context, R.color.secondary))
                }
            }
        }
    }

    /**
     * An explicit mode always wins. With no fill the mode is Light. Otherwise the fill's luminance
     * decides: white (1.0) gives Light, black (0.0) gives Dark, and mid grey #808080 (about 0.22)
     * also gives Dark.
     */
    private fun NotificationItem.State.getMode() = this.mode
        ?: run {
            when (fill) {
            is NotificationItem.Fill.None -> {
                NotificationItem.Mode.Light
            }
            else -> {
                if (ColorUtils.calculateLuminance(fill.color.getColor(context)) >= HALF_LUMINANCE) {
                    NotificationItem.Mode.Light
                } else {
                    NotificationItem.Mode.Dark
                }
            }
        }
    }

    /**
     * SRC_IN keeps the arrow's shape and replaces its pixels with the mode's arrow colour.
     */
    private fun UikitNotificationItemViewBinding.setArrow(state: NotificationItem.State, mode: NotificationItem.Mode) = uikitNotificationItemViewArrow.apply {
        isVisible = state.isArrowVisible

        setColorFilter(getColor(mode.arrowColor), PorterDuff.Mode.SRC_IN)
    }

    /**
     * The fill layer takes the state's fill colour. The stroke layer gets a 1dp base_light1
     * border, or a zero-width stroke when hasStroke is false. If the drawable is not a
     * LayerDrawable, or a layer is not a GradientDrawable, that colour step is skipped. Margins
     * fall back to presetRect111.
     */
    private fun UikitNotificationItemViewBinding.setBackground(state: NotificationItem.State) = uikitNotificationItemViewBackground.apply {

        setPaddingOrSkip(state.size.textPadding)
        this.setMarginsOrSkip(state.margins ?: presetRect111)

        background = getDrawableCompat(ru.melvilor.dmbonus.uikit.R.drawable.uikit_notification_item_background)
        (background as? LayerDrawable)?.let {
            val fillDrawable: GradientDrawable? = it.findDrawableByLayerId(ru.melvilor.dmbonus.uikit.R.id.bg_fill) as? GradientDrawable
            val strokeDrawable: GradientDrawable? = it.findDrawableByLayerId(ru.melvilor.dmbonus.uikit.R.id.bg_stroke) as? GradientDrawable

            fillDrawable?.setColor(getColor(state.fill.color))

            if (state.hasStroke) {
                strokeDrawable?.setStroke(1.dp.dpToPx(), getColorCompat(R.color.base_light1))
            } else {
                strokeDrawable?.setStroke(0, 0)
            }
        }

        // The external background is applied to the whole item, not to the inner card
        this@NotificationItemView.setBackgroundColor(state.externalBackground?.getColor(context) ?: 0)
    }

    private fun UikitNotificationItemViewBinding.setCaption(state: NotificationItem.State, mode: NotificationItem.Mode) = uikitNotificationItemViewSubtitle.apply {
        isVisible = state.caption != null
        setTextColor(getColor(mode.textColor))
        state.caption?.let { load(it) }
        applyOptions(this)
    }

    /**
     * On the first bind, oldState is null, so the foreground is always set. Resource 0 removes the
     * ripple when there is no onViewClick.
     */
    private fun UikitNotificationItemViewBinding.setForeground(oldState: NotificationItem.State?, state: NotificationItem.State) = uikitNotificationItemViewBackground.apply {

        // The ripple is only reset when the item's clickability changes
        if (oldState == null || (oldState.onViewClick != null) != (state.onViewClick != null)) {
            setForegroundResource(if (state.onViewClick != null) ru.melvilor.dmbonus.uikit.R.drawable.ripple_rectangle_dark else 0)
        }
    }

    private fun UikitNotificationItemViewBinding.setLink(state: NotificationItem.State, mode: NotificationItem.Mode) = uikitNotificationItemViewClickable.apply {
        isVisible = state.link != null
        setTextColor(getColor(mode.linkColor))
        state.link?.let { load(it) }
    }

    /**
     * A disabled view does not perform clicks, so when isLinked is false onViewClicked is not
     * reached from the card body.
     */
    private fun UikitNotificationItemViewBinding.setLinked(state: NotificationItem.State) = uikitNotificationItemViewBackground.apply {
        isClickable = state.isLinked
        isEnabled = state.isLinked
    }

    /**
     * The spinner uses PRIMARY for light mode and SPECIAL for dark mode. The content container is
     * made invisible rather than gone, so the card keeps its measured size while the spinner shows
     * in its place.
     */
    private fun UikitNotificationItemViewBinding.setLoading(state: NotificationItem.State, mode: NotificationItem.Mode) {

        uikitNotificationItemViewLoading.bindState(
            LoadingItem.State(
                "notification_loading",
                style = if (mode is NotificationItem.Mode.Light) LoadingItem.Style.PRIMARY else LoadingItem.Style.SPECIAL,
                size = LoadingItem.Size.Size24
            )
        )

        uikitNotificationItemViewContainer.isInvisible = state.isLoading
        uikitNotificationItemViewLoading.isVisible = state.isLoading
    }

    /**
     * Bound and shown only when the state carries progress bar data. Otherwise it is hidden.
     */
    private fun UikitNotificationItemViewBinding.setProgressBar(state: NotificationItem.State) = uikitNotificationItemViewProgressBar.apply {
        state.progressBar?.let {
            bindState(it)
            isVisible = true
        } ?: run {
            isVisible = false
        }
    }

    /**
     * Same pattern as the progress bar: the switch is bound and shown only when the state has
     * switch data.
     */
    private fun UikitNotificationItemViewBinding.setSwitch(state: NotificationItem.State) = uikitNotificationItemViewSwitch.apply {
        state.switch?.let {
            bindState(it)
            isVisible = true
        } ?: run {
            isVisible = false
        }
    }

    private fun UikitNotificationItemViewBinding.setTitle(state: NotificationItem.State, mode: NotificationItem.Mode) = uikitNotificationItemViewTitle.apply {
        isVisible = state.title != null
        setTextColor(getColor(mode.textColor))
        state.title?.let { load(it) }
    }

    /**
     * Clears any colour filter left from a previous bind before loading. This also sets padding on
     * the shared background view. setBackground later sets text padding on the same view during
     * bindState, so whichever padding applies last wins.
     */
    private fun ImageView.updateIcon(imageValue: ImageValue?, size: NotificationItem.Size) = apply {
        isVisible = imageValue != null

        clearColorFilter()
        imageValue?.let { load(it) }

        setHeight(size.iconSize.value)
        setWidth(size.iconSize.value)
        binding.uikitNotificationItemViewBackground.setPaddingOrSkip(size.iconPadding)
    }

    /**
     * The old state is captured first for setForeground. The new state is then stored before any
     * helper runs, because applyOptions and the click handlers read this.state.
     */
    override fun bindState(state: NotificationItem.State) {
        val oldState = this.state
        this.state = state
        tag = state.tag

        val mode = state.getMode()

        // Outer padding falls back to defaultDpRect when the state gives none.
        setPaddingOrSkip(state.paddings ?: defaultDpRect)
        binding.uikitNotificationItemViewIconLeft.updateIcon(state.leadingIcon, state.size)
        binding.uikitNotificationItemViewIconRight.updateIcon(state.trailingIcon, state.size)
        binding.setForeground(oldState, state)
        binding.setLinked(state)
        binding.setTitle(state, mode)
        binding.setCaption(state, mode)
        binding.setLink(state, mode)
        binding.setBackground(state)
        binding.setArrow(state, mode)
        binding.setProgressBar(state)
        binding.setLoading(state, mode)
        binding.setSwitch(state)
    }

}
