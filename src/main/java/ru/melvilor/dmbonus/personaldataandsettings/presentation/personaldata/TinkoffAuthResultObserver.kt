/*
 * Handles an auth-result Intent by reading the result URI stored in the exchanger and looking up
 * its auth_status_code query value. A linked status launches LinkTinkoffAccount with that URI, and
 * an error status shows a generic error message.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.zoo.R
import ru.tbank.core.tid.l

class TinkoffAuthResultObserver(private val viewModel: PersonalDataViewModel) : Observer<Intent> {
    private fun Uri.getTinkoffStatusCode(): l? = viewModel.tinkoffAuthClient.c().c[getQueryParameter("auth_status_code")]
    override fun onChanged(result: Intent) {
        // The incoming Intent must carry data, but the URI that gets parsed is the one stored
        // under TINKOFF_AUTH_RESULT_KEY. If either is null, nothing happens.
        result.data?.let { viewModel.exchanger.get<Intent>("TINKOFF_AUTH_RESULT_KEY")?.data?.let { uri ->
            when (uri.getTinkoffStatusCode()) {
                // Linking runs in viewModelScope, so it outlives this callback and stops with the
                // view model.
                l.LINKED -> viewModel.viewModelScope.launch { LinkTinkoffAccount(viewModel, uri).invoke() }
                l.ERROR -> viewModel.navigator.showError(viewModel.resourceManager.getString(R.string.error_button_text), true) // сообщение об ошибке
                else -> {}
            }
        }}
    }
}
