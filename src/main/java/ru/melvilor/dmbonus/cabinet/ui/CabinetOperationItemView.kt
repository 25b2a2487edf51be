/*
 * Renders one cabinet operation row. The constructor inflates the layout, looks up the seven text
 * views once, and installs a click handler. On API 23 and above it also adds a ripple foreground.
 * bind stores the state and pushes its values into those views, so the same view can be rebound
 * for different rows. The click handler and bind share the state field, so a click always acts on
 * whichever state was bound last.
 */
package ru.melvilor.dmbonus.cabinet.ui

import android.animation.LayoutTransition
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.getColorOf
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ext.setTextOrGone
import ru.melvilor.dmbonus.zoo.R

class CabinetOperationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val titleView: TextView
    val titleStrokedView: TextView
    val priceView: TextView
    val dateView: TextView
    val activeBonusView: TextView
    val inactiveBonusView: TextView
    val activeView: TextView

    var state: CabinetOperationItem.State? = null

    init {
        // Inflating with this as the root attaches the layout's children directly to this
        // ConstraintLayout, which is what lets the findViewById calls below resolve them.
        LayoutInflater.from(context).inflate(R.layout.cabinet_operation_item_view, this)
        // Set here so the row spans the parent's width and wraps its height even when a caller
        // adds it without its own params.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Animates the visibility changes that bind makes, so rows grow or shrink smoothly when
        // fields appear or vanish.
        layoutTransition = LayoutTransition()

        titleView = findViewById(R.id.cabinet_operation_title)
        titleStrokedView = findViewById(R.id.cabinet_operation_title_stroked)
        priceView = findViewById(R.id.cabinet_operation_price)
        dateView = findViewById(R.id.cabinet_operation_date)
        activeBonusView = findViewById(R.id.cabinet_operation_active_bonus)
        inactiveBonusView = findViewById(R.id.cabinet_operation_inactive_bonus)
        activeView = findViewById(R.id.cabinet_operation_active)

        // The state is read at click time, so a click runs clicked of the most recently bound state and
        // does nothing before the first bind or when clicked is null.
        setOnClick {
            state?.clicked?.invoke()
        }

        // View.foreground only exists from API 23 (M), so older devices get no ripple.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = ContextCompat.getDrawable(context, R.drawable.ripple_square)
        }
    }

    fun bind(state: CabinetOperationItem.State) {
        this.state = state

        with(state) {
            titleView.setTextColor(ContextCompat.getColor(context, d))
            activeBonusView.setTextColor(ContextCompat.getColor(context, e))

            titleView.setTextOrGone(b)

            // The title colour is chosen by whether c is non-null: basedark1 when it is set, base
            // when it is null.
            titleView.setTextColor(getColorOf(if (c != null) R.color.basedark1 else R.color.base))
            titleStrokedView.setTextOrGone(c)

            priceView.setTextOrGone(f)
            dateView.setTextOrGone(g)

            activeBonusView.setTextOrGone(h)

            // The inactive bonus always gets the fixed dmInputDisable colour, whatever the state
            // holds, and is hidden when i is null.
            if (i != null) {
                inactiveBonusView.setTextColor(ContextCompat.getColor(context, R.color.dmInputDisable))
                inactiveBonusView.visibility = View.VISIBLE
                inactiveBonusView.text = i
            } else inactiveBonusView.visibility = View.GONE

            // activeView is shown with j's text only when j is non-null, otherwise it is removed
            // from layout with GONE.
            if (j != null) {
                activeView.visibility = View.VISIBLE
                activeView.text = j
            } else activeView.visibility = View.GONE
        }
    }
}
