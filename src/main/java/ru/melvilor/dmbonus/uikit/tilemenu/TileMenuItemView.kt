/*
 * Renders one TileMenuItem.State as a tile: bindState stores the state and then applies size, a
 * ripple foreground, rounded corners, margins, inner paddings, background colour, an optional
 * background image, the title, the caption, the leading icon and the badge. The click listener and
 * onAttachedToWindow both read the stored state, so both do nothing until bindState has run. Each
 * optional part is hidden when its field is null, so rebinding with a sparser state hides parts
 * shown earlier.
 */
package ru.melvilor.dmbonus.uikit.tilemenu

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import kotlin.math.roundToInt
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCorners
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.makeRippleDrawable
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.uikit.badge.BadgeItem
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.databinding.UikitTileMenuItemViewBinding
import ru.melvilor.dmbonus.uikit.interval.IntervalTextItem
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

public class TileMenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TileMenuItem.View {

    private val binding = UikitTileMenuItemViewBinding.inflate(
        getLayoutInflater(), this
    )

    /**
     * Set by bindState and read later by the click listener and onAttachedToWindow.
     */
    private var state: TileMenuItem.State? = null

    /**
     * Template for the title: each bind copies it and overrides only the text fields, so width,
     * gravity and id stay fixed, and textStyle falls back to this bold style when
     * titleTextAppearance is null.
     */
    private val intervalTextState = IntervalTextItem.State(
        id = "tile_menu_interval_text_view",
        width = ViewDimension.MatchConstraint,
        textStyle = TextStyleToken.Bold.f125,
        gravity = Gravity.START
    )

    init {
        // Defaults only; bindSize replaces width and height on every bind.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // Reads the field at click time, so a click reports the most recently bound state.
        setOnClickListener {
            state?.let { state -> state.onViewClick?.invoke(state) }
        }
    }

    override fun bindState(state: TileMenuItem.State) {
        this.state = state

        bindSize(state)

        foreground = context.makeRippleDrawable(
            rippleColor = getColor(ColorToken.transparentBlack5),
            cornerRadius = state.size.tileSize.radius
        )

        setRoundedCorners(
            radius = state.size.tileSize.radius.value.toFloat(),
            view = this
        )

        setMarginsOrSkip(this, state.margins)

        bindPaddings(state)

        setBackgroundColor(getColor(state.fill.backgroundColor))

        binding.tileMenuBgrImg.apply {
            // isUsed is true whenever state.image is non-null, even if both backgroundResId and
            // url are null; the image view is hidden only when image itself is null. With both
            // set, the resource is applied first and then the url load is started.
            val isUsed = state.image?.let { image ->
                image.backgroundResId?.let { backgroundResId ->
                    binding.tileMenuBgrImg.setImageResource(backgroundResId)
                }

                image.url?.let {
                    load(
                        it,
                        placeholderResId = R.color.base_light4,
                        errorResId = R.color.base_light4,
                    )
                }

                true
            }
            isVisible = isUsed ?: false
        }

        // maxLines is forced to null and ellipsizing is enabled only by isEllipsizeTitle, which
        // truncates at the end.
        binding.tileMenuIntervalTextView.bindState(
            intervalTextState.copy(
                text = state.title,
                texts = state.titles,
                textColorValue = state.fill.textColor,
                textStyle = state.titleTextAppearance ?: intervalTextState.textStyle,
                ellipsize = if (state.isEllipsizeTitle) TextUtils.TruncateAt.END else null,
                maxLines = null
            )
        )

        if (state.caption != null) {
            with(binding.tileMenuItemViewCaption) {
                isVisible = true
                text = state.caption

                // Caption uses the title color at half its alpha
                val color = this@TileMenuItemView.getColor(state.fill.textColor)
                // For example, an opaque colour with alpha 255 gives 255 * 0.5 = 127.5, which
                // rounds to 128, while the red, green and blue values are kept.
                setTextColor(
                    Color.argb(
                        (Color.alpha(color) * 0.5F).roundToInt().coerceAtMost(255),
                        Color.red(color),
                        Color.green(color),
                        Color.blue(color)
                    )
                )
            }
        } else {
            binding.tileMenuItemViewCaption.isVisible = false
        }

        // Applied only when given; with null, the caption keeps whatever style it already had.
        state.captionTextAppearance?.let {
            binding.tileMenuItemViewCaption.setTextStyle(
                it
            )
        }

        state.leadingIcon?.let {
            binding.tileMenuItemViewIcon.apply {
                isVisible = true

                load(
                    it,
                )
            }
        }  ?: run { binding.tileMenuItemViewIcon.isVisible = false }

        // The count is narrowed with toInt before it is wrapped as a present notification badge; a
        // null count hides the badge.
        state.badgeCount?.let { badgeCount ->
            binding.tileMenuItemViewCount.apply {
                isVisible = true
                bindState(

                    BadgeItem.State(
                        id = "badge_tile_menu",
                        value = BadgeItem.Value.Present(badgeCount.toInt()),
                        type = BadgeItem.Type.NOTIFICATION,
                    )
                )
            }
        } ?: run { binding.tileMenuItemViewCount.isVisible = false }
    }

    /**
     * Paddings are realised as four guidelines rather than view padding: top and start are offsets
     * from the begin edge, bottom and end from the end edge, each converted with toPx.
     */
    private fun bindPaddings(state: TileMenuItem.State) {
        with(binding) {
            state.size.apply {
                guidelineTop.setGuidelineBegin(
                    tileSize.paddings.top.toPx()
                )

                guidelineBottom.setGuidelineEnd(
                    tileSize.paddings.bottom.toPx()
                )

                guidelineStart.setGuidelineBegin(
                    tileSize.paddings.left.toPx()
                )

                guidelineEnd.setGuidelineEnd(
                    tileSize.paddings.right.toPx()
                )
            }
        }
    }

    private fun bindSize(state: TileMenuItem.State) {
        state.size.apply {

            // Unlike the paddings, these values are passed on without toPx conversion.
            minHeight?.value?.let(::setMinHeight)

            maxWidth?.value?.let(::setMaxWidth)

            // minWidth only raises fixed widths: a width of 80 with minWidth 100 becomes 100,
            // while WrapContent, MatchParent and MatchConstraint are kept unchanged whatever
            // minWidth is.
            val width = if (minWidth != null
                && this.width.value < minWidth.value
                && this.width != ViewDimension.WrapContent
                && this.width != ViewDimension.MatchParent
                && this.width != ViewDimension.MatchConstraint
            ) {
                minWidth
            } else {
                this.width
            }

            layoutParams = layoutParams.apply {
                this.width = width.value
                this.height = state.size.height.value
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Fires on every attach, not just the first, and only if a state was bound before the view
        // was attached.
        state?.onView?.invoke()
    }
}
