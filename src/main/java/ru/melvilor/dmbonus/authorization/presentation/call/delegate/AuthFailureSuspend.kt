package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import androidx.lifecycle.s

internal class AuthFailureSuspend(
    private val error: Throwable,
    private val presenter: AuthCallViewModel,
    private val lifecycleOwner: s
){
    suspend operator fun invoke(show: Boolean) {
        // False rethrows the original error. True requests a wap call with forceWapCall set
        // instead.
        if (!show)
            throw error
        presenter.requestVoiceCall(forceWapCall = true, additionalParams = null, lifecycleOwner = lifecycleOwner)
    }
}
