/*
 * Shows the onboarding info screen from the entry component's dependencies, which are looked up
 * through Injector on first use. The logo URL and the shown flag come from the
 * ConfigRepositoryImpl behind configRepository, so the entry component must supply that
 * implementation. Continue replaces this screen in the router, so going back from the auth screen
 * does not return here.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.onboarding

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.common.base.Strings
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.internal.common.project.BaseFragment
import ru.tinkoff.dolyame.sdk.internal.data.repository.ConfigRepositoryImpl
import ru.tinkoff.dolyame.sdk.internal.databinding.DolyameFragmentInfoScreenBinding
import ru.tinkoff.dolyame.sdk.internal.di.api.Injector
import ru.tinkoff.dolyame.sdk.internal.entrypoint.di.EntrypointComponent

/**
 * The first launch's onboarding (InitNavigationLambda opens it until it was shown once): what the
 * service is; continuing marks it shown and opens the phone screen, closing leaves the SDK.
 */
internal class OnboardingFragment : BaseFragment(R.layout.dolyame_fragment_info_screen) {

    private val binding by viewBinding(this, DolyameFragmentInfoScreenBinding::bind)
    /**
     * Resolved on first access, so the entry component must be registered with Injector before
     * router, the back action or the view are used.
     */
    private val dependencies by lazy { Injector.getComponent(this, EntrypointComponent::class.java).dependencies }
    override val router by lazy { dependencies.router }
    override val backIconRes: Int = R.drawable.dolyame_ic_close

    /**
     * exit suspends, so it is launched in the view's lifecycle scope and is cancelled if the view
     * is destroyed first.
     */
    override val backAction: () -> Unit = {
        viewLifecycleOwner.lifecycleScope.launch { dependencies.exitCoordinator.exit("dolyame_onboarding") }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if any other ConfigRepository is supplied.
        val configRepository = dependencies.configRepository as ConfigRepositoryImpl
        with(binding.infoView) {
            // A missing logo URL is passed on as an empty string.
            setLogoFromImageUrl(Strings.nullToEmpty(configRepository.localConfigHandler.logoUrl))
            setTitle(R.string.dolyame_onboarding_title)
            setDescription(R.string.dolyame_onboarding_description)
            setPrimaryButton(R.string.dolyame_onboarding_continue) {
                // The flag is saved before the screen changes, so onboarding counts as shown even
                // if the user leaves the auth screen at once.
                configRepository.preferences.setOnboardingShown()
                router.replaceScreen(dependencies.screenProvider.getAuthScreen())
            }
            setSecondaryButtonGone(true)
        }
    }
}
