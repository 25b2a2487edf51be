/*
 * Builds a collapsible FAQ row in code: an icon at the end of a title row, with an HTML body below
 * that is shown or hidden according to the bound state. The init block creates the three children
 * and adds them, and only then lays them out with a ConstraintSet, because the set is cloned from
 * and applied to the children already present. bindState keeps the latest state, passes its title
 * and body states to the child views, and sets the icon's image, tint and rotation. Tapping the
 * icon only invokes the state's onExpandedClick; the row never flips isExpanded itself, so a new
 * state must be bound before the change shows.
 */
package ru.melvilor.dmbonus.battlepass.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.setTintColor
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView

class BattlePassFaqItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
),
    BattlePassFaqItem.View {

    /**
     * Assigned by the create functions during init, so they are non-null once construction
     * finishes.
     */
    private var iconImageView: AppCompatImageView? = null
    private var titleItemView: DmTextItemView? = null
    private var bodyItemView: BattlePassHtmlTextItemView? = null

    /**
     * Latest bound state; it is null until the first bindState, so icon taps before then do
     * nothing.
     */
    private var state: BattlePassFaqItem.State? = null


    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        addView(createIconView())
        addView(createTitleView())
        addView(createBodyView())

        // The click lambda reads state when the tap happens, so registering it before any bind is
        // fine.
        updateClickListener()
        updateConstraintsViews()
    }


    private fun createIconView(): View = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        iconImageView = this
    }

    private fun createTitleView(): View = DmTextItemView(context).apply {
        id = View.generateViewId()
        // Width 0 means match constraints: the title stretches from the parent start to the icon's
        // start and leaves the icon its wrapped width.
        layoutParams = LayoutParams(
            0,
            LayoutParams.WRAP_CONTENT
        )
        titleItemView = this
    }

    private fun createBodyView(): View = BattlePassHtmlTextItemView(context).apply {
        id = View.generateViewId()
        layoutParams = LayoutParams(
            0,
            LayoutParams.WRAP_CONTENT
        )
        bodyItemView = this
    }


    private fun updateClickListener() {
        iconImageView?.setClickAction { state?.onExpandedClick?.invoke() }
    }

    // Icon sits at the end of the title row, body spans the full width below the title.
    private fun updateConstraintsViews() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)

        // The views were created above, so these ids are real; the calls must run after the
        // addView calls because clone and applyTo work on the existing children.
        val iconId = iconImageView?.id.orZeroInt()
        val titleId = titleItemView?.id.orZeroInt()
        val bodyId = bodyItemView?.id.orZeroInt()

        constraintSet.connect(iconId, ConstraintSet.START, titleId, ConstraintSet.END)
        constraintSet.connect(iconId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(iconId, ConstraintSet.TOP, titleId, ConstraintSet.TOP)
        constraintSet.connect(iconId, ConstraintSet.BOTTOM, titleId, ConstraintSet.BOTTOM)

        constraintSet.connect(titleId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(titleId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        // Title and icon are constrained to each other in both directions, which makes a
        // horizontal chain that keeps the icon after the title and against the parent end.
        constraintSet.connect(titleId, ConstraintSet.END, iconId, ConstraintSet.START)
        constraintSet.connect(titleId, ConstraintSet.BOTTOM, bodyId, ConstraintSet.TOP)

        constraintSet.connect(bodyId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(bodyId, ConstraintSet.TOP, titleId, ConstraintSet.BOTTOM)
        constraintSet.connect(bodyId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

        constraintSet.applyTo(this)
    }

    private fun updateExpandedState(isExpanded: Boolean) {
        bodyItemView?.visibility = if (isExpanded) VISIBLE else GONE
        // When collapsed, the icon is turned by -180 degrees (half a turn); when expanded, it is
        // shown unrotated.
        iconImageView?.rotation = if (isExpanded) ROTATION_EXPANDED else ROTATION_COLLAPSED
    }

    private fun updateIconState(iconState: BattlePassFaqItem.IconState) {
        iconImageView?.apply {
            load(iconState.iconImage)
            setTintColor(iconState.iconColor)
        }
    }


    override fun bindState(state: BattlePassFaqItem.State) {
        // Stored first so that later icon taps invoke this state's callback.
        this.state = state

        setPaddingOrSkip(state.padding)
        titleItemView?.bindState(state.titleState)
        bodyItemView?.bindState(state.bodyState)
        updateIconState(state.iconState)
        updateExpandedState(state.isExpanded)
    }


    companion object {
        private const val ROTATION_EXPANDED = 0f
        private const val ROTATION_COLLAPSED = -180f

        /** The icon's click (ViewClickAction type 0): runs the expand callback of the latest bound state. */
        fun handleClick(view: BattlePassFaqItemView, clicked: View) {
            view.state?.onExpandedClick?.invoke()
        }
    }
}
