/*
 * Starts Google sign-in when the Google variant is chosen. It first registers a
 * GoogleSignInObserver under the "ACTIVITY_FOR_RESULT" exchanger key. It then collects
 * loginGoogleUseCase in the launcher's scope and launches each emitted value with
 * navExternal.launchActivtyForResult.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate

import androidx.lifecycle.Observer
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher.GoogleAuthLauncher
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher.GoogleSignInObserver

/**
 * Наблюдатель выбранного варианта авторизации, для Google запускает вход.
 */
class GoogleVariantObserver(private val delegate: GoogleAuthVariantDelegate) : Observer<AuthVariantSocialModel> {
    override fun onChanged(variant: AuthVariantSocialModel) {
        if(variant is AuthVariantSocialModel.Google) {
            delegate.variantLauncher.openLoginPage()
        }
    }

    /**
     * Запустить intent входа через Google и ждать результат
     */
    private fun GoogleAuthLauncher.openLoginPage() {
        // runCatching swallows exceptions thrown while registering or starting the collection, and
        // its result is discarded. Errors raised later inside the launched flow are not caught
        // here.
        runCatching {
            // The observer is registered before the activity is launched, so it is already in
            // place when the activity result is posted.
            exchanger.observeKey("ACTIVITY_FOR_RESULT", GoogleSignInObserver(this))
            loginGoogleUseCase()
                .onEach(navExternal::launchActivtyForResult)
                .launchIn(scope)
        }
    }
}
