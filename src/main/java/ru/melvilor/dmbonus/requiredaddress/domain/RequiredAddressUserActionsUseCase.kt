/*
 * When the OptionalRequiredAddress flag is on and no address is saved yet, loads the required
 * address. If an address is saved afterwards, it puts two true flags into the Exchanger under
 * fixed keys. Exceptions from the load are logged, not rethrown, and nothing is put when the load
 * fails.
 */
package ru.melvilor.dmbonus.requiredaddress.domain

import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserRefresher
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.delegate.lazyDelegate

class RequiredAddressUserActionsUseCase(
    private val feature: FeatureFlagManager,
    private val requiredAddressInteractor: RequiredAddressInteractor,
    private val exchanger: Exchanger,
) : UserRefresher {

    private val isFeatureEnabled by lazyDelegate {
        feature.isEnabled(FeatureFlag.OptionalRequiredAddress)
    }

    override suspend fun refresh() {
        if (!isFeatureEnabled) return

        val isLocationSaved = requiredAddressInteractor.hasSavedAddress()

        if (isLocationSaved) return

        runCatching {
            requiredAddressInteractor.loadRequiredAddress(true, true)
        }.onSuccess {
            // The load can finish without an address being saved, so the check is repeated before
            // the flags are set.
            if (requiredAddressInteractor.hasSavedAddress()) {
                exchanger.put("PERFORM_ACTIONS_AFTER_SAVE_LOCATION", true)
                exchanger.put("PERFORM_ACTIONS_AFTER_SAVE_LOCATION_GOODSLIST", true)
            }
        }.onFailure { exception ->
            AppLogger.logException(exception)
        }
    }
}
