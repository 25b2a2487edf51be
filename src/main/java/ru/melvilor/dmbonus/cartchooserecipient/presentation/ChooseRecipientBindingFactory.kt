/*
 * Wraps the generated binding's bind call as a function from View, the form viewBindingLazy takes
 * in ChooseRecipientFragment.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import android.view.View
import ru.melvilor.dmbonus.cartchooserecipient.databinding.FragmentChooseRecipientCommonBinding

object ChooseRecipientBindingFactory : (View) -> FragmentChooseRecipientCommonBinding {
    override fun invoke(view: View): FragmentChooseRecipientCommonBinding =
        FragmentChooseRecipientCommonBinding.bind(view)
}
