/*
 * Lays out one expandable FAQ entry in code: a title with an icon at its end and a description
 * underneath. The constructor creates the three child views with generated IDs, adds them,
 * attaches a click listener to the icon, and positions them with a ConstraintSet cloned from this
 * layout. bindState then fills the title and description, loads the icon from a resource or a URL,
 * and tints it. It uses isExpanded to show or hide the description and to turn the icon.
 */
package ru.melvilor.dmbonus.raffle.battlepass.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.ext.applyDimension
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.setTintColor

internal class BattlePassFaqItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Last bound state; null before the first bindState.
     */
    var state: BattlePassFaqItem.State? = null

    /**
     * Public mutable children created in init; bindState reaches each of them only through a safe
     * call.
     */
    var titleView: DmTextItemView? = null
    var descriptionView: BattlePassHtmlTextItemView? = null
    var iconView: AppCompatImageView? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        iconView = AppCompatImageView(context).apply {
            // Generated IDs are needed because the ConstraintSet below links the children by ID;
            // without them all three would share NO_ID.
            id = View.generateViewId()
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            addView(this)
        }
        titleView = DmTextItemView(context).apply {
            id = View.generateViewId()
            // MATCH_CONSTRAINT makes the title's width come from its start and end constraints, so
            // it fills the space between the parent's start and the icon.
            layoutParams = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT)
            addView(this)
        }
        descriptionView = BattlePassHtmlTextItemView(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT)
            addView(this)
        }

        // Only the icon gets a click listener here; the title and description get none.
        iconView?.setOnClick(FaqIconClickListener(this))

        ConstraintSet().apply {
            // The clone runs after the three addView calls, so the set already holds all children
            // when they are connected; applyTo at the end writes the constraints back to this
            // layout.
            clone(this@BattlePassFaqItemView)
            val iconViewId = androidx.appcompat.a.d(iconView?.id)
            val titleViewId = androidx.appcompat.a.d(titleView?.id)
            val descriptionViewId = androidx.appcompat.a.d(descriptionView?.id)

            // The icon and title are chained end to start, and the icon is centered vertically on
            // the title's top and bottom.
            connect(iconViewId, ConstraintSet.START, titleViewId, ConstraintSet.END)
            connect(iconViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(iconViewId, ConstraintSet.TOP, titleViewId, ConstraintSet.TOP)
            connect(iconViewId, ConstraintSet.BOTTOM, titleViewId, ConstraintSet.BOTTOM)

            connect(titleViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(titleViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(titleViewId, ConstraintSet.END, iconViewId, ConstraintSet.START)
            // The title's bottom is tied to the description's top, and the description's top to
            // the title's bottom, linking the two both ways.
            connect(titleViewId, ConstraintSet.BOTTOM, descriptionViewId, ConstraintSet.TOP)

            connect(descriptionViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(descriptionViewId, ConstraintSet.TOP, titleViewId, ConstraintSet.BOTTOM)
            connect(descriptionViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            applyTo(this@BattlePassFaqItemView)
        }
    }

    fun bindState(state: BattlePassFaqItem.State) {
        this.state = state
        // A null padding leaves the current padding unchanged.
        state.padding?.let { applyDimension(it) }
        titleView?.bindState(state.titleState)
        descriptionView?.bind(state.bodyState)
        iconView?.let {
            state.iconState.let { iconState ->
                when (val imageType = iconState.iconImage) {
                    is ImageValue.Res -> {
                        it.cancelLoad()
                        it.setImageResource(imageType.value)
                    }
                    is ImageValue.Url -> {
                        val url = imageType.value
                        // Loading is skipped while the hosting activity is destroyed or finishing
                        val canLoad = it.context?.let { context ->
                            if (context is Activity) !context.isDestroyed && !context.isFinishing else true
                        }
                        // canLoad is null when the icon has no context, and that value is passed
                        // as is to Dimens.isTrue.
                        if (Dimens.isTrue(canLoad)) {
                            Glide.with(it)
                                .load(url)
                                .P(FaqIconRequestListener())
                                .into(it)
                        }
                    }
                    else -> {
                    }
                }
                // The tint is applied for every image type, including the branch that sets no
                // image.
                it.setTintColor(iconState.iconColor)
            }
        }
        // Expanded shows the description with the icon at 0 degrees; collapsed hides it and turns
        // the icon to -180 degrees.
        descriptionView?.isVisible = state.isExpanded
        iconView?.rotation = if (state.isExpanded) 0f else -180f
    }
}
