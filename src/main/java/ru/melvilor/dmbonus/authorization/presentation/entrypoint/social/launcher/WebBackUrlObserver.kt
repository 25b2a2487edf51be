/*
 * Handles the web view's back URL for the AlfaId login by exchanging its code query parameter for
 * a token.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import android.net.Uri
import androidx.lifecycle.Observer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import ru.melvilor.dmbonus.authorization.domain.model.social.SocialAuthStage

class WebBackUrlObserver(private val owner: SocialAuthLauncher) : Observer<String> {

    override fun onChanged(url: String) {
        // The state is cleared before parsing, so a URL without a code leaves it null and sends no
        // request.
        owner.resultState.value = null
        // For a query holding code=xyz, the value xyz is sent as the auth value at the token
        // stage.
        Uri.parse(url).getQueryParameter("code")?.let { code ->
            owner.authInteractor.requestAuth(
                social = AuthVariantSocialModel.AlfaId,
                type = SocialAuthStage.TOKEN,
                auth = code
            ).onEach(owner.resultState::emit)
                .catch {
                    // An error ends collection and is stored as Failure.
                    owner.resultState.value = AuthSocialResult.SocialAuthError.Failure
                }.launchIn(owner.scope)
        }
    }

}
