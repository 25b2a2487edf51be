/*
 * Renders one recipient row: the constructor inflates the layout into this view and sets up a
 * click listener, and bindState stores the latest State and fills in the text and icon.
 */
package ru.melvilor.dmbonus.ui.chooserecipient

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.ViewUtils

class ChooseRecipientItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ChooseRecipientItem.View {

    private val name: TextView
    private val phone: TextView
    private val ico: ImageView
    
    init {
        // With attachToRoot set to true, inflate returns this view itself, so the lookups and the
        // click listener below act on this row.
        val view = LayoutInflater.from(context).inflate(R.layout.choose_recipient_item, this, true)
        
        // Each row fills its parent's width and has a fixed height of ViewUtils.dp(170).
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewUtils.dp(170)
        )
        name = view.findViewById(R.id.choose_recipient_item_name)
        phone = view.findViewById(R.id.choose_recipient_item_phone)
        ico = view.findViewById(R.id.choose_recipient_item_ico)
        // The listener reads state only when tapped, so it uses the last State that was bound, and
        // a tap before any bindState does nothing.
        view.setOnClickListener { 
            state?.let { 
                it.onItemClickAction(it.callbackSubject)
            }
        }
        setBackgroundResource(R.drawable.background_choose_recipient_item)
    }
    
    private var state: ChooseRecipientItem.State? = null

    override fun bindState(state: ChooseRecipientItem.State) {
        this.state = state
        // When there is no name, the phone number moves into the name slot and the phone line is
        // hidden; setting VISIBLE in the other branch brings it back when the view is bound again.
        if (state.name == null) {
            phone.visibility = View.GONE
            name.text = state.phone
        } else {
            name.text = state.name
            phone.visibility = View.VISIBLE
            phone.text = state.phone
        }
        ico.setImageResource(state.ico)
    }
}
