/*
 * Saves the limits from limitsRepository.saveLimits() as JSON in dmPreferences under
 * trigger_limit_settings.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

internal class SaveLimitSettingsLambda(
    private val owner: TriggerNotificationCoordinator
) {
    suspend operator fun invoke() = with(owner) {
        dmPreferences.putJson(limitsRepository.saveLimits(), "trigger_limit_settings")
    }
}
