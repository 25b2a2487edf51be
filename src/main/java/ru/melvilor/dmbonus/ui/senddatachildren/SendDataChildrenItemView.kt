/*
 * Shows a switch and, while it is on, one notification-style row per child name. bindState stores
 * the state, applies optional margins, copies isChecked into the switch and rebuilds the rows.
 * Toggling the switch writes the new value back into the stored state, calls onCheckedChanged and
 * rebuilds the rows again.
 */
package ru.melvilor.dmbonus.ui.senddatachildren

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import ru.melvilor.dmbonus.utils.DimensionUtils

import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.uikit.switcher.SwitcherItem
import ru.melvilor.dmbonus.uikit.switcher.SwitcherItemView
import ru.melvilor.dmbonus.utils.switcherPadding
import ru.melvilor.dmbonus.zoo.R as baseR

class SendDataChildrenItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SendDataChildrenItem.View {

    /**
     * Stays null until the first bindState; the switch callback and updateChildren skip their work
     * while it is null.
     */
    private var state: SendDataChildrenItem.State? = null

    private val switchView: SwitcherItemView
    private val childrenView: LinearLayout

    init {
        layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        // Inflates the layout with this view as parent, so the findViewById lookups below must
        // come after it.
        inflate(context, R.layout.send_data_children_item_view, this)

        switchView = findViewById(R.id.send_data_children_item_views_witch)
        childrenView = findViewById(R.id.send_data_children_item_views_children)

        // The switch is set up once with an empty id and a fixed title; bindState later changes
        // only its checked flag.
        switchView.bindState(
            SwitcherItem.State(
                "",
                title = resources.getString(baseR.string.melvilor_id_partner_services_send_children_togle),
                dimension = SwitcherItem.Dimension.MATCH_PARENT,
                padding = switcherPadding
            ) {
                state?.apply {
                    // Mutates the bound State itself, so the callback receives the same object,
                    // not a copy.
                    isChecked = it.isChecked
                    onCheckedChanged?.invoke(this)
                }
                // Also runs when no state is bound, in which case updateChildren changes nothing.
                updateChildren()
            }
        )

        setBackgroundResource(R.drawable.background_send_data_children)
        // Uses the converted 16 dp as padding on all four sides.
        DimensionUtils.dpToPx(16).let { radius ->
            setPadding(radius, radius, radius, radius)
        }
    }

    private fun updateChildren() {
        state?.apply {
            children?.let {
                // Clears earlier rows first, so rebinding or toggling never duplicates them. When
                // the switch is off, the container ends up both empty and hidden.
                childrenView.removeAllViews()

                if (switchView.isChecked) {
                    // Row ids come from the position; for example, the third name gets "child#2".
                    it.forEachIndexed { index, child ->
                        childrenView.addView(
                            NotificationItemView(context).apply {
                                bindState(
                                    NotificationItem.State(
                                        "child#$index",
                                        child,
                                        image = ImageValue.Res(baseR.drawable.ic_child_head),
                                        imageSize = NotificationItem.IconSize.MEDIUM
                                    )
                                )
                            }
                        )
                    }
                    childrenView.visibility = View.VISIBLE
                } else {
                    // GONE rather than INVISIBLE, so the hidden container takes no space.
                    childrenView.visibility = View.GONE
                }
            }
        }
    }

    override fun bindState(state: SendDataChildrenItem.State) {
        this.state = state

        // Margins are applied only when given; null leaves any margins the view already had,
        // including ones kept from an earlier bind.
        if (state.margins != null) {
            setMargins(
                DimensionUtils.dpToPx(state.margins.left),
                DimensionUtils.dpToPx(state.margins.top),
                DimensionUtils.dpToPx(state.margins.right),
                DimensionUtils.dpToPx(state.margins.bottom)
            )
        }

        // Must come before updateChildren, which reads the switch's checked flag rather than
        // state.isChecked.
        switchView.isChecked = state.isChecked

        updateChildren()
    }
}
