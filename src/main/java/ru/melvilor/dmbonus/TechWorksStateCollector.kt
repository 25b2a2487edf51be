package ru.melvilor.dmbonus

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.chatonboarding.presentaton.OnboardingChatFragment
import ru.melvilor.dmbonus.unavailabilityscreen.domain.model.UnavailabilityState
import ru.melvilor.dmbonus.unavailabilityscreen.presentation.UnavailableFragment
import ru.melvilor.dmbonus.zoo.R
import java.util.Date

/**
 * While the owner is started, collects the unavailability state and shows or removes
 * the tech works screen. When the screen is already shown, its data is updated instead.
 */
internal class TechWorksStateCollector(
    private val fragment: FragmentActivity,
    private val flow: Flow<UnavailabilityState>,
    private val activity: MainActivity
) {
    suspend fun collect() {
        // Collection is cancelled when the owner drops below STARTED and starts again with a new
        // emitter when it returns, so the latest state is re-applied.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(TechWorksEmitter(activity))
        }
    }

    private class TechWorksEmitter(private val activity: MainActivity) : FlowCollector<UnavailabilityState> {
        override suspend fun emit(value: UnavailabilityState) {
            with(activity) {
                if (value.isUnavailable) {
                    val args = bundleOf(
                        "WORKS_END_DATE" to (value.lastChecked ?: Date())
                    )
                    val newFragment = UnavailableFragment().apply { arguments = args }
                    val attachedOn = supportFragmentManager.findFragmentById(R.id.main_activity_overlay_fragment)
                    // Over the onboarding chat overlay, the tech works screen replaces that
                    // fragment instead of being stacked on it.
                    if (attachedOn is OnboardingChatFragment) {
                        techNavigator.addOverlayFragment(newFragment, "TECH_WORKS_SCREEN")
                    } else {
                        // When add returns false, the same args are sent as a data update, as the
                        // screen is already shown.
                        techNavigator.showOverlayFragmentIfAbsent(newFragment, "TECH_WORKS_SCREEN").takeIf { !it }
                            ?.let { exchanger.setValueForKey(args, "WORKS_DATA_UPDATE") }
                    }
                } else {
                    techNavigator.handleLink("TECH_WORKS_SCREEN")
                }
            }
        }
    }
}
