/*
 * Decides whether the omni onboarding page stays and supplies its button state. showIfNeed leaves
 * through pop when omni prices are off. Otherwise it saves the shown flag and the scanner badge
 * flag, then calls start, which publishes a PageState. That state's button also calls pop, which
 * sends the user to shop info instead of back when a required address is missing.
 */
package ru.melvilor.dmbonus.omniinstruction.presentation.onboarding

import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.putBooleanTopLevel
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.utils.delegate.lazyDelegate
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class OmniOnboardingViewModel constructor(
    private val nav: Navigator,
    private val dmPreferences: AppPreferences,
    private val feature: FeatureFlags,
    private val resManager: ResourceManager
) : BaseViewModel() {

    data class PageState(
        val actionButtonState: BigButtItem.State
    )

    val stateFlow = MutableStateFlow<PageState?>(null)

    private val requiresAddress by lazyDelegate {
        feature.isEnabled(FeatureFlag.RequiredAddress)
    }

    private val requiresAddressThirdStage by lazyDelegate {
        feature.isEnabled(FeatureFlag.RequiredAddressThirdStage)
    }

    override fun start() {
        super.start()
        // Replacing the value notifies the fragment's collector, which then shows the page.
        stateFlow.value = PageState(
            actionButtonState = BigButtItem.State(
                textBtn = resManager.getString(R.string.omni_onboarding_button),
                textSize = BigButtItem.TEXT_SIZE_20,
                onButtonClickListener = ::pop
            )
        )
    }

    /**
     * Если omni-цены выключены, уходим с экрана, иначе отмечаем онбординг показанным и запускаем экран
     */
    fun showIfNeed() {
        if (!feature.isEnabled(FeatureFlag.OmniPrices)) {
            pop()
            return
        }
        with(dmPreferences) {
            prefs.putBooleanTopLevel("omni_onboarding_is_showed", true)
            // commit() writes the badge flag synchronously, before start runs.
            prefs.edit().putBoolean("need_scanner_badge_animation", true).commit()
        }
        // Runs on every resume that passes the flag check, publishing the state again.
        start()
    }

    fun pop() {
        // For example, with RequiredAddress on, RequiredAddressThirdStage off and no saved
        // address, navigation goes to warehouses shop info. Any other combination just pops.
        if (requiresAddress && !requiresAddressThirdStage && dmPreferences.address() == null)
            nav.shopInfoNavigation(warehousesRoot = true)
        else
            nav.pop()
    }
}
