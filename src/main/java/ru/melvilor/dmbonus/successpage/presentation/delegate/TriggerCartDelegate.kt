/*
 * Exposes the cart trigger feature flag and the cart trigger analytics listener to the page. When
 * the page stops, it hands the page's goods delegate to the trigger bottom sheet presenter. The
 * presenter and the goods delegate are looked up through the parent view model on every access,
 * not cached.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.TriggerCartListener
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationHost
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter

public class TriggerCartDelegate(
    private val featureFlags: FeatureFlagManager,
    private val triggerCartAnalytics: TriggerCartListener,
): SuccessPageBaseDelegate() {

    /**
     * The flag object is created on the first read of isTriggerEnabled. Because that property
     * returns the Lazy itself, callers decide when the Boolean is evaluated.
     */
    private val cartFlag by lazy {
        featureFlags.lazyBooleanFlag(FeatureFlag.TriggerCommunicationCartApi)
    }

    /** The cart trigger flag and the cart trigger analytics, as the page view model reads them. */
    val isTriggerEnabled: Lazy<Boolean> get() = cartFlag
    val triggerAnalytics: TriggerCartListener get() = triggerCartAnalytics

    private val triggerCommunicationApi: TriggerCommunicationHost?
        get() = parent?.viewModel?.delegateHolder?.triggerBottomSheetDelegate

    override fun onStop() {
        val goodsDelegate = parent?.viewModel?.delegateHolder?.goodsDelegate
        // The assignment is skipped when there is no goods delegate or no trigger bottom sheet
        // delegate.
        if (goodsDelegate != null) (triggerCommunicationApi as TriggerCommunicationPresenter?)?.productDelegate = goodsDelegate
    }

}
