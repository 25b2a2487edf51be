/*
 * Shows an info screen saying the service is not available, reusing the shared info-screen layout.
 * Dependencies are pulled lazily from the errors DI component. onViewCreated sets the logo, title
 * and one button. Both the close icon and the primary button run the same back action, so either
 * ends the flow through the exit coordinator with the same screen name.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.errors

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.github.terrakok.cicerone.Router
import com.google.common.base.Strings
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.internal.common.project.BaseFragment
import ru.tinkoff.dolyame.sdk.internal.data.repository.ConfigRepositoryImpl
import ru.tinkoff.dolyame.sdk.internal.databinding.DolyameFragmentInfoScreenBinding
import ru.tinkoff.dolyame.sdk.internal.di.api.Injector
import ru.tinkoff.dolyame.sdk.internal.feature.errors.di.ErrorsComponent

internal class BidNotAvailableErrorFragment : BaseFragment(R.layout.dolyame_fragment_info_screen) {

    companion object

    private val binding by viewBinding(this, DolyameFragmentInfoScreenBinding::bind)
    /**
     * Resolved on first access, normally from onViewCreated or the back action.
     */
    private val diComponent by lazy { Injector.getComponent(this, ErrorsComponent::class.java) }
    private val coordinator by lazy { diComponent.exitCoordinator }
    private val repository by lazy { diComponent.config }
    override val router by lazy { diComponent.router }
    override val backIconRes: Int = R.drawable.dolyame_ic_close

    // Close action: leaves the flow, passing this screen's name to the coordinator
    override val backAction: () -> Unit = {
        viewLifecycleOwner.lifecycleScope.launch {
            // Launched in the view lifecycle scope, so it needs a live view and is cancelled with
            // it.
            coordinator.exit("dolyame_not_available")
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.infoView) {
            // Requires config to be a ConfigRepositoryImpl, or the cast throws; a null logo URL
            // becomes an empty string.
            setLogoFromImageUrl(Strings.nullToEmpty((repository as ConfigRepositoryImpl).localConfigHandler.logoUrl))
            setTitle(R.string.dolyame_dolyame_not_available)
            setPrimaryButton(R.string.dolyame_common_return_to_shop) {
                // Reuses the close behaviour so the button and the icon report the same screen
                // name.
                backAction.invoke()
            }
            // No description is set here, and the secondary button is hidden.
            setSecondaryButtonGone(true)
        }
    }
}
