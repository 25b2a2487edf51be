/*
 * Renders a vaccination tile: it inflates a layout and fills the binding by hand, then applies the
 * state's modifier with fallbacks of a 112 dp square and 12 dp corners. Once attached, a global
 * layout listener makes the tile a square sized from its parent recycler's width. The resize runs
 * only when the bound state sets a count, and then just once. bindState stores the state before
 * anything else, because both the resize and the click action read it. After the resize,
 * hasResized stops later binds from reapplying the modifier's width and height.
 */
package ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.findParentRecyclerView
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setSize
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination.PetProtectionAndVaccinationItem.State
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.resolveToBackground
import ru.melvilor.dmbonus.uikit.resolveToCorner
import ru.melvilor.dmbonus.uikit.resolveToLayoutParams
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier
import ru.melvilor.dmbonus.uikit.base.modifier.params.DefaultViewModifierParams
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView

import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petprofile.api.databinding.PetProtectionVaccinationBinding

class PetProtectionAndVaccinationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),
    PetProtectionAndVaccinationItem.View {

    private companion object {
        const val DEFAULT_HEIGHT_AND_WIDTH_VALUE: Int = 112

        const val DEFAULT_CORNER_RADIUS_VALUE: Int = 12
    }

    /**
     * Null until the first bindState. While it is null, clicks do nothing and resizableItemsCount
     * reads as zero.
     */
    private var state: State? = null

    /**
     * Set after the adaptive size is applied. While true, resolveModifier leaves the layout params
     * alone. Nothing in this class clears it.
     */
    internal var hasResized = false

    /**
     * Zero when no state is bound or the state sets no count, which keeps the layout listener from
     * resizing.
     */
    internal val resizableItemsCount: Int
        get() = state?.resizableItemsCount.orZeroInt()

    /**
     * Fallbacks for each modifier param: base500 background, a 112 by 112 dp size and 12 dp on
     * every corner. They are built on first use.
     */
    private val defaultLayoutParams by lazy {
        DefaultViewModifierParams(
            backgroundColorValue = ColorValue.Res(
                value = R.color.base500,
            ),
            width = ViewDimension.Dp(
                dpValue = DEFAULT_HEIGHT_AND_WIDTH_VALUE,
            ).value,
            height = ViewDimension.Dp(
                dpValue = DEFAULT_HEIGHT_AND_WIDTH_VALUE,
            ).value,
            corner = ViewCorner.allSimpleCorner(
                ViewDimension.Dp(
                    dpValue = DEFAULT_CORNER_RADIUS_VALUE,
                ),
            ),
        )
    }

    // Resizes the item once it is laid out inside a recycler
    private val onGlobalLayoutListener by lazy {
        object :
                ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                // Global layout fires on every layout pass. The listener keeps checking until both
                // a count and a parent recycler exist, then resizes once.
                if (!hasResized) {
                    val parentRecycler = findParentRecyclerView()
                    if (resizableItemsCount > 0 && parentRecycler != null) {
                        setAdaptiveSize(resizableItemsCount = resizableItemsCount, parentRecycler)
                        hasResized = true
                    }
                }
            }
        }
    }

    private val binding: PetProtectionVaccinationBinding

    init {
        // The children are inflated straight into this view, so the lookups below search this view
        // itself.
        getLayoutInflater().inflate(R.layout.petprofile_pet_protection_and_vaccination, this)

        // Looks up the four children in turn and records the id being searched. If a child is
        // missing, the exception names the first absent view.
        binding = run {
            var missingId = R.id.protection_and_vaccination_center_icon
            val centerIcon = ViewBindings.findChildViewById<ImageView>(this, missingId)
            if (centerIcon != null) {
                missingId = R.id.protection_and_vaccination_icon
                val icon = ViewBindings.findChildViewById<ImageView>(this, missingId)
                if (icon != null) {
                    missingId = R.id.protection_and_vaccination_name
                    val name = ViewBindings.findChildViewById<DmTextView>(this, missingId)
                    if (name != null) {
                        missingId = R.id.protection_and_vaccination_subtitle
                        val subtitle = ViewBindings.findChildViewById<DmTextView>(this, missingId)
                        if (subtitle != null) {
                            return@run PetProtectionVaccinationBinding(this, centerIcon, icon, name, subtitle)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }

        // Full parent width and content height, until a modifier or the adaptive size replaces
        // them.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // Reads the state at click time, so the callback receives the last bound state rather than
        // none.
        setClickAction {
            state?.let {
                it.onClick?.invoke(it)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The listener is registered only while the view is attached and is removed on detach, so
        // a detached view is never resized.
        viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)

        super.onDetachedFromWindow()
    }

    private fun bindIcon(state: State) {
        // Example: a title "Rabies" with no subtitle shows the side icon and hides the centered
        // one. With both texts null or empty, only the centered icon shows.
        if (!state.widgetTitle?.value.isNullOrEmpty() || !state.widgetSubtitle?.value.isNullOrEmpty()) {
            binding.protectionAndVaccinationCenterIcon.isVisible = false
            binding.protectionAndVaccinationIcon.isVisible = true

            binding.protectionAndVaccinationIcon.load(state.iconState)
        } else {
            binding.protectionAndVaccinationIcon.isVisible = false
            binding.protectionAndVaccinationCenterIcon.isVisible = true

            binding.protectionAndVaccinationCenterIcon.load(state.iconState)
        }
    }

    private fun bindText(state: State) {
        // Visibility depends only on whether the text state is present. A title with an empty
        // value still shows its view, while bindIcon treats it as absent.
        binding.protectionAndVaccinationName.isVisible = state.widgetTitle != null
        binding.protectionAndVaccinationSubtitle.isVisible = state.widgetSubtitle != null

        state.widgetTitle?.let { binding.protectionAndVaccinationName.load(it) }
        state.widgetSubtitle?.let { binding.protectionAndVaccinationSubtitle.load(it) }
    }

    /**
     * The background and corner calls receive the same fallback color.
     */
    private fun resolveModifier(modifier: Modifier) {
        val backgroundColorValue = modifier.params.backgroundColorValue
                ?: defaultLayoutParams.backgroundColorValue

        // Skipped after the adaptive resize, because reapplying width and height here would undo
        // the size set by setAdaptiveSize.
        if (!hasResized) {
            modifier.resolveToLayoutParams(
                this,
                defaultWidth = modifier.params.width ?: defaultLayoutParams.width,
                defaultHeight = modifier.params.height ?: defaultLayoutParams.height,
            )
        }

        modifier.resolveToBackground(
            this,
            defaultBackgroundColorValue = backgroundColorValue,
        )

        modifier.resolveToCorner(
            this,
            defaultViewCorner = modifier.params.corner ?: defaultLayoutParams.corner,
            defaultBackgroundColorValue = backgroundColorValue,
        )
    }

    // Splits the recycler's free width evenly between the resizable items
    internal fun setAdaptiveSize(resizableItemsCount: Int, parentRecycler: RecyclerView) {
        // Gaps sit only between tiles, so n tiles have n - 1 gaps.
        val parentSpacingHorizontal = state?.rvWidgetsSpacing
            .orZeroInt()
            .times(other = resizableItemsCount.dec())

        val parentPaddingHorizontal = parentRecycler.paddingStart + parentRecycler.paddingEnd

        // Example: recycler width 1000 px, padding 16 + 16, spacing 8 and 3 tiles give (1000 - 16
        // - 32) / 3 = 317 px. Integer division drops the remainder.
        val size = parentRecycler
            .width
            .minus(other = parentSpacingHorizontal)
            .minus(other = parentPaddingHorizontal)
            .div(other = resizableItemsCount)

        // Width and height take the same value, so the tile stays square.
        setSize(size, size)
    }

    override fun bindState(state: State) {
        // Stored first, so the layout listener and the click action see this state's count,
        // spacing and callback.
        this.state = state

        resolveModifier(state.widgetModifier)

        bindIcon(state)
        bindText(state)
    }
}
