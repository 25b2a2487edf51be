/*
 * Observer that continues native VK authentication when a result intent arrives. It reads the
 * intent stored in the view model's exchanger, takes its data URI and passes it with the device ID
 * to the native VK auth delegate, along with success and error actions. A missing stored URI shows
 * an error toast instead.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import android.content.Intent
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.authorization.api.domain.model.social.SocialAuthModel
import ru.melvilor.dmbonus.cartdelivery.store.StoreAction
import ru.melvilor.dmbonus.zoo.R

internal class VkNativeAuthResultObserver(
    private val viewModel: PersonalDataViewModel,
    private val scope: CoroutineScope,
    private val deviceId: String,
    private val authResult: SocialAuthModel
) : Observer<Intent?> {
    override fun onChanged(result: Intent?) {
        // A null intent, or one without a data URI, is ignored with no toast.
        if (result == null || result.data == null) {
            return
        }
        /**
         * Если в сохранённом интенте нет нужных данных, выходим
         */
        val authData = viewModel.exchanger.get("VK_NATIVE_AUTH_RESULT_KEY")
            ?.let { it as Intent }?.data
            ?: run {
                //сообщение об ошибке
                viewModel.navigator.showToast(
                    message = viewModel.resourceManager.getString(R.string.error_button_text),
                    isError = true
                )
                // Returns from onChanged itself, so the delegate is never called without a URI.
                return
            }

        // The URI comes from the exchanger's stored intent, not from the observed result, which
        // only triggers this step.
        viewModel.vkNativeAuthDelegate.authorize(
            uri = authData,
            deviceId = deviceId,
            onSuccess = SocialLoginAction(viewModel, authResult),
            onError = StoreAction(viewModel, 1)
        )
    }
}
