/*
 * Edits a child's record. At creation the fragment passes its arguments to the view model. While
 * the view is at least STARTED, it binds six view-model flows to the app bar, save button, name,
 * birthday, bonus and gender views, and it closes the screen on the childEditable and
 * refreshEvents events. A back-press callback intercepts system back and, when an existing child
 * has unsaved changes, asks for confirmation instead of leaving. The soft-input mode is
 * ADJUST_NOTHING while the view exists and is set back to ADJUST_RESIZE when the view is
 * destroyed.
 */
package ru.melvilor.dmbonus.cabinet.presentation.children.edit

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.cabinet.databinding.CabinetEditChildBinding
import ru.melvilor.dmbonus.domain.usersapi.children.model.EditChildState
import ru.melvilor.dmbonus.ext.collectEvents
import ru.melvilor.dmbonus.ext.observeEvents
import ru.melvilor.dmbonus.ext.refresh
import ru.melvilor.dmbonus.ext.setupKeyboard
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.zoo.R

class CabinetEditChildFragment : BaseFragment() {

    /**
     * Created enabled, registered against the view lifecycle in onViewCreated, and switched off in
     * onPause and on in onResume, so back is only intercepted while the fragment is resumed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.apply {
                // Confirmation is asked only in the Edit state with pending changes; any other
                // state, or Edit with no changes, pops straight away. The refresh is collected
                // further down, where it opens the exit dialog.
                if (editState is EditChildState.Edit && hasChanges()) {
                    showConfirmationDialog.refresh()
                } else {
                    nav.pop()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so start is not repeated when only the view is
        // recreated; without arguments the view model is never started.
        arguments?.let { viewModel.start(it) }
    }

    override fun onDestroyView() {
        // Undoes the ADJUST_NOTHING set in onViewCreated so later screens resize for the keyboard
        // again.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        backPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Disabled here, so back presses go to other callbacks or the default handler while
        // paused.
        backPressedCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        backPressedCallback.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the window from resizing when the keyboard appears on this screen.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        // Tied to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        viewModel.apply {
            val toolbarState = toolbarFlow.asStateFlow()
            val appBar = binding.cabinetEditChildAppbar
            val appBarOwner = viewLifecycleOwner
            // repeatOnLifecycle restarts collection each time the view reaches STARTED and cancels
            // it on STOP, so views are not bound while hidden; the other five flows follow the
            // same pattern.
            appBarOwner.lifecycleScope.launch {
                appBarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    toolbarState.collect { appBar.bind(it) }
                }
            }

            val submitButton = submitButtonFlow
            val submitOwner = viewLifecycleOwner
            submitOwner.lifecycleScope.launch {
                submitOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    submitButton.collect { binding.cabinetSaveChildButton.bind(it) }
                }
            }

            val nameState = nameFlow.asStateFlow()
            val nameView = binding.cabinetEditChildName
            val nameOwner = viewLifecycleOwner
            nameOwner.lifecycleScope.launch {
                nameOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    nameState.collect { nameView.bind(it) }
                }
            }

            val birthday = birthdayFlow
            val birthdayOwner = viewLifecycleOwner
            birthdayOwner.lifecycleScope.launch {
                birthdayOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    birthday.collect { binding.cabinetEditChildBirthday.bind(it) }
                }
            }

            val bonus = bonusFlow
            val bonusOwner = viewLifecycleOwner
            bonusOwner.lifecycleScope.launch {
                bonusOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    bonus.collect { binding.cabinetEditChildBirthdayBonuses.bind(it) }
                }
            }

            val genderState = genderFlow.asStateFlow()
            val genderSwitch = binding.cabinetEditChildGenderSwitch
            val genderOwner = viewLifecycleOwner
            genderOwner.lifecycleScope.launch {
                genderOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    genderState.collect { genderSwitch.bind(it) }
                }
            }

            // After a successful edit the screen closes first and then asks for the cabinet
            // profile to refresh.
            observeEvents(childEditable) {
                viewModel.nav.pop()
                viewModel.sendCabinetProfileRefreshEvent()
            }
            observeEvents(refreshEvents) {
                viewModel.nav.pop()
            }
            collectEvents(showConfirmationDialog) {
                viewModel.showExitConfirmationDialog()
            }
        }

        // Subscribes the view model's saveDisposableProperty under the "OPEN_CALENDAR" key.
        viewModel.exchanger.subNoBack("OPEN_CALENDAR", viewModel.saveDisposableProperty)

        setupKeyboard()
    }

    override val layoutId: Int? get() = R.layout.fragment_cabinet_edit_child

    override val viewModel: CabinetEditChildViewModel by viewModels()

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CabinetEditChild
    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    /**
     * The binding is tied to the fragment's view, so it is only valid between onViewCreated and
     * onDestroyView.
     */
    private val binding by viewBinding(this) { CabinetEditChildBinding.bind(it) }
}
