/*
 * Shows a full-screen info message saying a bid already exists, reusing the shared info-screen
 * layout. Its dependencies come lazily from the errors DI component on first use, normally when
 * the view is created. onViewCreated fills in the logo, title, description and a single
 * return-to-shop button. Both the close icon and that button end the flow through the exit
 * coordinator, inside coroutines bound to the view's lifecycle.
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

internal class BidAlreadyCreatedErrorFragment : BaseFragment(R.layout.dolyame_fragment_info_screen) {

    companion object

    private val binding by viewBinding(this, DolyameFragmentInfoScreenBinding::bind)
    /**
     * Resolved on first access, so Injector is queried only once the fragment is attached and the
     * view or back action first needs a dependency.
     */
    private val diComponent by lazy { Injector.getComponent(this, ErrorsComponent::class.java) }
    private val coordinator by lazy { diComponent.exitCoordinator }
    private val repository by lazy { diComponent.config }
    override val router by lazy { diComponent.router }
    override val backIconRes: Int = R.drawable.dolyame_ic_close

    // Close action: leaves the flow, passing this screen's name to the coordinator
    override val backAction: () -> Unit = {
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view lifecycle scope, so it needs a live view when invoked and is
            // cancelled if the view is destroyed first.
            coordinator.exit("bid_already_created_error_screen", null)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.infoView) {
            // Requires the config dependency to be a ConfigRepositoryImpl, or the cast throws; a
            // null logo URL becomes an empty string.
            setLogoFromImageUrl(Strings.nullToEmpty((repository as ConfigRepositoryImpl).localConfigHandler.logoUrl))
            setTitle(R.string.dolyame_bid_already_created_error_title)
            setDescription(R.string.dolyame_bid_already_created_error_description)
            setPrimaryButton(R.string.dolyame_common_return_to_shop) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Unlike the close icon, this exit passes no screen name.
                    coordinator.exit()
                }
            }
            // Hiding the secondary button leaves the return-to-shop action as the only one.
            setSecondaryButtonGone(true)
        }
    }
}
