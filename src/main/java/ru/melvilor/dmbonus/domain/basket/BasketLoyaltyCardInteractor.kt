/*
 * Answers basket questions about the loyalty card held in the shared BasketUserInputStorage: its
 * display title, whether it carries the family or main flag, and how cart errors about bonus cards
 * change the applied state. These reads reflect whatever was last stored there, for example by
 * LoyaltyCardMerger. Its public repositories and loyalty interactor also feed LoyaltiesLoader and
 * the merger.
 */
package ru.melvilor.dmbonus.domain.basket

import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.melvilor.core.monitoring.api.CallerExceptionFactory
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.LogMessage.MessageImportance
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.loyalty.LoyaltyInteractor
import ru.melvilor.dmbonus.model.basket.BasketError
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class BasketLoyaltyCardInteractor(
    val userRepository: UserSelfRepository,
    val userInputRepository: BasketUserInputStorage,
    val loyaltyInteractor: LoyaltyInteractor,
    val resManager: ResourceProvider,
    val buildConfigProvider: BuildConfigProvider,
    val apm: MonitoringApi,
) {

    /**
     * No selected card gives an empty title, and a family card gets a fixed title. Any other card
     * is titled from its last four PAN characters, so pan 1234567890123456 gives 3456.
     */
    fun getSelectedCardTitle(): String {
        val card = userInputRepository.loyaltyCard
        return when {
            card == null -> ""
            card.flags?.contains("family") == true ->
                resManager.getString(ru.melvilor.dmbonus.zoo.R.string.select_bonus_card_card_family_title)
            else -> {
                val pan = card.pan
                resManager.getFormattedString(
                    ru.melvilor.dmbonus.zoo.R.string.domain_select_bonus_card_card_item_title_common,
                    pan.substring(pan.length - 4)
                )
            }
        }
    }

    /**
     * Null or empty errors do nothing. The temporary-unavailability check runs first and only
     * reports the current applied flag, while an invalid-card code clears that flag. When both
     * codes appear, ifError therefore still sees the value from before the reset.
     */
    fun checkBonusCardErrors(errors: List<BasketError?>?, ifError: (Boolean) -> Unit) {
        if (errors?.any { it?.code == "invalid_bonus_card_temp_unavailable" } == true) {
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("CFT is not responding!"))
            apm.sendMessage(LogMessage.ErrorMessage(
                name = "cart_bonus",
                importance = MessageImportance.CRITICAL,
                error = CallerExceptionFactory.create()
            ))

            ifError(userInputRepository.isLoyaltyApplied)
        }
        if (errors?.any { it?.code == "invalid_bonus_card" } == true) {
            userInputRepository.isLoyaltyApplied = false
        }
    }

    fun isFamilyCardSelected() = userInputRepository.loyaltyCard?.flags?.contains("family") ?: false

    fun isMainCardSelected() = userInputRepository.loyaltyCard?.flags?.contains("main") ?: false
}
