/*
 * Shows a SelectableButton.State as a full-width title with a selectable background and a ripple
 * foreground. The init block inflates and styles the title once. bindState stores the state and
 * applies its padding, its checked flag and its text. A click on the title sends the stored obj to
 * the clickAction of the state bound last.
 */
package ru.melvilor.dmbonus.orderdetail.ui.selectablebtn

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.zoo.R

class SelectableButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SelectableButton.View {

    /**
     * Null before the first bindState; in that case clicks do nothing.
     */
    private var state: SelectableButton.State? = null

    private val title: TextView

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.selectable_button_view,
            this,
            true
        )

        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        title = view.findViewById<TextView>(R.id.selectable_btn_title).apply {
            setBackgroundResource(R.drawable.selectable_button_background)
            foreground = ContextCompat.getDrawable(context, R.drawable.ripple_square)
            setOnClickListener {
                // The state's own obj is passed back, so one callback shared by many buttons can
                // tell which one was pressed.
                state?.let { state -> state.clickAction(state.obj) }
            }
        }
    }

    override fun bindState(state: SelectableButton.State) {
        this.state = state

        setPaddingOrSkip(state.padding)

        // checked is shown through the title's selected state, not through a checkable widget.
        title.isSelected = state.checked

        title.setTextOrHide(state.title)
    }
}
