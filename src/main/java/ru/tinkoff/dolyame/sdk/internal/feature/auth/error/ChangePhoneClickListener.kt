/*
 * Handles the change-phone button by logging an analytics event and then sending the router back
 * to the auth screen, where another number can be entered.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.error

import android.view.View
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.AnalyticsRepository
import ru.tinkoff.dolyame.sdk.internal.core.analytics.event.NoOpEventBlock
import ru.tinkoff.dolyame.sdk.internal.di.impl.coordinator.SdkCoordinator

internal class ChangePhoneClickListener(
    private val fragment: ErrorAuthFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        (fragment.analytics as AnalyticsRepository).tracker.trackEvent("Change_Phone_Button", NoOpEventBlock)
        val value = fragment.coordinator as SdkCoordinator
        // backTo returns to the auth screen already in the chain instead of pushing a new one.
        value.router.backTo(value.screenProvider.getAuthScreen())
    }
}
