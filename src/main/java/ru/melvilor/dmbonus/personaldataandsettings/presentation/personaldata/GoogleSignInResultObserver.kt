/*
 * Handles each Google sign-in result intent: it reads the sign-in task from the intent and runs
 * GoogleAccountLinker on that task in the view model's coroutine scope.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import kotlinx.coroutines.launch

class GoogleSignInResultObserver(
    private val viewModel: PersonalDataViewModel
) : Observer<Intent> {

    override fun onChanged(intent: Intent) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(intent)
        viewModel.viewModelScope.launch { GoogleAccountLinker(viewModel, task)() }
        // This is sent right after the launch and does not wait for the linking coroutine to
        // finish.
        viewModel.exchanger.send("ACTIVITY_FOR_RESULT")
    }
}
