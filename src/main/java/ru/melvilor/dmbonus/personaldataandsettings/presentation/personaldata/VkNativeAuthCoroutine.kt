/*
 * Starts VK ID sign-in for linking a social account. A code-challenge model and the device id are
 * loaded in parallel, a result observer is registered with the view model's exchanger, and the VK
 * authorize page is opened through the external navigator. If loading fails, the error is
 * reported, a message is shown, and nothing is registered or opened. VkNativeAuthResultObserver
 * handles the result later and receives the caller's scope, the device id and the code-challenge
 * model.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.usecase.social.SocialSessionClear
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.zoo.R

internal class VkNativeAuthCoroutine(private val viewModel: PersonalDataViewModel) {

    internal suspend fun CoroutineScope.execute() {
        val (socialAuth, deviceId) = try {
            VkAuthPairLoader(viewModel).load()
        } catch (ex: Throwable) {
            val caller = findCaller()
            viewModel.exceptionHandler.reportError(ex, caller, true, true)
            viewModel.navigator.showMessage(
                viewModel.resourceManager.getString(R.string.error_button_text),
                true
            )
            return
        }

        // Регистрируем слушатель результата авторизации VK
        val resultListener = VkNativeAuthResultObserver(viewModel, this, deviceId, socialAuth)
        // The observer is registered before the page opens, so a result that arrives under this
        // key finds its listener. The URL carries the code challenge with method s256 and a state
        // made of vk_ followed by the device id.
        viewModel.exchanger.register("VK_NATIVE_AUTH_RESULT_KEY", resultListener)

        // Открываем страницу авторизации VK ID
        viewModel.externalNavigator.openUrl(
            Uri.Builder()
                .scheme("https")
                .authority("id.vk.ru")
                .appendPath("authorize")
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", "YOUR_VK_CLIENT_ID")
                .appendQueryParameter("redirect_uri", "https://shop.example/auth/vk/")
                .appendQueryParameter("code_challenge", socialAuth.codeChallenge)
                .appendQueryParameter("code_challenge_method", "s256")
                .appendQueryParameter("state", "vk_$deviceId")
                .appendQueryParameter("scope", "vkid.personal_info phone email")
                .appendQueryParameter("lang_id", "0")
                .build()
                .toString()
        )
    }

    /**
     * Параллельно загружает пару: модель с code challenge и идентификатор устройства
     */
    private class VkAuthPairLoader(private val viewModel: PersonalDataViewModel) {

        /**
         * coroutineScope runs the two fetches as concurrent children: if one fails, the other is
         * cancelled and the exception is rethrown into the catch in execute.
         */
        suspend fun load() = coroutineScope {
            val codeChallenge = async { CodeChallengeFetcher(viewModel).fetch() }
            val deviceId = async { DeviceIdFetcher(viewModel).fetch() }

            Pair(codeChallenge.await(), deviceId.await())
        }

        private class CodeChallengeFetcher(private val viewModel: PersonalDataViewModel) {
            /**
             * Runs a SocialSessionClear built from the use case on the use case's own dispatcher.
             * Its result supplies the codeChallenge placed in the URL.
             */
            suspend fun fetch() =
                withContext(
                    viewModel.socialCodeChallengeUseCase.dispatcher,
                    SocialSessionClear(viewModel.socialCodeChallengeUseCase)
                )
        }

        private class DeviceIdFetcher(private val viewModel: PersonalDataViewModel) {
            suspend fun fetch() =
                viewModel.deviceIdRepository.fetchDeviceId()
        }
    }
}
