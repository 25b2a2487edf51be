/*
 * A compound view that inflates family_invite_view and passes a FamilyItem.InviteState to its
 * child views. bindState binds the send button and the phone input and stores the callback for
 * choosing a contact. When needKeyboard is set, it also schedules the keyboard to appear on the
 * phone input.
 */
package ru.melvilor.dmbonus.cabinet.ui.family

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView

class FamilyInviteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FamilyItem.View<FamilyItem.InviteState> {

    private val button: ButtonItemView

    private val phoneInput: TextFieldItemView

    private val chooseContact: View

    /**
     * Set from onChooseContactClick on each bind and invoked by the debounced chooseContact
     * listener. It stays null until the first bind, and then taps do nothing.
     */
    private var onButtonCLickAction: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.family_invite_view, this, true).run {
            button = findViewById(R.id.family_invite_invite_button)
            phoneInput = findViewById(R.id.family_invite_phone_input)
            chooseContact = findViewById(R.id.family_invite_choose_contact)
        }
        chooseContact.setOnDebouncedClickListener {
            onButtonCLickAction?.invoke()
        }
    }

    override fun bindState(state: FamilyItem.InviteState) {
        button.bindState(state.sendButtonState)
        phoneInput.bindState(state.phoneInputState)
        onButtonCLickAction = state.onChooseContactClick
        // Posts to the main looper so that showKeyboard runs 400 ms after this bind. Each bind
        // with needKeyboard true posts another delayed call.
        if (state.needKeyboard) {
            val that = this
            Handler(Looper.getMainLooper()).postDelayed({ kotlin.run {
                that.phoneInput.showKeyboard()
            } }, 400L)
        }
    }

}
