/*
 * Renders one row of the cabinet operations list. The view inflates its layout, caches the text
 * views once, and on each bindState sets colours, texts and visibilities from the given state. A
 * ripple foreground and a click action forward taps to the stored state's clicked callback.
 * Visibility changes made by rebinding are animated through a LayoutTransition.
 */
package ru.melvilor.dmbonus.cabinet.ui.cabinetoperation

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.zoo.R

class CabinetOperationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CabinetOperationItem.View {

    private val title: TextView
    private val titleStroked: TextView
    private val code: TextView
    private val price: TextView
    private val date: TextView
    private val activeBonus: TextView
    private val inactiveBonus: TextView
    private val inactiveBonusSub: TextView

    /**
     * Read by the click action at tap time; null before the first bind, so early taps do nothing.
     */
    private var state: CabinetOperationItem.State? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.cabinet_operation_item_view, this)

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Animates the layout change when bindState hides or shows fields of a reused row.
        layoutTransition = LayoutTransition()

        title = findViewById(R.id.cabinet_operation_title)
        titleStroked = findViewById(R.id.cabinet_operation_title_stroked)
        code = findViewById(R.id.cabinet_operation_code)
        price = findViewById(R.id.cabinet_operation_price)
        date = findViewById(R.id.cabinet_operation_date)
        activeBonus = findViewById(R.id.cabinet_operation_active_bonus)
        inactiveBonus = findViewById(R.id.cabinet_operation_inactive_bonus)
        inactiveBonusSub = findViewById(R.id.cabinet_operation_active)

        foreground = ContextCompat.getDrawable(context, R.drawable.ripple_square)
        // Set up once in init; a null clicked lambda in the current state makes the tap a no-op.
        setClickAction {
            state?.clicked?.invoke()
        }
    }

    override fun bindState(state: CabinetOperationItem.State) {
        this.state = state

        // titleColor and activeBonusColor are colour resource IDs, resolved against the context on
        // each bind; both default to base_dark.
        title.setTextColor(ContextCompat.getColor(context, state.titleColor))
        activeBonus.setTextColor(ContextCompat.getColor(context, state.activeBonusColor))

        title.setTextOrHide(state.title)
        titleStroked.setTextOrHide(state.titleStroked)
        code.setTextOrHide(state.code)
        price.setTextOrHide(state.price)
        date.setTextOrHide(state.date)
        activeBonus.setTextOrHide(state.activeBonus)

        if (state.inactiveBonus != null) {
            // Unlike the other colours, this one comes from a fixed token rather than from the
            // state, and it is applied only when the text is shown.
            inactiveBonus.setTextColor(ColorToken.Base.light1.getColor(context))
            inactiveBonus.visibility = View.VISIBLE
            inactiveBonus.text = state.inactiveBonus
        } else {
            inactiveBonus.visibility = View.GONE
        }

        // GONE rather than INVISIBLE, so a missing sub line takes no space in the row.
        if (state.inactiveBonusSub != null) {
            inactiveBonusSub.visibility = View.VISIBLE
            inactiveBonusSub.text = state.inactiveBonusSub
        } else {
            inactiveBonusSub.visibility = View.GONE
        }
    }
}
