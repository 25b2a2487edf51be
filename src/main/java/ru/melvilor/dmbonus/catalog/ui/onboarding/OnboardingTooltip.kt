/*
 * Shows an onboarding tooltip as a PopupWindow next to an anchor view. The constructor inflates
 * the layout and binds the title and button. show waits for the anchor's next pre-draw and
 * measures the content. If the anchor's bottom lies outside 10–60% of the root height, it shows
 * nothing. Otherwise it positions the popup, sets a background with an arrow, and fades and scales
 * it in. dismiss plays the reverse animation first, and only then calls the state's onDismissed
 * and the real dismissal, so the button and the image both close it the same way.
 */
package ru.melvilor.dmbonus.catalog.ui.onboarding

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.doOnPreDraw
import ru.melvilor.dmbonus.catalog.databinding.CatalogNarrowButtonBinding
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class OnboardingTooltip(context: Context, private val state: OnboardingTooltipItem.State, private val position: OnboardingTooltipItem.Position = OnboardingTooltipItem.Position.BOTTOM, wrapContent: Boolean = false) : PopupWindow(context) {
    companion object {
        const val ANIM_DURATION = 200L

        const val ALPHA_START = 0f
        const val ALPHA_END = 1f

        const val SCALE_START = 0.9f
        const val SCALE_END = 1f

        /**
         * These bound the anchor bottom's fraction of the root view height, and show does nothing
         * outside this range.
         */
        const val MIN_SCROLL_PROGRESS = 0.1f
        const val MAX_SCROLL_PROGRESS = 0.6f
    }

    private val binding: CatalogNarrowButtonBinding

    private val arrow: Drawable? by lazy {
        AppCompatResources.getDrawable(context, R.drawable.ic_catalog_tooltip_arrow)
    }

    private val backgroundTooltip: Drawable? by lazy {
        AppCompatResources.getDrawable(context, R.drawable.catalog_tooltip_background)
    }

    init {
        val view = LayoutInflater.from(context).inflate(
                R.layout.catalog_onboarding_tooltip, null, false)
        binding = CatalogNarrowButtonBinding.bind(view)
        // With wrapContent the popup is sized to its content; otherwise it matches the parent
        // width.
        width = if (wrapContent) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Being focusable and outside-touchable means a touch outside the popup closes it through
        // the overridden dismiss.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView = view
        bindState(state)
    }

    fun show(anchor: View) {
        anchor.doOnPreDraw {
            with(binding.contentLayout) {
                // UNSPECIFIED specs measure the content at its natural size, since the popup has
                // not been laid out yet.
                measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val popupWidth = measuredWidth
                val popupHeight = measuredHeight
                // The content's start margin serves as padding. It shifts the LEFT and RIGHT x
                // offsets and the arrow position.
                val padding = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0

                val anchorLocation = IntArray(2)
                anchor.getLocationOnScreen(anchorLocation)
                val anchorX = anchorLocation[0]
                val anchorY = anchorLocation[1]
                val anchorWidth = anchor.width
                val anchorHeight = anchor.height

                // The height is clamped to 1 so the division can't be by zero. For example, an
                // anchor bottom at 900 in a 2000px root gives 0.45, which is inside 0.1..0.6, so
                // the tooltip shows. A bottom at 1400 gives 0.7, and the tooltip is skipped.
                val rootHeight = anchor.rootView.height.toFloat().coerceAtLeast(1f)
                val scrollProgress = (anchorY + anchorHeight) / rootHeight

                if (scrollProgress !in MIN_SCROLL_PROGRESS..MAX_SCROLL_PROGRESS) {
                    return@doOnPreDraw
                }

                val (offsetX, offsetY) = calculateOffset(
                    position = position,
                    anchorX = anchorX,
                    anchorY = anchorY,
                    anchorWidth = anchorWidth,
                    anchorHeight = anchorHeight,
                    popupWidth = popupWidth,
                    popupHeight = popupHeight,
                    padding = padding
                )
                // The arrow x is the anchor's horizontal center on screen minus the padding. For
                // example, anchorX 100, width 80 and padding 16 give 124.
                background = TooltipDrawable(backgroundTooltip, arrow, position, anchorX + anchorWidth / 2f - padding)
                outlineProvider = ShadowProvider(padding)
                showAtLocation(anchor.rootView, Gravity.NO_GRAVITY, offsetX, offsetY)

                animateShow()
            }
        }
    }

    /**
     * Returns the popup's top-left screen position for the given side. LEFT puts the popup to the
     * anchor's right and RIGHT puts it to the left; both raise it by half the anchor height and
     * shift it by padding. TOP and BOTTOM put it above or below, starting half the anchor width
     * left of the anchor. For example, BOTTOM with an anchor at (100, 500) sized 80x40 gives (60,
     * 540).
     */
    private fun calculateOffset(
        position: OnboardingTooltipItem.Position,
        anchorX: Int,
        anchorY: Int,
        anchorWidth: Int,
        anchorHeight: Int,
        popupWidth: Int,
        popupHeight: Int,
        padding: Int
    ): Pair<Int, Int> = when (position) {
        OnboardingTooltipItem.Position.LEFT -> {
            val x = anchorX + anchorWidth - padding
            val y = anchorY - anchorHeight / 2
            x to y
        }
        OnboardingTooltipItem.Position.RIGHT -> {
            val x = anchorX - popupWidth + padding
            val y = anchorY - anchorHeight / 2
            x to y
        }
        OnboardingTooltipItem.Position.TOP -> {
            val x = anchorX - anchorWidth / 2
            val y = anchorY - popupHeight
            x to y
        }
        OnboardingTooltipItem.Position.BOTTOM -> {
            val x = anchorX - anchorWidth / 2
            val y = anchorY + anchorHeight
            x to y
        }
    }



    /**
     * Starts fully transparent at 90% scale and animates to full opacity and size over 200 ms;
     * dismiss runs the reverse.
     */
    private fun animateShow() {
        binding.contentLayout.apply {
            alpha = ALPHA_START
            scaleX = SCALE_START
            scaleY = SCALE_START
            animate()
                .alpha(ALPHA_END)
                .scaleX(SCALE_END)
                .scaleY(SCALE_END)
                .setDuration(ANIM_DURATION)
                .start()
        }
    }

    /**
     * super.dismiss runs in withEndAction, so the closing animation finishes before the window
     * goes away, and onDismissed fires at that same moment.
     */
    override fun dismiss() {
        binding.contentLayout.animate()
            .alpha(ALPHA_START)
            .scaleX(SCALE_START)
            .scaleY(SCALE_START)
            .setDuration(ANIM_DURATION)
            .withEndAction {
                state.onDismissed()
                super.dismiss()
            }
            .start()
    }

    private fun bindState(state: OnboardingTooltipItem.State) = with(binding) {
        titleView.text = state.title
        buttonView.bindState(
            ButtonNarrowItem.State(
                id = "onboarding_tooltip_button_narrow_item",
                caption = TextValueState(state.buttonNarrowCaption),
                fill = ButtonNarrowItem.Fill.PRIMARY,
                size = ButtonNarrowItem.Size.LARGE.copy(defaultTextStyle = TextStyleToken.Bold.f135),
                margins = DpRectPresets.presetRect091,
                onClick = {
                    dismiss()
                }
            )
        )

        imageView.setOnClickListener {
            dismiss()
        }
    }
}
