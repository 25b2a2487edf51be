/*
 * Renders one delivery-variant row. The constructor inflates the layout, finds the two child views
 * and sets the click listener once. bindState then replaces the stored state, so a click always
 * reaches the callback of the state that was bound most recently.
 */
package ru.melvilor.dmbonus.ui.varianselection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ui.R

class VariantSelectionItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), VarianSelectionItem.View {


    private val top: FrameLayout
    private val title: TextView
    /**
     * Null until bindState first runs, so a click before binding does nothing.
     */
    private var state: VarianSelectionItem.State? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.variant_selection_item_view, this, true)
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        top = findViewById(R.id.variant_selection_top)
        title = findViewById(R.id.variant_selection_title)
        top.setOnClickListener {
            state?.clickAction?.invoke()
        }
    }

    override fun bindState(state: VarianSelectionItem.State) {
        this.state = state
        // Only the variant's date is shown. The callback is read later, through the listener set
        // in init.
        title.text = state.varian.date

    }
}
