/*
 * Hosts the profile tab and fills its container with one of two child screens chosen by login
 * status: the main cabinet when authorized, the landing screen when not. The QR code view model is
 * scoped to the activity, so its authorization state is shared with other fragments that request
 * it the same way. onViewCreated registers the observer first and only then calls refreshLogged.
 * Each child is added under a tag built from its class name and login flag, and a child is only
 * added when the tag check passes.
 */
package ru.melvilor.dmbonus.presentation.profilepage.holder

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.a_2
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import ru.melvilor.dmbonus.preferences.AppPreferences

import ru.melvilor.dmbonus.presentation.BaseFragment
import ru.melvilor.dmbonus.presentation.cabinet.landing.CabinetLandingFragment
import ru.melvilor.dmbonus.cabinet.presentation.main.CabinetMainFragment
import ru.melvilor.dmbonus.presentation.profilepage.QrCodeViewModel
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.analytics.Analytics

@AndroidEntryPoint
class ProfileHolderFragment : Hilt_ProfileHolderFragment() {

    @Inject
    lateinit var dmPreferences: AppPreferences

    private lateinit var fragmentContainer: FrameLayout

    /**
     * Passing the activity as owner makes this fragment receive the same view model instance as
     * any other fragment of that activity that asks with the same owner.
     */
    private val viewModel: QrCodeViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )


    override fun getViewModel(): QrCodeViewModel = viewModel

    private fun observeState() {
        with(viewModel) {
            // Runs for each emitted value while the view lifecycle is active, and stops when the
            // view is destroyed.
            isAuthorized().observe(viewLifecycleOwner) { isAuthorized ->
                val fragment: BaseFragment = if (isAuthorized) {
                    CabinetMainFragment()
                } else {
                    CabinetLandingFragment()
                }
                val logged = if (isAuthorized) {
                    "LOGGED"
                } else {
                    "NO_LOGGED"
                }
                // For example, true yields the tag "CabinetMainFragment.LOGGED" and false yields
                // "CabinetLandingFragment.NO_LOGGED", so repeating the same login state gives the
                // same tag.
                openFragment(
                    fragment,
                    fragment::class.java.simpleName + "." + logged
                )
            }
        }
    }

    // Opens the fragment in the container unless one with this tag is already there
    private fun openFragment(fragment: Fragment, tag: String) {
        if (childFragmentManager.I(tag) == null) {
            val transaction = a_2(childFragmentManager)
            transaction.l(
                R.id.profileFragmentContainer,
                fragment,
                tag
            )
            transaction.f()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_profile_tab

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.ProfileHolder

    override fun getDefaultWindowBackground(): Int = R.color.colorWhite

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analytics.onProfileHolderOpened()

        fragmentContainer = view.findViewById(R.id.profileFragmentContainer)

        observeState()

        // Called after the observer is in place, so the refreshed state is handled by
        // observeState.
        viewModel.refreshLogged()
    }
}
