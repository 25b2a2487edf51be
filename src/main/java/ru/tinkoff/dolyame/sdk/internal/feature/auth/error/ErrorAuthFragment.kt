/*
 * Shows the authentication error screen. On view creation it logs that the screen was shown, with
 * the error code from its arguments, then fills the info view with the config logo, a title, a
 * text and two buttons. The primary button calls support. The secondary button and the close icon
 * both return to the auth screen. Dependencies come lazily from the auth feature component, and
 * the click listeners read them through the internal analytics and coordinator properties.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.error

import android.os.Bundle
import android.view.View
import com.github.terrakok.cicerone.Router
import com.google.common.base.Strings
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.internal.common.project.BaseFragment
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.Analytics
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.AnalyticsRepository
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.ErrorCodeEventFiller
import ru.tinkoff.dolyame.sdk.internal.data.repository.ConfigRepositoryImpl
import ru.tinkoff.dolyame.sdk.internal.databinding.DolyameFragmentInfoScreenBinding
import ru.tinkoff.dolyame.sdk.internal.di.api.Injector
import ru.tinkoff.dolyame.sdk.internal.di.impl.coordinator.SdkCoordinator
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.ExitCoordinator
import ru.tinkoff.dolyame.sdk.internal.domain.repository.ConfigRepository
import ru.tinkoff.dolyame.sdk.internal.feature.auth.di.AuthComponent

internal class ErrorAuthFragment : BaseFragment(R.layout.dolyame_fragment_info_screen) {

    companion object

    private val binding: DolyameFragmentInfoScreenBinding by ru.melvilor.dmbonus.ext.viewBinding(
        this,
        DolyameFragmentInfoScreenBinding::bind
    )

    private val featureComponent: AuthComponent by lazy {
        Injector.getComponent(this, AuthComponent::class.java)
    }
    /**
     * Internal so the click listeners can reach it.
     */
    internal val analytics: Analytics by lazy {
        featureComponent.analytics
    }
    internal val coordinator: ExitCoordinator by lazy {
        featureComponent.coordinator
    }
    private val repository: ConfigRepository by lazy {
        featureComponent.configRepository
    }
    override val router: Router by lazy {
        featureComponent.router
    }
    override val backIconRes: Int = R.drawable.dolyame_ic_close
    /**
     * Same navigation as the change-phone button: back to the auth screen.
     */
    override val backAction: () -> Unit = {
        val value = coordinator as SdkCoordinator
        value.router.backTo(value.screenProvider.getAuthScreen())
    }

    /**
     * The error code is read from the arguments under KEY_ERROR_CODE and is null when none was
     * passed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (analytics as AnalyticsRepository).tracker
            .trackEvent("Error_Auth_Screen_Shown", ErrorCodeEventFiller(arguments?.getString("KEY_ERROR_CODE")))

        binding.infoView.apply {
            // A missing logo URL becomes an empty string before it reaches the view.
            setLogoFromImageUrl(Strings.nullToEmpty((repository as ConfigRepositoryImpl).localConfigHandler.logoUrl))
            setTitle(R.string.dolyame_error_auth_title)
            setDescription(R.string.dolyame_error_auth_text)
            setPrimaryButton(R.string.dolyame_error_call_support, CallSupportClickListener(this@ErrorAuthFragment))
            // Inside apply, this refers to the info view, so this.binding below reads the info
            // view's own binding, not the fragment's.
            val changePhoneListener = ChangePhoneClickListener(this@ErrorAuthFragment)
            // Secondary button of the info view leads to entering another phone number
            val secondaryButton = this.binding.secondaryButton
            secondaryButton.setText(R.string.dolyame_error_auth_new_number)
            secondaryButton.setOnClickListener(changePhoneListener)
        }
    }
}
