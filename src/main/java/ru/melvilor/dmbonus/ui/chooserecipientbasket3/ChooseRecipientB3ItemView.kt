/*
 * Renders one recipient row at a fixed height of 104 dp. The click listener is set once in init
 * and reads the mutable state field, so the state bound last decides which UserModel reaches the
 * callback. Clicks before any bind do nothing. bindState stores the state, then fills the name,
 * phone and icon.
 */
package ru.melvilor.dmbonus.ui.chooserecipientbasket3

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.DimensionUtils

class ChooseRecipientB3ItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ChooseRecipientB3Item.View {

    /**
     * Null until the first bindState; the click listener reads it.
     */
    private var state: ChooseRecipientB3Item.State? = null

    private var name: TextView
    private var phone: TextView
    private var ico: ImageView

    init {
        val viewRoot = LayoutInflater.from(context).inflate(R.layout.choose_recipient_b3_item, this, true)

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DimensionUtils.dpToPx(104)
        )

        name = viewRoot.findViewById(R.id.choose_recipient_item_name)
        phone = viewRoot.findViewById(R.id.choose_recipient_item_phone)
        ico = viewRoot.findViewById(R.id.choose_recipient_item_ico)

        viewRoot.setOnClickListener {
            state?.let {
                it.onItemClickAction(it.callbackSubject)
            }
        }

        setBackgroundResource(R.drawable.background_choose_recipient_item)
    }

    override fun bindState(state: ChooseRecipientB3Item.State) {
        this.state = state
        with(state) {
            // A non-null name fills the name line and the phone is shown beneath it. With a null
            // name, the phone moves into the name line and the phone line is hidden.
            name?.let {
                this@ChooseRecipientB3ItemView.name.text = name
                this@ChooseRecipientB3ItemView.phone.text = this.phone
                this@ChooseRecipientB3ItemView.phone.isVisible = true
            } ?: run {
                // Without a name the phone number takes the name's place
                this@ChooseRecipientB3ItemView.phone.isVisible = false
                this@ChooseRecipientB3ItemView.name.text = this.phone
            }

            // The icon is set in both branches, from the state's drawable resource id.
            this@ChooseRecipientB3ItemView.ico.setImageResource(state.ico)
        }
    }
}
