/*
 * Builds the row view for the success state. init inflates item_express_success into a vertical,
 * full-width linear layout, adds vertical padding and a light green background. bindState only
 * stores the given state, since nothing drawn depends on it.
 */
package ru.melvilor.dmbonus.ui.express.success

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.dp

class ExpressSuccessItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr), ExpressSuccessItem.View {

    lateinit var state: ExpressSuccessItem.State

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun bindState(state: ExpressSuccessItem.State) {
        this.state = state
    }

    init {
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        LayoutInflater.from(context).inflate(
            R.layout.item_express_success,
            this
        )
        // A padding of 32, converted through the dp extension, is applied to the top and bottom
        // only.
        setPadding(0, 32.dp, 0, 32.dp)
        setBackgroundResource(R.color.colorLightGreen)
    }
}
