/*
 * Hosts a two-page pager of personal data and settings, with tabs and a collapsing app bar. In
 * onViewCreated it reads an optional AccountArgument, builds the pager adapter, links the tabs and
 * app bar listeners to the pager, and posts a runnable that gets the argument and the pager. Three
 * view-scoped collectors then bind toolbar state, bind tab state and relay view-model events to
 * child pages that implement Callback. The adapter reference is held only between onViewCreated
 * and onDestroyView.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.main

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.usersapi.account.model.AccountArgument
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.personaldataandsettings.adapter.FragmentsPagerAdapter
import ru.melvilor.dmbonus.personaldataandsettings.databinding.PersonalSettingsFragmentBinding
import ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.SettingsFragment
import ru.melvilor.dmbonus.uikit.appbar.initOffsetListener
import ru.melvilor.dmbonus.zoo.R

class PersonalDataFragment : HiltInjectedFragment() {

    private val mainViewModel by viewModels<PersonalDataMainViewModel>()
    /**
     * The base class gets the same instance that the collectors below read from.
     */
    override val viewModel: DelegatingViewModel get() = mainViewModel
    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.CabinetPersonalDataAndSettings
    override val defaultBackgroundColor: Int? get() = R.color.base_light4

    private var pagerAdapter: FragmentsPagerAdapter? = null

    override val layoutRes: Int? get() = R.layout.personal_settings_fragment
    internal val binding: PersonalSettingsFragmentBinding by viewBindingLazy(PersonalSettingsFragmentBinding::bind)

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter was built with the view's lifecycle, so dropping it here stops the fragment
        // from keeping it past the destroyed view.
        pagerAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arg is null when the fragment has no arguments or the bundle lacks a parcelable under
        // this key.
        val arg = arguments?.let {
            BundleCompat.getParcelable(it, "ACCOUNT_ARGUMENT_KEY", AccountArgument::class.java)
        }
        // The array order sets the page order: index 0 is the personal data page and index 1 is
        // settings. The first entry is fully qualified because it shares its simple name with this
        // class.
        val fragments: Array<Fragment> = arrayOf(
                ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.PersonalDataFragment(),
                SettingsFragment()
        )

        pagerAdapter = FragmentsPagerAdapter(fragments, childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.personalSettingsViewPager.adapter = pagerAdapter

        binding.personalSettingsAppbarLayout.initOffsetListener(binding.personalSettingsAppbar, binding.personalSettingsTitle)
        binding.personalSettingsTabLayout.attachToViewPager2(binding.personalSettingsViewPager)
        binding.personalSettingsAppbarLayout.addOnOffsetChangedListener(AppBarOffsetListener(binding))

        // Posting defers the runnable until after the current message is handled, so it runs once
        // the adapter and tab links above are in place.
        binding.personalSettingsViewPager.post(PagerSelectRunnable(arg, binding.personalSettingsViewPager))

        mainViewModel.run {
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection stops when the view drops below STARTED and restarts on return, so no
                // binding happens while the view is stopped.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Null states are skipped, so the app bar keeps whatever state it last showed.
                    toolbarState.collect { state -> state?.let { binding.personalSettingsAppbar.bindState(it) } }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    tabsState.collect { state -> state?.let { binding.personalSettingsTabLayout.bindState(it) } }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Forwards view-model events to the child pages that handle them
                    eventFlow.collect {
                        // Each event, whatever its value, calls onBack once on every currently
                        // attached child fragment that implements Callback. Children that don't
                        // implement it are ignored.
                        childFragmentManager.fragments.filterIsInstance<Callback>().forEach { it.onBack() }
                    }
                }
            }
        }

    }

    /**
     * Implemented by child pages that need to react when the view model emits an event.
     */
    interface Callback {
        fun onBack()
    }
}
