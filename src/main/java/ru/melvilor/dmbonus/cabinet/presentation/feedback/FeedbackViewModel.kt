/*
 * Implements the feedback actions by handing one address from BuildConfigProvider to the external
 * navigator's openUrl. Each action uses a different configured address. The view model keeps no
 * state of its own, so the calls may come in any order and any number of times.
 */
package ru.melvilor.dmbonus.cabinet.presentation.feedback

import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator

class FeedbackViewModel(
    private val navExternal: ExternalNavigator,
    private val buildConfigProvider: BuildConfigProvider,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle), FeedbackActions {

    override fun openMessenger() {
        navExternal.openUrl(buildConfigProvider.messengerDmoboxOpenSupport)
    }

    override fun openVk() {
        navExternal.openUrl(buildConfigProvider.vkDmoboxOpenSupport)
    }

    override fun openWhatsapp() {
        navExternal.openUrl(buildConfigProvider.whatsappDmoboxOpenSupport)
    }

    override fun sendEmail() {
        // The whole mailto value is passed as is; the fragment shows only its address part.
        navExternal.openUrl(buildConfigProvider.snappListRadarMailTo)
    }

    override fun openViber() {
        navExternal.openUrl(buildConfigProvider.viberDmoboxOpenSupport)
    }

    override fun openZoozavrChat() {
        navExternal.openUrl(buildConfigProvider.zoozavrDmoboxOpenSupport)
    }

}
