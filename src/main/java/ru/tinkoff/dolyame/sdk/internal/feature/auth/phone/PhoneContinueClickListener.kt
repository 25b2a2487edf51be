/*
 * On continue, turns the loading flag on, starts ContinueButtonSuspend with a plus-prefixed digit
 * string, then locks the input and hides the keyboard.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.phone

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PhoneContinueClickListener(private val fragment: PhoneFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val smartInput = fragment.binding.silPhoneNumber.text
        val sb = StringBuilder()
        for (char in smartInput) {
            if (Character.isDigit(char)) sb.append(char)
        }
        val phoneNumber = sb.toString()
        val viewModel = fragment.viewModel
        // Only digits are kept, so "+7 (912) 345-67-89" becomes "+79123456789", and an empty field
        // gives just "+".
        val phone = "+$phoneNumber"
        viewModel.loadingState.value = true
        viewModel.viewModelScope.launch(block = ContinueButtonSuspend(viewModel, phone))

        val input = fragment.binding.silPhoneNumber
        val inputBinding = input.binding
        inputBinding.editText.clearFocus()
        inputBinding.editText.isFocusable = false
        input.hideKeyboard()
    }
}
