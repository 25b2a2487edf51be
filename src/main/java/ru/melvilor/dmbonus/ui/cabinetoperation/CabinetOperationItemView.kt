/*
 * A list row view that inflates its layout once, caches its child text views and redraws them from
 * a CabinetOperationItem.State on each bindState call. The bound state is kept so the row-wide
 * click handler set up in init can call its clicked callback. Before the first bind, or when
 * clicked is null, a tap does nothing. Each text value in the state drives one child view: shown
 * with that text when non-null, collapsed with GONE otherwise.
 */
package ru.melvilor.dmbonus.ui.cabinetoperation

import android.animation.LayoutTransition
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.ViewUtils

class CabinetOperationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CabinetOperationItem.View {

    /**
     * Null until the first bindState; the click listener reads it only through safe calls.
     */
    private var state: CabinetOperationItem.State? = null
    private val title: TextView
    private val price: TextView
    private val date: TextView
    private val activebonus: TextView
    private val inactiveBonus: TextView
    private val inactiveBonusSub: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.cabinet_operation_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Animates children appearing and disappearing when bindState toggles their visibility.
        layoutTransition = LayoutTransition()
        // The View foreground property used for the ripple exists only from API 23, so older
        // devices get no ripple.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = ContextCompat.getDrawable(context, R.drawable.ripple_square)
        }
        title = findViewById(R.id.cabinet_operation_title)
        price = findViewById(R.id.cabinet_operation_price)
        date = findViewById(R.id.cabinet_operation_date)
        activebonus = findViewById(R.id.cabinet_operation_active_bonus)
        inactiveBonus = findViewById(R.id.cabinet_operation_inactive_bonus)
        // The view with id cabinet_operation_active is the one that bindState fills from
        // state.inactiveBonusSub.
        inactiveBonusSub = findViewById(R.id.cabinet_operation_active)

        ViewUtils.setOnClick(this) {
            state?.clicked?.invoke()
        }
    }

    /**
     * The colors come from the state as resource ids. They are set before the visibility checks,
     * so they apply even to views that end up hidden.
     */
    override fun bindState(state: CabinetOperationItem.State) {
        this.state = state
        title.setTextColor(ContextCompat.getColor(context, state.titleColor))
        activebonus.setTextColor(ContextCompat.getColor(context, state.activeBonusColor))
        if (state.title != null) {
            title.visibility = VISIBLE
            title.text = state.title
        } else {
            title.visibility = GONE
        }
        if (state.price != null) {
            price.visibility = VISIBLE
            price.text = state.price
        } else {
            price.visibility = GONE
        }
        if (state.date != null) {
            date.visibility = VISIBLE
            date.text = state.date
        } else {
            date.visibility = GONE
        }
        if (state.activeBonus != null) {
            activebonus.visibility = VISIBLE
            activebonus.text = state.activeBonus
        } else {
            activebonus.visibility = GONE
        }
        if (state.inactiveBonus != null) {
            // The inactive bonus always uses the fixed dmInputDisable color rather than a color
            // from the state.
            inactiveBonus.setTextColor(ContextCompat.getColor(context, R.color.dmInputDisable))
            inactiveBonus.visibility = VISIBLE
            inactiveBonus.text = state.inactiveBonus
        } else {
            inactiveBonus.visibility = GONE
        }
        if (state.inactiveBonusSub != null) {
            inactiveBonusSub.visibility = VISIBLE
            inactiveBonusSub.text = state.inactiveBonusSub
        } else {
            inactiveBonusSub.visibility = GONE
        }
    }
}
