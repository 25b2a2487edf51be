/*
 * Holds the current deep-link payload as a StateFlow that starts at null, with a public enabled
 * switch.
 */
package ru.melvilor.dmbonus.services.deeplink.source

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.services.deeplink.model.DeepLinkPayload

class DeepLinkSource(
    private val buildConfigProvider: BuildConfigProvider
) {

    private val mutableState = MutableStateFlow<DeepLinkPayload?>(null)
    /**
     * Read-only view; writes can go only through the private mutableState.
     */
    val stateFlow = mutableState.asStateFlow()

    var enabled: Boolean = false
}
