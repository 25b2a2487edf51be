/*
 * Reports a critical monitoring event that pairs the device region with the required address's
 * region. It then reapplies the required address through the delegate's interactor.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.requiredaddressfix

import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel

class RequiredAddressFixLambda(private val delegate: RequiredAddressFixDelegate, private val deviceRegion: String, private val requiredAddressModel: RequiredAddressDataModel?) {
    suspend fun invoke() {
        // A null model gives an empty region string, so the event is still sent.
        val requiredAddressRegion = requiredAddressModel?.regionIso.orEmpty()
        delegate.apm.sendMessage(
            LogMessage.NormalMessage(
                name = "required_address_region_fixed",
                importance = LogMessage.MessageImportance.CRITICAL,
                data = listOf(
                    "device_region" to deviceRegion,
                    "required_address_region" to requiredAddressRegion,
                )
            )
        )
        // This runs only after sendMessage returns. The model goes in as it is, even when null,
        // with false as the second argument.
        delegate.requiredAddressInteractor.applyRequiredAddress(requiredAddressModel, false)
    }
}
