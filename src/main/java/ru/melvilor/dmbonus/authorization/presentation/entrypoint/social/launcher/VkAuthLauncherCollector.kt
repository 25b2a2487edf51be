/*
 * Starts VK web sign-in for a pair of an auth model and a return link. It first arms an observer
 * for the result key on the exchanger, then builds an authorize URL and opens it through the
 * navigator.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import android.net.Uri
import ru.melvilor.dmbonus.authorization.api.domain.model.social.SocialAuthModel

class VkAuthLauncherCollector(
    private val launcher: VkSocialLauncher,
) : suspend (Pair<SocialAuthModel, String>) -> Unit {

    override suspend fun invoke(pair: Pair<SocialAuthModel, String>) {
        val (social, returnLink) = pair

        // The model's code challenge, held here under the name clientId, goes both to the observer
        // and into the code_challenge parameter.
        val clientId = social.codeChallenge

        with(launcher) {
            exchanger.removeKey("VK_NATIVE_AUTH_RESULT_KEY")
            // The key is cleared before VkAuthResultObserver is registered for it. The observer
            // gets the launcher, the code challenge and the return link.
            exchanger.observeKey("VK_NATIVE_AUTH_RESULT_KEY", VkAuthResultObserver(this, clientId, returnLink))
        }

        // The return link travels in state with a vk_ prefix, so a link of home becomes
        // state=vk_home; Uri.Builder percent-encodes each query value.
        val url = Uri.Builder()
            .scheme("https")
            .authority("id.vk.ru")
            .appendPath("authorize")
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", "YOUR_VK_CLIENT_ID")
            .appendQueryParameter("redirect_uri", "https://petstore.example/auth/vk/")
            .appendQueryParameter("code_challenge", clientId)
            .appendQueryParameter("code_challenge_method", "s256")
            .appendQueryParameter("state", "vk_$returnLink")
            .appendQueryParameter("scope", "vkid.personal_info phone email")
            .appendQueryParameter("lang_id", "0")
            .build().toString()

        launcher.navExternal.openUrl(url)
    }
}
