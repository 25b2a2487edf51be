/*
 * Shows the personal-data editing screen: a field list, a save button and a progress/error view,
 * all driven by flows from PersonalDataViewModel. onViewCreated registers the keyboard observer,
 * loads data, sets up the adapter and subscribes each flow for the view's lifetime. onDestroyView
 * removes the observer, drops the adapter and clears validation errors. A back press, whether from
 * the dispatcher or through onBack, emits a result event when the edited user differs from the
 * saved one and pops navigation otherwise. That result event then runs a DelegatedInvoker with
 * this fragment.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.DelegatedInvoker
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.ext.emitUnitEvent
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.observeAction
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.personaldataandsettings.presentation.main.PersonalDataFragment as PersonalDataAndSettingsFragment
import ru.melvilor.dmbonus.utils.ObserverRegistry
import ru.melvilor.dmbonus.zoo.R

class PersonalDataFragment : PersonalDataHiltFragment(), PersonalDataAndSettingsFragment.Callback, ViewMarker {

    override val viewModel: PersonalDataViewModel by viewModels()
    internal val binding by viewBindingLazy(PersonalDataBindingFactory)

    /**
     * Added in onViewCreated and removed in onDestroyView, so its registration matches the view's
     * lifetime.
     */
    private val keyboardObserver = SaveButtonVisibilityListener(this)

    /**
     * Holds the current view's adapter; it is set in onViewCreated and nulled in onDestroyView so
     * it does not outlive the view.
     */
    var adapter: RecyclerAdapter? = null

    var isAttached = false

    /**
     * Enabled from creation; it is added with viewLifecycleOwner, so the dispatcher drops it when
     * the view is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            with(viewModel) {
                // Unsaved edits: emitting resultEvents hands the decision to the observer set up
                // in onViewCreated instead of leaving the screen.
                if (changedUser != savedUser) {
                    resultEvents.emitUnitEvent()
                } else {
                    nav.pop()
                }
            }
        }
    }

    override val layoutRes get() = R.layout.personal_data_new_fragment

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.CabinetPersonalDataNew

    override fun onDestroyView() {
        super.onDestroyView()
        ObserverRegistry.removeObserver(keyboardObserver)
        adapter = null
        // A recreated view starts without validation errors left over from the previous one.
        viewModel.validationErrors.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ObserverRegistry.addObserver(keyboardObserver)
        // Runs on every view creation, including a return from the back stack.
        viewModel.loadData(false)
        hideKeyboard()
        with(binding) {
            // The local adapter is what the flows below bind to; the property copy lets other code
            // in the fragment reach it.
            val adapter = RecyclerAdapter().also { this@PersonalDataFragment.adapter = it }
            with(recycler) {
                this.adapter = adapter
                // Without an item animator, rebinding list state shows no change animations.
                itemAnimator = null
                addItemDecoration(TextFieldItemDecoration())
                layoutManager = LinearLayoutManager(context)
            }
            with(viewModel) {
                progressFlow.collectWhenStarted { progressError.bindState(it) }
                itemsFlow.collectWhenStarted { adapter.bindState(it) }
                // No state: nothing to save, the button is hidden.
                saveButtonFlow.collectWhenStarted {
                    it?.let(mainButton::bindState)
                    mainButton.isVisible = it != null
                }
                // The list is disabled while a pending state exists and is enabled again when it
                // becomes null.
                pendingStateFlow.collectWhenStarted { recycler.isEnabled = it == null }
                observeAction(resultEvents) { DelegatedInvoker(this@PersonalDataFragment, 1)() }
                observeAction(hideKeyboardEvent, ProgressEventHandler(this@PersonalDataFragment))
                // A null target is ignored; otherwise the list scrolls smoothly to that adapter
                // position.
                scrollToErrorFlow.collectWhenStarted { it?.let(recycler::smoothScrollToPosition) }
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    // Collects the flow while the view lifecycle is at least STARTED.
    private inline fun <T> Flow<T>.collectWhenStarted(crossinline action: suspend (T) -> Unit) {
        // viewLifecycleOwner is read once, so the launched collector belongs to this view and is
        // cancelled with it; repeatOnLifecycle restarts collection each time the view reaches
        // STARTED again.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collect { action(it) }
            }
        }
    }

    override val defaultBackgroundColor get() = R.color.base_light4

    /**
     * Applies the same unsaved-changes rule as the back-pressed callback, for callers that use the
     * Callback interface.
     */
    override fun onBack() {
        with(viewModel) {
            if (changedUser != savedUser) {
                resultEvents.emitUnitEvent()
            } else {
                nav.pop()
            }
        }
    }
}
