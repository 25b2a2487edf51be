/*
 * Checks the region of the saved delivery address against the current region and, when they
 * differ, runs a fix action under a one-time preference key.
 */
package ru.melvilor.dmbonus.mainpage.main

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.mainpage.main.delegates.requiredaddressfix.RequiredAddressFixAction
import ru.melvilor.dmbonus.preferences.OneTimePrefs
import ru.melvilor.dmbonus.preferences.ext.fixPreference

internal class RequiredAddressFixLambda(private val viewModel: MainPageViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The whole check is skipped while updateReceivingMethodsEnabled is true.
        if (!viewModel.updateReceivingMethodsEnabled.value) {
            val fixDelegate = viewModel.requiredAddressRegionFixUseCase
            // There may be no saved address, and model stays null in that case.
            val model: RequiredAddressDataModel? = fixDelegate.requiredAddressStorage.getRequiredAddress()
            val iso = fixDelegate.regionRepository.getCurrentRegion().iso
            // The fix runs only when the current region differs from the region of the saved address
            if (iso != model?.regionIso && fixDelegate.featureFlags.isRegionFixEnabled()) {
                fixDelegate.preferences.fixPreference(
                    OneTimePrefs.Key.SEARCH_8543_FIX_REGION,
                    RequiredAddressFixAction(fixDelegate, iso, model, null),
                )
            }
        }
    }
}
