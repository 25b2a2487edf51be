/*
 * Renders a recipient's name, phone and email in a white constraint layout that fills the parent's
 * width. Child views are looked up once at construction. Each bindState call stores the state,
 * applies its padding and refreshes the three texts. The edit icon's listener reads the stored
 * state when tapped, so bindState must run before any tap, or the uninitialised lateinit property
 * throws.
 */
package ru.melvilor.dmbonus.ui.orderrecipientrinfo

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.ViewUtils

class OrderRecipientInfoItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OrderRecipientInfoItem.View {

    private val name: TextView
    private val phone: TextView
    private val email: TextView
    private val edit: ImageView

    private lateinit var state: OrderRecipientInfoItem.State

    init {
        inflate(context, R.layout.order_recipient_info_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))

        name = findViewById(R.id.order_recipient_name)
        phone = findViewById(R.id.order_recipient_phone)
        email = findViewById(R.id.order_recipient_email)
        edit = findViewById(R.id.order_recipient_name_edit)

        edit.setOnClickListener { state.recipientNameEdit() }
    }

    override fun bindState(state: OrderRecipientInfoItem.State) {
        this.state = state
        ViewUtils.applyPadding(this, state.padding)

        name.text = state.basketUserInput.recipient?.name

        // Formats with Russian numbering rules; any exception thrown while formatting leaves the
        // field blank instead of failing the whole bind.
        phone.text = try {
            PhoneNumberUtils.formatNumber(state.basketUserInput.recipient?.phoneWithCode, "RU")
        } catch (e: Exception) {
            ""
        }
        email.text = state.basketUserInput.recipient?.email
    }
}
