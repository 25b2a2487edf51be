package ru.melvilor.dmbonus

import android.content.Intent
import androidx.core.content.IntentCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.domain.usersapi.personalpromocodes.PersonalPromoCodesRepository
import ru.melvilor.dmbonus.model.push.PushMessage
import ru.melvilor.dmbonus.notifications.PersonalPromoCodesNotificationManager
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.services.deeplink.DeepLinkProcessor
import ru.melvilor.dmbonus.services.deeplink.model.DeepLinkPayload

/**
 * MainActivity's view model for what arrives from outside: its launch and new intents (push
 * messages, deep links; HandleIntent, HandleDeepLink), and the counts shown on the bottom
 * navigation (BasketStatusCollector, ChangeStatusListener, PromoCodesCountCollector).
 */
class MainActivityViewModel(
    val preferences: AppPreferences,
    val deepLinkProcessor: DeepLinkProcessor,
    personalPromoCodesRepository: PersonalPromoCodesRepository,
    val personalPromoCodesNotificationManager: PersonalPromoCodesNotificationManager,
) : ViewModel() {

    data class State(val cartCount: Int = 0)

    val stateLiveData = MutableLiveData(State())

    /** New personal promo codes, shown as the profile tab's badge. */
    val countFlowState = MutableStateFlow(0)
    var retryCount = 0
    val personalPromoCodesNotified = MutableStateFlow(false)
    val authorizedFlowState = MutableStateFlow(false)

    init {
        viewModelScope.launch { personalPromoCodesRepository.promoCountFlow.collect(PromoCodesCountCollector(this@MainActivityViewModel)) }
    }

    /**
     * A push message (extra "deep_link"), a deep link given as a string, or the intent's data uri,
     * in that order, opens its screen (DeepLinkProcessor).
     */
    suspend fun handleIntent(intent: Intent, deepLink: String?) {
        deepLinkProcessor.trackDeepLink(
            DeepLinkPayload(
                intent = intent,
                sourceTag = deepLink,
                pushMessage = IntentCompat.getParcelableExtra(intent, MainViewModel.PUSH_MESSAGE_KEY, PushMessage::class.java)
            )
        )
    }
}
