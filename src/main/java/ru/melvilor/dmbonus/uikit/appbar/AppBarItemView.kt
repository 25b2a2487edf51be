/*
 * Renders an `AppBarItem.State` into a `Toolbar` that inflates one layout holding a title, up to
 * four icon buttons, two narrow buttons, a product image and a search field. `bindState` does a
 * full rebind: it resets visibility and alpha on every part, then shows the parts the state asks
 * for. The two `tryTo...` methods compare the new state with the stored `state` and animate only
 * known transitions; any other case falls back to `bindState`. Click handlers read `state` when
 * the click happens, so whichever state was stored last receives the callbacks.
 */
package ru.melvilor.dmbonus.uikit.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView
import ru.melvilor.dmbonus.uikit.databinding.UikitAppbarViewBinding
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.DpRectPresets

@Deprecated(
    message = "Не соответствует дизайну, необходимо использовать новый компонент",
    replaceWith = ReplaceWith("AppbarV2ItemView"),
)
class AppBarItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Toolbar(context, attrs, defStyleAttr), AppBarItem.View {

    /**
     * Last state bound or animated to. It is null before the first bind, and clicks do nothing
     * until then. Replacing it sends clicks to the new config even on buttons that were not
     * rebound.
     */
    var state: AppBarItem.State? = null
        private set

    /**
     * Inflated with attach set to true, so the layout becomes a child of this toolbar at
     * construction.
     */
    val binding = UikitAppbarViewBinding.inflate(getLayoutInflater(), this, true)

    /**
     * Visibility and alpha are forced back to their defaults first, so a full bind undoes any fade
     * that one of the animated transitions left behind.
     */
    override fun bindState(state: AppBarItem.State) {
        this.state = state

        setBackgroundColor(getColor(state.config.normalBackground))
        binding.appbarTitle.isVisible = true
        binding.appbarTitle.alpha = FADE_IN

        bindTitle(state)

        binding.appbarSearch.isVisible = false

        bindButtonState(state.leftButton, binding.appbarLeft, "appbar_left_icon") {
            onLeftIconClicked(it)
        }

        bindButtonNarrowState(state.leftButtonNarrow, binding.appbarLeftNarrow, "appbar_left_narrow_button") {
            onLeftNarrowClicked()
        }

        bindButtonNarrowState(state.rightButtonNarrow, binding.appbarRightNarrow, "appbar_right_narrow_button") {
            onRightNarrowClicked()
        }

        bindButtonState(state.rightButton, binding.appbarRight, RIGHT_ICON_ID) {
            onRightIconClicked(it)
        }

        bindButtonState(state.rightButton2, binding.appbarRight2, "appbar_right_icon_2") {
            onRight2IconClicked(it)
        }

        bindButtonState(state.rightButton3, binding.appbarRight3, RIGHT_3_ICON_ID) {
            onRight3IconClicked(it)
        }

        // The title was made visible above, so in effect only the state type decides here. Product
        // titles are start-aligned next to the image and need no compensating padding.
        if (binding.appbarTitle.isVisible && state !is AppBarItem.State.Product) {
            centerTitleBasedOnVisibleItems()
        } else {
            binding.appbarTitle.setPadding(0, 0, 0, 0)
        }

        // The image is hidden here for every state, and only `bindProductState` shows it again for
        // the Title condition.
        binding.appbarImg.isVisible = false
        when (state) {
            is AppBarItem.State.Product -> bindProductState(state)
            is AppBarItem.State.Search -> bindSearchState(state)
            else -> Unit
        }
    }

    /**
     * Animates only a swap between the Title and Search conditions of a product state. If the
     * current state is not a Product, its condition is null and nothing is changeable. For
     * example, Search after a plain Search state, or Title after Title, goes through `bindState`
     * instead.
     */
    fun tryToChangeProductStateAnimated(toState: AppBarItem.State.Product) {
        val newCondition = toState.condition
        val currentCondition = (state as? AppBarItem.State.Product)?.condition

        val changeable = when (newCondition) {
            is AppBarItem.State.Product.Condition.Title -> currentCondition is AppBarItem.State.Product.Condition.Search
            is AppBarItem.State.Product.Condition.Search -> currentCondition is AppBarItem.State.Product.Condition.Title
        }

        if (!changeable) {
            bindState(toState)
        } else {
            state = toState

            // While a product is shown, the search field ends at `appbarRight2`. `bindSearchState`
            // anchors it to `appbarRight3` instead.
            val rightSearchConstraint = binding.appbarSearch.layoutParams as ConstraintLayout.LayoutParams
            rightSearchConstraint.endToStart = binding.appbarRight2.id
            binding.appbarSearch.layoutParams = rightSearchConstraint

            when (newCondition) {
                is AppBarItem.State.Product.Condition.Search -> {
                    // The field is bound as non-focusable and passes taps to `onClickSearch`,
                    // while the title, image and third icon fade out.
                    binding.appbarSearch.bindState(getSearchItemState(toState, newCondition.onClickSearch, isFocusable = false))
                    showAnimated(binding.appbarSearch)
                    hideAnimated(binding.appbarTitle)
                    hideAnimated(binding.appbarImg)
                    hideAnimated(binding.appbarRight3)
                }
                is AppBarItem.State.Product.Condition.Title -> {
                    // Only the title, image and third icon are rebound on this path. Clicks on the
                    // other buttons still reach the new config through `state`.
                    bindTitle(toState)
                    hideAnimated(binding.appbarSearch)
                    binding.appbarImg.bindState(newCondition.imageValue)
                    if (toState.rightButton3 != null) showAnimated(binding.appbarRight3) else hideAnimated(binding.appbarRight3)
                    showAnimated(binding.appbarTitle)
                    showAnimated(binding.appbarImg)

                    // When `rightButton3` is null, the button only fades out and keeps its
                    // previous binding.
                    toState.rightButton3?.run {
                        binding.appbarRight3.bindState(getButtonIconState(this, RIGHT_3_ICON_ID) {
                            onRight3IconClicked(it)
                        })
                    }

                }
            }
        }
    }

    /**
     * Handles the move from a product in its Search condition to a full Search state. The right
     * icon fades out in 225 ms, is rebound, and fades back in only if the new state has one.
     * `appbarRight2` fades out, and the search field stretches to `appbarRight`. Every other
     * pairing gets a full `bindState`.
     */
    fun tryToChangeProductStateToSearchStateAnimated(toState: AppBarItem.State) {
        if ((state as? AppBarItem.State.Product)?.condition is AppBarItem.State.Product.Condition.Search && toState is AppBarItem.State.Search) {
            state = toState
            binding.appbarRight.animate()
                .alpha(FADE_OUT)
                .setDuration(225)
                .withEndAction {
                    bindButtonState(toState.rightButton, binding.appbarRight, RIGHT_ICON_ID) {
                        onRightIconClicked(it)
                    }
                    if (toState.rightButton != null) {
                        // `bindButtonState` has just reset alpha to 1, so it is set back to 0
                        // here; otherwise the fade-in would start from fully opaque.
                        binding.appbarRight.alpha = FADE_OUT
                        showAnimated(binding.appbarRight, 225)
                    }
                }
                .start()
            binding.appbarRight2.animate()
                .alpha(FADE_OUT)
                .setDuration(VISIBILITY_ANIMATION_DURATION)
                .withEndAction {
                    // `INVISIBLE`, not `GONE`: the view stays in layout but is hidden.
                    binding.appbarRight2.isInvisible = true
                }
                .start()
            // With no `searchTextFieldState`, the field keeps the non-focusable binding from the
            // product search.
            toState.searchTextFieldState?.let { binding.appbarSearch.bindState(it) }
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.root)
            constraintSet.connect(binding.appbarSearch.id, ConstraintSet.END, binding.appbarRight.id, ConstraintSet.START)
            // Must run before `applyTo` so the constraint change is captured. A null transition
            // makes the framework use its default transition, and the field's new end animates.
            TransitionManager.beginDelayedTransition(binding.root, null)
            constraintSet.applyTo(binding.root)
        } else {
            bindState(toState)
        }
    }

    private fun bindButtonNarrowState(
        buttonConfig: AppBarItem.ButtonNarrowConfig?,
        view: ButtonNarrowItemView,
        id: String,
        onClick: () -> Unit
    ) {
        // A null config hides the narrow button without touching its old binding.
        view.visibility = if(buttonConfig != null) VISIBLE else GONE
        buttonConfig?.run {
            view.bindState(getButtonNarrowState(buttonConfig, id, onClick))
        }
    }

    private fun bindButtonState(
        buttonConfig: AppBarItem.ButtonIconConfig?,
        view: ButtonIconItemView,
        id: String,
        onClick: (ButtonIconItem.State) -> Unit,
    ) {
        // Alpha is reset to 1 because animated transitions may have left this button at 0.
        view.visibility = if (buttonConfig != null) VISIBLE else GONE
        view.alpha = FADE_IN
        buttonConfig?.run {
            view.bindState(getButtonIconState(buttonConfig, id, onClick))
        }
    }

    /**
     * The Title condition shows the image. The Search condition swaps the image out for a
     * non-focusable search field that passes taps to `onClickSearch`.
     */
    private fun bindProductState(state: AppBarItem.State.Product) {
        when (val condition = state.condition) {
            is AppBarItem.State.Product.Condition.Title -> {
                binding.appbarImg.bindState(condition.imageValue)
                binding.appbarImg.isVisible = true
            }
            is AppBarItem.State.Product.Condition.Search -> {
                binding.appbarSearch.isVisible = false
                binding.appbarImg.isVisible = false
                binding.appbarSearch.bindState(
                    getSearchItemState(state, condition.onClickSearch, isFocusable = false)
                )
                binding.appbarSearch.isVisible = true
            }
        }
    }

    /**
     * The supplied text field state wins. Otherwise a default focusable field is built with no tap
     * callback. The title is hidden after `bindState` has already scheduled its centering, which
     * then only pads a hidden view.
     */
    private fun bindSearchState(state: AppBarItem.State.Search) {
        val rightSearchConstraint = binding.appbarSearch.layoutParams as ConstraintLayout.LayoutParams
        rightSearchConstraint.endToStart = binding.appbarRight3.id
        binding.appbarSearch.layoutParams = rightSearchConstraint
        binding.appbarSearch.isVisible = true
        binding.appbarTitle.isVisible = false
        binding.appbarSearch.bindState(state.searchTextFieldState ?: getSearchItemState(state))
    }

    private fun bindTitle(state: AppBarItem.State) {
        binding.appbarTitle.setTextStyle(state.config.titleStyle)
        binding.appbarTitle.text = state.config.title
        // Product titles sit left-aligned beside the image; all other titles are centered across
        // the bar.
        binding.appbarTitle.gravity = if (state is AppBarItem.State.Product) {
            Gravity.START or Gravity.CENTER_VERTICAL
        } else {
            Gravity.CENTER
        }
    }

    /**
     * Posted so the widths are read after layout. `isVisible` counts only `VISIBLE` views, so
     * `INVISIBLE` and `GONE` ones add 0. For example, left 48 px and right 48 + 48 = 96 px give a
     * difference of 48, so 48 px of left padding offsets the text. Left 96 and right 48 give -48,
     * which becomes 48 px of right padding.
     */
    private fun centerTitleBasedOnVisibleItems() {
        binding.appbarTitle.post {
            // Получаем ширину левого блока (appbarLeft + appbarLeftNarrow)
            val leftWidth = listOf(
                binding.appbarLeft,
                binding.appbarLeftNarrow
            ).sumOf { if (it.isVisible) it.width else 0 }

            // Получаем ширину правого блока (appbarRight3 + appbarRight2 + appbarRight + appbarRightNarrow)
            val rightWidth = listOf(
                binding.appbarRightNarrow,
                binding.appbarRight,
                binding.appbarRight2,
                binding.appbarRight3
            ).sumOf { if (it.isVisible) it.width else 0 }

            // Вычисляем разницу для выравнивания
            val paddingDifference = rightWidth - leftWidth

            // Устанавливаем отступы для appbarTitle
            if (paddingDifference > 0) {
                // Если правая часть шире, добавляем отступ слева
                binding.appbarTitle.setPadding(paddingDifference, 0, 0, 0)
            } else {
                // Если левая часть шире или равна, добавляем отступ справа
                binding.appbarTitle.setPadding(0, 0, -paddingDifference, 0)
            }
        }
    }

    /**
     * Every icon button gets a square shape, and the leading icon is taken as a drawable resource.
     */
    private fun getButtonIconState(
        buttonState: AppBarItem.ButtonIconConfig,
        id: String,
        onClick: (ButtonIconItem.State) -> Unit,
    ): ButtonIconItem.State {
        return ButtonIconItem.State(
            id = id,
            shape = ButtonIconItem.Shape.SQUARE,
            fill = buttonState.fill,
            icon = ImageValue.Res(buttonState.leadingIcon),
            onClick = onClick,
            isSimpleColorIcon = buttonState.isSimpleColorIcon,
        )
    }

    /**
     * Narrow buttons use the large size, a bold caption, preset margins and an optional icon
     * resource. `isSimpleColorIcon` controls tinting.
     */
    private fun getButtonNarrowState(
        buttonState: AppBarItem.ButtonNarrowConfig,
        id: String,
        onClick: () -> Unit,
    ): ButtonNarrowItem.State {
        return ButtonNarrowItem.State(
            id = id,
            size = ButtonNarrowItem.Size.LARGE,
            fill = buttonState.fill,
            isEnabled = buttonState.isEnabled,
            caption = TextValueState(
                value = buttonState.buttonText,
                style = TextStyleToken.Bold.f100,
            ),
            leadingIcon = buttonState.leadingIcon?.run { ImageValue.Res(this) },
            isNeedToApplyTintForIcon = buttonState.isSimpleColorIcon,
            margins = DpRectPresets.presetRect080,
            onClick = onClick,
        )
    }

    /**
     * A LIGHT fill uses `AdditionalOutlined`; any other fill uses `SpecialOutlined`. The defaults
     * give a focusable field with no tap callback.
     */
    private fun getSearchItemState(state: AppBarItem.State, editTextClicked: (() -> Unit)? = null, isFocusable: Boolean = true) = TextFieldItem.State(
        id = APPBAR_SEARCH_ID,
        size = TextFieldItemSize.ExactSize.Small,
        fill = if (state.config.fill == AppBarItem.Fill.LIGHT) TextFieldItemFill.AdditionalOutlined else TextFieldItemFill.SpecialOutlined,
        label = resources.getString(R.string.appbar_item_search_label),
        editTextClicked = editTextClicked,
        isFocusable = isFocusable,
    )

    /**
     * The button state argument is ignored. The callback is looked up in the current `state` at
     * click time, and any null along the way means nothing runs.
     */
    private fun onLeftIconClicked(buttState: ButtonIconItem.State? = null) {
        state?.leftButton?.onClick?.invoke()
    }

    private fun onLeftNarrowClicked(buttState: ButtonNarrowItem.State? = null) {
        state?.leftButtonNarrow?.onClick?.invoke()
    }

    private fun onRightIconClicked(buttState: ButtonIconItem.State? = null) {
        state?.rightButton?.onClick?.invoke()
    }

    private fun onRight2IconClicked(buttState: ButtonIconItem.State? = null) {
        state?.rightButton2?.onClick?.invoke()
    }

    private fun onRight3IconClicked(buttState: ButtonIconItem.State? = null) {
        state?.rightButton3?.onClick?.invoke()
    }

    private fun onRightNarrowClicked(buttState: ButtonNarrowItem.State? = null) {
        state?.rightButtonNarrow?.onClick?.invoke()
    }

    /**
     * The view is hidden (`GONE`) only at the end, after the alpha reaches 0, so the fade stays
     * visible.
     */
    private fun hideAnimated(view: View, duration: Long = VISIBILITY_ANIMATION_DURATION) {
        view.animate()
            .alpha(FADE_OUT)
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                view.isVisible = false
            }
            .start()
    }

    /**
     * The view becomes visible at the start, but its alpha is not reset. A view that is already at
     * 1 just appears, with no visible fade.
     */
    private fun showAnimated(view: View, duration: Long = VISIBILITY_ANIMATION_DURATION) {
        view.animate()
            .alpha(FADE_IN)
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
            .withStartAction {
                view.isVisible = true
            }
            .start()
    }

    /**
     * The IDs are passed to the bound child states as their identifiers; the durations are in
     * milliseconds.
     */
    private companion object {
        const val FADE_OUT = 0.0f
        const val FADE_IN = 1.0f
        const val VISIBILITY_ANIMATION_DURATION = 450L

        const val APPBAR_SEARCH_ID = "appbar_search"
        const val RIGHT_ICON_ID = "appbar_right_icon"
        const val RIGHT_3_ICON_ID = "appbar_right_icon_3"
    }
}
