/*
 * Renders one tag chip as a horizontal LinearLayout and keeps it in step with a TagItem.State.
 * bindState stores the state and picks a fill style from the enabled and selected flags. It then
 * runs the setters for icon, text, counter, frame, shadow, paddings, close button and maximum
 * width. Clicks and close taps read the stored state when they happen, so they follow the latest
 * bind. While attached, the view is registered with the state's height manager: each size change
 * reports its height, and the shared maximum that comes back can only make the view taller, which
 * lines up sibling tags.
 */
package ru.melvilor.dmbonus.uikit.tag

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.flexbox.FlexboxLayoutManager
import java.util.Locale
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setPaddingOrKeep
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.ImageColorFilterState
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonclosing.ButtonClosingItem
import ru.melvilor.dmbonus.uikit.databinding.TagItemViewBinding
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.setColorFilter
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

/**
 * Also a HeightObserver, so the height manager can stretch it to the tallest tag; TagItem.View
 * supplies bindState.
 */
internal class TagItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
),
    TagItem.View,
    HeightObserver {

    private val binding = TagItemViewBinding.inflate(layoutInflater, this)

    /**
     * Last bound state. Click listeners, the padding logic and the size callbacks read this field
     * rather than a parameter, so it must be assigned before they run.
     */
    private var state: TagItem.State? = null

    var provideId: String = ""
        private set

    /**
     * Pending one-shot layout listener from setMaxWidth, kept so that a rebind or a detach can
     * remove it before it fires.
     */
    private var layoutObserver: ViewTreeObserver.OnGlobalLayoutListener? = null

    init {
        // Flexbox params start as wrap-content in both directions; bindState and setMaxWidth later
        // change the width and height on this same params object.
        layoutParams = FlexboxLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL

        // On a closable tag with closureArea Full, a tap anywhere on the chip closes it instead of
        // calling onClick.
        setOnClickListener {
            state?.let {
                if (it.isClosable && it.closureArea == TagItem.ClosureArea.Full) {
                    it.onCloseClick?.invoke(it)
                } else {
                    it.onClick?.invoke(it)
                }
            }
        }

        // The clear container always closes, whatever the closureArea; it is shown only when
        // isNeedToShowClearButton holds.
        binding.tagItemViewClearContainer.setOnClickListener {
            state?.let {
                it.onCloseClick?.invoke(it)
            }
        }
    }

    /**
     * One shape is reused across binds and recoloured by createFrame; the lazy RippleDrawable
     * wraps it so taps ripple inside the rounded corners.
     */
    private val gradientDrawable = GradientDrawable().apply { cornerRadius = DEFAULT_CORNER_RADIUS }
    private val backgroundDrawable by lazy {
        RippleDrawable(
            ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.dmRipple)
            ),
            gradientDrawable,
            null
        )
    }

    private fun applyIconColorFilter(icon: ImageView, state: TagItem.State, tintColor: ColorValue? = null) {
        // Tint takes precedence over disabled dimming. A null result clears any earlier filter,
        // for example on an enabled tag with no tint color.
        val state = with(state) {
            when {
                isNeedTintIcon && tintColor != null -> ImageColorFilterState.TintMatrix(tintColor, isEnabled)
                !isEnabled -> ImageColorFilterState.Disabled(0.4f)
                else -> null
            }
        }
        icon.setColorFilter(state)
    }

    private fun createFrame(fillStyle: TagItem.FillStyle, strokeWidth: Int = 0) {
        gradientDrawable.apply {
            setColor(this@TagItemView.getColor(fillStyle.backgroundColor))
            setStroke(strokeWidth, this@TagItemView.getColor(fillStyle.frameColor))
        }
        background = backgroundDrawable
    }

    /**
     * When the clear button shows, the chip's own end padding drops to 0 and the clear container
     * takes the padding minus 4 dp, so the close target reaches the edge. For Small, 8 dp - 4 dp
     * leaves 4 dp on the container.
     */
    private fun getClosingItemPaddingEnd(defaultPaddingEnd: Int) = when {
        state?.let { isNeedToShowClearButton(it) } == true -> {
            binding.tagItemViewClearContainer.setPaddingOrKeep(right = defaultPaddingEnd - DEFAULT_CLOSING_ITEM_PADDING)
            0
        }
        else -> defaultPaddingEnd
    }

    /**
     * maxLines of 1 or 2 is kept; null, 0 or 5 all fall back to 2.
     */
    private fun getTagTextLineCount(maxLines: Int?): Int =
        when (maxLines) {
            in SINGLE_LINE_COUNT..DEFAULT_MAX_LINE_COUNT -> maxLines ?: DEFAULT_MAX_LINE_COUNT
            else -> DEFAULT_MAX_LINE_COUNT
        }

    /**
     * An explicit Res or Custom style on the text wins; otherwise the size's default style is
     * used, and the fill's color is added either way.
     */
    private fun getTagTextStyleValue(state: TagItem.State, textColor: ColorValue): TextStyleValue =
        when {
            state.textValue.style is TextStyleValue.Res -> state.textValue.style + textColor
            state.textValue.style is TextStyleValue.Custom -> state.textValue.style + textColor
            else -> state.size.textStyle + textColor
        }

    private fun isNeedToShowClearButton(state: TagItem.State) =
        state.isClosable && state.isSelected && state.isEnabled

    private fun onCloseClick() {
        state?.let {
            it.onCloseClick?.invoke(it)
        }
    }

    private fun setCounter(state: TagItem.State, fillStyle: TagItem.FillStyle) {
        binding.tagItemViewCount.apply {
            state.counter?.let { count ->
                isVisible = true
                val countText = String.format(Locale.getDefault(), "%d", count)
                load(
                    TextValueState(
                        countText,
                        getTagTextStyleValue(state, fillStyle.countColor),
                        null,
                        false,
                        null,
                        null,
                        1
                    )
                )
                // The counter is fully opaque only for the ADDITIONAL_OUTLINED fill; every other
                // fill shows it at 0.7.
                alpha = when (state.fill) {
                    TagItem.Fill.ADDITIONAL_OUTLINED -> 1f
                    else -> COUNTER_SELECTED_ALPHA
                }
            } ?: run {
                isVisible = false
            }
        }
    }

    private fun setFrame(fillStyle: TagItem.FillStyle) {
        when (fillStyle.frameStyle) {
            TagItem.FrameStyle.NONE -> {
                createFrame(fillStyle)
            }
            TagItem.FrameStyle.DEFAULT -> {
                createFrame(fillStyle, UNSELECTED_BORDER_WIDTH)
            }
            TagItem.FrameStyle.BOLD -> {
                createFrame(fillStyle, SELECTED_BORDER_WIDTH)
            }
        }
    }

    private fun setIcon(state: TagItem.State, fillStyle: TagItem.FillStyle) {
        binding.tagItemViewIcon.apply {
            state.leadingIcon?.let { icon ->
                isVisible = true
                // Visibility depends only on leadingIcon. selectedIcon replaces it when the tag is
                // selected, but a selectedIcon without a leadingIcon shows nothing.
                val res = if (state.isSelected && state.selectedIcon != null) state.selectedIcon else state.leadingIcon
                load(res)
                applyIconColorFilter(this, state, fillStyle.iconColor)
            } ?: run {
                isVisible = false
            }
        }
    }

    private fun setIsClosable(state: TagItem.State) {
        with(binding) {
            val isVisible = isNeedToShowClearButton(state)
            tagItemViewClearContainer.isVisible = isVisible
            // The closing button is bound only when it is visible and the selected fill names a
            // buttonClosingKind; otherwise bindState is not called and the button keeps its
            // previous binding.
            state.fill.selected.buttonClosingKind?.takeIf { isVisible }?.let {
                tagItemViewClear.bindState(
                    ButtonClosingItem.State(
                        TAG_CLOSING_ITEM_ID,
                        ButtonClosingItem.Size.Small,
                        kind = it
                    ) { onCloseClick() }
                )
            }
        }
    }

    private fun setItemShadow(isShadowed: Boolean) {
        // The outline follows the background's rounded shape, so the elevation shadow and the
        // clipping match the corners.
        elevation = if (isShadowed) DEFAULT_ITEM_SHADOW_ELEVATION else 0f
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = true
    }

    private fun setMaxWidth(state: TagItem.State) {
        // maxWidth is compared directly with measuredWidth, so it is a pixel value.
        val width = state.maxWidth.value
        layoutObserver?.let {
            viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        // Width is reset to wrap-content first, so the next layout measures the natural width
        // rather than a cap left from an earlier bind.
        layoutParams = layoutParams.apply { this.width = ViewGroup.LayoutParams.WRAP_CONTENT }
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // One-shot check after layout. With maxWidth 200 px, a measured 250 px is capped
                // to 200, while 150 px stays wrap-content. The listener removes itself in either
                // case.
                if (isAttachedToWindow) {
                    val layoutParams = layoutParams as ViewGroup.LayoutParams
                    layoutParams.width = if (measuredWidth >= width) width else ViewGroup.LayoutParams.WRAP_CONTENT
                    setLayoutParams(layoutParams)
                }
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(listener)
        layoutObserver = listener
    }

    private fun setPaddings(state: TagItem.State) {
        with(state) {
            when (size) {
                TagItem.Size.Small -> {
                    setPaddingOrKeep(
                        left = DEFAULT_SMALL_PADDING,
                        right = getClosingItemPaddingEnd(DEFAULT_SMALL_PADDING)
                    )
                }
                TagItem.Size.Large -> {
                    setPaddingOrKeep(
                        left = DEFAULT_LARGE_PADDING,
                        right = getClosingItemPaddingEnd(DEFAULT_LARGE_PADDING)
                    )
                }
            }
        }
    }

    private fun setText(state: TagItem.State, fillStyle: TagItem.FillStyle) {
        binding.tagItemViewText.load(
            state.textValue.copy(
                state.textValue.value,
                getTagTextStyleValue(state, fillStyle.textColor),
                null,
                false,
                null,
                TextUtils.TruncateAt.END,
                getTagTextLineCount(state.textValue.maxLines)
            )
        )
    }

    override fun bindState(state: TagItem.State) {
        // Registration is swapped only while attached and only when the manager actually changed.
        // A detached view is registered later by onAttachedToWindow from the stored state.
        val oldManager = this.state?.heightObserversManager
        this.state = state
        if (isAttachedToWindow && oldManager !== state.heightObserversManager) {
            oldManager?.removeObserver(this)
            state.heightObserversManager?.addObserver(this)
        }
        this.provideId = state.provideId()
        this.isEnabled = state.isEnabled
        this.minimumHeight = state.size.height.value
        // Height goes back to wrap-content on each bind, dropping any height stretched by
        // onHeightChange for the earlier state. The manager may stretch it again after the next
        // size change.
        layoutParams = layoutParams.apply { this.height = ViewGroup.LayoutParams.WRAP_CONTENT }
        setMarginsOrSkip(state.margins ?: DpRectPresets.presetRect111)
        // Disabled overrides selected: a disabled selected tag uses fill.disabled.
        val fillStyle = when {
            state.isEnabled -> when {
                state.isSelected -> state.fill.selected
                else -> state.fill.default
            }
            else -> state.fill.disabled
        }
        // setPaddings must run after this.state is assigned above, because it reads the field to
        // decide whether the clear button takes the end padding.
        setIcon(state, fillStyle)
        setText(state, fillStyle)
        setCounter(state, fillStyle)
        setFrame(fillStyle)
        setItemShadow(state.isShadowed)
        setPaddings(state)
        setIsClosable(state)
        setMaxWidth(state)
    }

    override fun onAttachedToWindow() {
        // Registering calls onHeightChange at once with the current maximum, so a reattached view
        // catches up to its siblings.
        state?.heightObserversManager?.addObserver(this)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Drops any pending width listener and unregisters, so the manager no longer calls this
        // view while it is detached.
        layoutObserver?.let {
            viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        state?.heightObserversManager?.removeObserver(this)
        super.onDetachedFromWindow()
    }

    override fun onHeightChange(newHeightPx: Int) {
        // Height only grows. At a measured 40 px, a maximum of 56 sets the height to 56, while 32
        // changes nothing. The resize then triggers onSizeChanged, which reports 56 back; the
        // maximum is unchanged, so views already at 56 do not resize again.
        if (newHeightPx > measuredHeight) {
            val layoutParams = layoutParams as ViewGroup.LayoutParams
            layoutParams.height = newHeightPx
            setLayoutParams(layoutParams)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Reports every new height; the manager ignores a height of 0 and then notifies no one.
        state?.heightObserversManager?.notifyHeightChanged(h)
    }

    private companion object {
        const val COUNTER_SELECTED_ALPHA = 0.7f
        /**
         * These pixel sizes are computed once, when this companion object is initialized.
         */
        val DEFAULT_SMALL_PADDING = 8.dp.dpToPx
        val DEFAULT_LARGE_PADDING = 16.dp.dpToPx
        val DEFAULT_CLOSING_ITEM_PADDING = 4.dp.dpToPx
        val DEFAULT_CORNER_RADIUS = 12.dp.dpToPx.toFloat()
        val UNSELECTED_BORDER_WIDTH = 1.dp.dpToPx
        val SELECTED_BORDER_WIDTH = 2.dp.dpToPx
        val DEFAULT_ITEM_SHADOW_ELEVATION = 4.dp.dpToPx.toFloat()
        const val TAG_CLOSING_ITEM_ID = "tag_closing_item_id"

        /**
         * Лимит на количество строк, в случае превышения обрезать
         */
        const val DEFAULT_MAX_LINE_COUNT = 2
        const val SINGLE_LINE_COUNT = 1
    }
}
