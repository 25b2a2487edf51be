/*
 * Starts Tinkoff authorization from the view model's application context. It builds a redirect URI
 * for the current build's site domain and registers a result observer on the exchanger. It then
 * launches the Intent built from tinkoffAuthClient and that URI.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import android.content.Intent
import android.net.Uri
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.tbank.core.tid.e

/**
 * Обработчик нажатия на кнопку авторизации через Тинькофф.
 */
class TinkoffAuthClickHandler(private val receiver: PersonalDataViewModel) : Function1<ButtonItem.State, Unit> {

    /**
     * Обрабатывает нажатие на кнопку авторизации через Тинькофф.
     * @param item Состояние кнопки.
     */
    override fun invoke(item: ButtonItem.State) {
        val isZooBuild = receiver.buildConfigProvider.isZooBuild()
        // The domain is the ZOO value on zoo builds and the RU value otherwise.
        val domain = if (isZooBuild) {
            AppConfig.SiteDomain.ZOO.value
        } else {
            AppConfig.SiteDomain.RU.value
        }

        val scheme = "mobile"
        val path = "auth/tinkoff/"

        val redirectUri = Uri.Builder()
            .scheme(scheme)
            .authority(domain)
            .path(path)
            .build()
        // The observer is subscribed before the activity starts, so it is in place when the result
        // arrives.
        receiver.exchanger.subscribe("TINKOFF_AUTH_RESULT_KEY", TinkoffAuthResultObserver(receiver))
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the Application
        // context, not from an Activity.
        receiver.application.startActivity(
            e.b(receiver.tinkoffAuthClient, redirectUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
