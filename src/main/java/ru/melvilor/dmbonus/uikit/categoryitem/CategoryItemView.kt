/*
 * Renders a list row from a CategoryItem.State. bindState stores the state, applies the background
 * and optional guideline paddings, and then passes each slot (ripple, badge, title, caption,
 * image, leading and trailing icons, button icon, divider) to its own bind method. Every bind
 * method reads the stored state through isEnabledState, so the state has to be assigned before
 * they run. A disabled row swaps text to light styles, dims images, hides the trailing icon, badge
 * and button icon, and drops the ripple. Clicks go through a single handler set up in init, which
 * calls onClick with the state current at click time.
 */
package ru.melvilor.dmbonus.uikit.categoryitem

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getDrawableCompat
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setOnClickAction
import ru.melvilor.dmbonus.uikit.DrawableValue
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.badge.BadgeItem
import ru.melvilor.dmbonus.uikit.base.ImageColorFilterState
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.databinding.UikitCategoryItemViewBinding
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.makeRippleDrawable
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.setColorFilter
import ru.melvilor.dmbonus.utils.ShimmerFactory
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.ext.setBottomMargin

class CategoryItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr), CategoryItem.View {

    /**
     * Declared above the init block, so the inflated children already exist when init sets the min
     * height and the click handler.
     */
    private val binding = UikitCategoryItemViewBinding.inflate(layoutInflater, this)

    /**
     * Built only on the first bind of a Url image, as a 40dp square shimmer that is reused for
     * every later bind.
     */
    private val shimmerDrawable by lazy {
        val shimmerSize = 40.dp.toPx()
        ShimmerFactory(context).createDrawable(shimmerSize to shimmerSize)
    }
    /**
     * May be null, and bindImage then leaves the Url's error drawable unset.
     */
    private val errorDrawable by lazy { getDrawableCompat(R.drawable.ic_art_error_no_image_secondary, this) }

    /**
     * Null until the first bindState, and isEnabledState treats a null state as enabled.
     */
    private var state: CategoryItem.State? = null
    private val rippleColorInt = getColorCompat(ru.melvilor.dmbonus.zoo.R.color.base_light4)

    private val captionDefaultStyle by lazy { TextStyleToken.Regular.f70 + ColorToken.Base.normal }
    private val titleDefaultStyle by lazy { TextStyleToken.Regular.f100 + ColorToken.Text.primary }


    override fun bindState(state: CategoryItem.State) {
        // Assigned first because bindRipple, bindBadge and the enabled checks in the other helpers
        // read this field, not the parameter.
        this.state = state
        setBackgroundColor(getColor(state.containerBackgroundColor))

        // With null paddings the guidelines keep whatever values a previous bind or the layout
        // gave them.
        state.paddings?.let { paddings ->
            binding.uikitListItemGuidelineTop.setGuidelineBegin(paddings.top.toPx())
            // Bottom and right use setGuidelineEnd, so they are measured in from the bottom and
            // end edges.
            binding.uikitListItemGuidelineBottom.setGuidelineEnd(paddings.bottom.toPx())
            binding.uikitListItemGuidelineStart.setGuidelineBegin(paddings.left.toPx())
            binding.uikitListItemGuidelineEnd.setGuidelineEnd(paddings.right.toPx())
        }

        bindRipple()
        bindBadge()
        bindTitle(state.title)
        bindCaption(state.caption)
        bindImage(state.image)
        bindTrailing(state.trailingIcon)
        bindLeading(state.leadingIcon)
        bindButtonIcon(state.buttonIcon)
        binding.uikitListItemViewDivider.isVisible = state.hasDivider
        isSelected = state.isSelected
        // A null bottomMargin leaves the current margin unchanged.
        state.bottomMargin?.let { setBottomMargin(it.bottom.toPx()) }
    }

    private fun bindBadge() {
        with(binding.uikitListItemViewBadge) {
            // The let yields true only when a badge exists and was bound, and == true maps the
            // null case to false, so the badge shows only for an enabled state with a badge.
            if (isEnabledState()) {
                (getBadgeState()?.let { state ->
                    bindState(state)
                    true
                } == true).let {
                    isVisible = it
                }
            } else {
                isVisible = false
            }
        }
    }

    private fun bindButtonIcon(buttonIcon: ButtonIconItem.State?) {
        with(binding.uikitListItemViewButtonIcon) {
            // Same pattern as the badge, so a null button icon or a disabled row hides the button.
            if (isEnabledState()) {
                (buttonIcon?.let { state ->
                    bindState(state)
                    true
                } == true).let {
                    isVisible = it
                }
            } else {
                isVisible = false
            }
        }
    }

    private fun bindCaption(captionState: TextValueState?) {
        with(binding.uikitListItemViewCaption) {
            // Null or blank captions hide the view. For example, "  " trims to empty and gives
            // false.
            val isCaptionVisible = captionState?.let { state ->
                if (state.value.trim().isEmpty()) {
                    false
                } else {
                    // When the row is disabled, the light style replaces any custom style the
                    // state carries.
                    val captionStyle = if (isEnabledState()) {
                        state.style ?: captionDefaultStyle
                    } else {
                        TextStyleToken.Regular.f70 + ColorToken.Base.light1
                    }

                    load(state.copy(
                        style = captionStyle
                    ))
                    true
                }
            } == true
            isVisible = isCaptionVisible
        }
    }

    private fun bindImage(image: ImageState?) {
        with(binding.uikitListItemViewImage) {
            val isImageVisible = image?.let { image ->
                var image2 = image
                // Url images get a shimmer placeholder and an error fallback
                if (image2.value is ImageValue.Url) {
                    // Only Url values get the shimmer placeholder and the error fallback, while
                    // other image values load unchanged.
                    image2 = image2.copy(
                        value = (image.value as ImageValue.Url).copy(
                            placeholder = DrawableValue.Drawable(shimmerDrawable),
                            error = errorDrawable?.let { DrawableValue.Drawable(it) }
                        )
                    )
                }
                load(image2)
                // Runs after load on every bind, so it also resets alpha and the filter when a
                // view is rebound from disabled to enabled.
                setImageDisabled(this)
                true
            } == true
            isVisible = isImageVisible
        }
    }

    private fun bindLeading(leadingIcon: ImageValue?) {
        with(binding.uikitListItemViewLeading) {
            val isLeadingVisible = leadingIcon?.let { iconDrawable ->
                load(iconDrawable)
                setImageDisabled(this)
                true
            } == true
            isVisible = isLeadingVisible
        }
    }

    /**
     * The ripple is added only when the row is both clickable and enabled, and a rebind to a
     * disabled row clears it.
     */
    private fun bindRipple() {
        val onClick = state?.onClick
        if (onClick != null && isEnabledState()) {
            foreground = makeRippleDrawable(rippleColorInt, cornerRadius = ViewDimension.Dp(0))
        } else {
            foreground = null
        }
    }

    /**
     * The title is never hidden and always receives a resolved style, either custom, default or
     * the disabled light style.
     */
    private fun bindTitle(titleState: TextValueState) {
        with(binding.uikitListItemViewTitle) {
            val titleStyle = if (isEnabledState()) {
                titleState.style ?: titleDefaultStyle
            } else {
                TextStyleToken.Regular.f100 + ColorToken.Base.light1
            }
            load(titleState.copy(
                style = titleStyle
            ))
        }
    }

    private fun bindTrailing(trailingIcon: ImageValue?) {
        with(binding.uikitListItemViewTrailing) {
            val isTrailingVisible = trailingIcon?.let { iconDrawable ->
                load(iconDrawable)
                // The icon is loaded even when the row is disabled, but the visibility result is
                // false, so the icon stays hidden.
                isEnabledState()
            } == true
            isVisible = isTrailingVisible
        }
    }

    /**
     * Wraps the state's badge value in a notification badge with a fixed id, or returns null when
     * there is no badge.
     */
    private fun getBadgeState(): BadgeItem.State? =
        state?.badge?.let { badge ->
            BadgeItem.State(
                id = "badge_category_count",
                value = BadgeItem.Value.Present(badge),
                type = BadgeItem.Type.NOTIFICATION
            )
        }

    /**
     * True for a null state and for isEnabled == true, and false only when isEnabled is false.
     */
    private fun isEnabledState() = state?.isEnabled != false

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        binding.uikitListItemViewTextsLayout.minHeight =
            DEFAULT_MIN_HEIGHT.value

        // Registered once and reads state at click time, so a rebind changes what a click does
        // without re-registering.
        setOnClickAction {
            state?.let { state ->
                if (isEnabledState()) {
                    state.onClick?.invoke(state)
                }
            }
        }
    }

    private fun setImageDisabled(imageView: ImageView) {
        // Disabled images are drawn at 40% opacity with the Disabled color filter, and enabled
        // ones get full opacity and no filter.
        imageView.alpha = if (isEnabledState()) 1.0f else 0.4f
        imageView.setColorFilter(
            if (isEnabledState()) null
            else ImageColorFilterState.Disabled()
        )
    }

    private companion object {
        /**
         * Applied to the texts block's minHeight in init through its raw value.
         */
        val DEFAULT_MIN_HEIGHT: ViewDimension.Dp = ViewDimension.Dp(56)
    }

}
