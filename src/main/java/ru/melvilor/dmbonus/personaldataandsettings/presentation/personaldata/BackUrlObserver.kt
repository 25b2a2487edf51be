/*
 * Observer that reacts to any emitted value by reading a back URL from the view model's exchanger
 * and, if one is present, starting Alfa ID code authentication.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.cartchooserecipient.presentation.ChooseRecipientCallbacks

internal class BackUrlObserver(
    private val viewModel: PersonalDataViewModel
) : Observer<Any> {
    override fun onChanged(it: Any) {
        (viewModel.exchanger.get("DM_WEBVIEW_BACK_URL_KEY") as String?)?.let { backUrl ->
            viewModel.alfaIdAuthDelegate.authWithCode(
                backUrl = backUrl,
                onTokenReceived = AlphaSocialAuthCoroutine(viewModel),
                onSuccess = ChooseRecipientCallbacks(viewModel, 2)
            )
        }
    }
}
