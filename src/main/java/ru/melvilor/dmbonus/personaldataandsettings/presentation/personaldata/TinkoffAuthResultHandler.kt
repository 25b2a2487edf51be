package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.SocialAuthType

/**
 * The T-Bank ID sign-in's answer (the intent of the app's T-Bank address): its code is linked to the
 * user's account, and the screen loads the linked accounts again. An answer without a code (refused,
 * cancelled) changes nothing.
 */
class TinkoffAuthResultHandler(private val viewModel: PersonalDataViewModel) : Observer<Intent?> {

    override fun onChanged(value: Intent?) {
        val code = value?.data?.getQueryParameter("code") ?: return
        viewModel.viewModelScope.launch {
            runCatching { viewModel.linkedSocialInteractor.linkSocial(SocialAuthType.TINKOFF, code).await() }
                .onSuccess { viewModel.loadData(false) }
        }
    }
}
