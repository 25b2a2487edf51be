/*
 * Shows the invite variant of a family card, with a send button, a phone input and a
 * choose-contact control. bindState hands sub-states to the child views and swaps the contact
 * action that the listener set in init reads. It can also request the on-screen keyboard.
 */
package ru.melvilor.dmbonus.ui.family

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

class FamilyInviteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle), FamilyItem.View<FamilyItem.InviteState> {

    private val button: ButtonItemView
    private val phoneInput: InputItemView
    private val chooseContact: android.view.View

    private var onButtonCLickAction: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.family_invite_view, this, true).run {
            button = findViewById(R.id.family_invite_invite_button)
            phoneInput = findViewById(R.id.family_invite_phone_input)
            chooseContact = findViewById(R.id.family_invite_choose_contact)
        }
        // The listener reads the action when the tap happens, so a later bind takes effect without
        // attaching a new listener.
        chooseContact.setOnClick { onButtonCLickAction?.invoke() }
    }

    override fun bindState(state: FamilyItem.InviteState) {
        button.bindState(state.sendButtonState)
        phoneInput.bindState(state.phoneInputState)
        onButtonCLickAction = state.onChooseContactClick
        // Each bind with needKeybord true posts its own 400 ms delayed request on the main thread.
        if (state.needKeybord) {
            // Show the keyboard once the view has had time to lay out
            Handler(Looper.getMainLooper()).postDelayed({ phoneInput.showKeyboard() }, 400)
        }
    }
}
