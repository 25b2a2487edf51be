/*
 * Renders a BirthdaySecondShortConditionMainItem.State into an inflated layout. The init block
 * inflates the layout once and looks up its four child views. bindState then sets the icon, hands
 * the full-terms text to DmTextItemView, rebuilds the section list and shows or hides the drag
 * pin. Because every call rebuilds the sections from scratch, bindState can be called again on the
 * same view with new state.
 */
package ru.melvilor.dmbonus.ui.birthdaysecond.conditions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.birthdaysecond.conditions.section.BirthdaySecondConditionSectionItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView

class BirthdaySecondShortConditionMainItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) , BirthdaySecondShortConditionMainItem.ViewBinder {

    private val promotionTermSectionItemsContainer: LinearLayout
    private val icon: ImageView
    private val tvFullPromotion: DmTextItemView
    private val dragPinView: View

    init {
        // Inflating with attachToRoot set to true makes the layout's children children of this
        // FrameLayout. The findViewById calls below only work after this step.
        LayoutInflater.from(context).inflate(R.layout.birthday_second_short_conditions_main_view, this, true)
        // The view fills its parent's width and takes only the height its content needs.
        this.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        promotionTermSectionItemsContainer = findViewById(R.id.llConditionSectionItemsContainer)
        icon = findViewById(R.id.ivBirthdayCake)
        tvFullPromotion = findViewById(R.id.tvFullPromotion)
        dragPinView = findViewById(R.id.drag_pin_view)
    }

    private fun fillContainer(container: LinearLayout, state: BirthdaySecondShortConditionMainItem.State) {
        // Removes the section views from the previous bind, so a rebind does not append a second
        // copy of the conditions.
        container.removeAllViews()
        // An empty conditions list hides the container with GONE, so it takes no space in the
        // card.
        if (state.conditions.isNotEmpty()) {
            container.visibility = View.VISIBLE
            for (condition in state.conditions) {
                // A new section view is created for each condition, in list order. For example,
                // three conditions give three children.
                val view = BirthdaySecondConditionSectionItemView(container.context)
                container.addView(view)
                view.bindState(condition)
            }
        } else {
            container.visibility = View.GONE
        }
    }

    override fun bindState(state: BirthdaySecondShortConditionMainItem.State) {
        icon.setImageResource(state.icon)
        tvFullPromotion.bindState(state.fullTermsState)
        fillContainer(promotionTermSectionItemsContainer, state)
        // isShowDragPin defaults to true in State, so the pin shows unless the state turns it off.
        dragPinView.visibility = if (state.isShowDragPin) View.VISIBLE else View.GONE
    }

}
