/*
 * Shows the settings screen as a list in a RecyclerView fed by the view model. onViewCreated
 * starts the view model, sets up the list and launches five coroutines, each handing one
 * view-model stream, the STARTED state and this fragment to a helper object. Between onStart and
 * onStop, the view model's callbacks are registered with its exchanger under a key built from its
 * uuid.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.personaldataandsettings.databinding.SettingsNewFragmentBinding
import ru.melvilor.dmbonus.zoo.R

class SettingsFragment : HiltSettingsFragment(), ViewMarker {

    override val viewModel: PersonalDataSettingsViewModel by viewModels()
    internal val bindingDelegate = viewBindingLazy(SettingsNewFragmentBinding::bind)
    private val binding by bindingDelegate
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever the fragment has
     * no view and callers must check it.
     */
    internal var adapter: RecyclerAdapter? = null

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CabinetSettingsNew

    override val defaultBackgroundColor: Int
        get() = R.color.base_light4

    override val layoutRes: Int
        get() = R.layout.settings_new_fragment

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the adapter is dropped here rather than kept with
        // the destroyed list until the next onViewCreated.
        adapter = null
    }

    override fun onStart() {
        super.onStart()
        // The key must equal the one removed in onStop, so the callbacks stay registered only
        // while the fragment is started; a uuid of "ab" gives "abReceiptsPage".
        viewModel.exchanger.observeKey(viewModel.uuid + "ReceiptsPage", viewModel.callbacks)
    }

    override fun onStop() {
        super.onStop()
        viewModel.exchanger.removeKey(viewModel.uuid + "ReceiptsPage")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs each time a view is created, not only the first time the fragment is shown.
        viewModel.start()
        hideKeyboard()

        val recycler = binding.settingsNewRecycler
        adapter = RecyclerAdapter().also {
            recycler.adapter = it
        }
        // With no item animator, list updates are applied without change animations.
        recycler.itemAnimator = null
        recycler.addItemDecoration(SettingsItemDecoration(recycler.context))
        recycler.layoutManager = LinearLayoutManager(recycler.context)

        // All five coroutines run in the view lifecycle scope, so they are cancelled together when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            AdapterListCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.itemsReadOnly, this@SettingsFragment).collect()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            PagedProgressCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.requestStateReadOnly, this@SettingsFragment).collect()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ViewPostCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.events, this@SettingsFragment).collect()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            LogoutDialogLauncher(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.authorizedReadOnly, this@SettingsFragment).launch()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ProgressVisibilityLauncher(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.loadingStateReadOnly, this@SettingsFragment).launch()
        }
    }
}
