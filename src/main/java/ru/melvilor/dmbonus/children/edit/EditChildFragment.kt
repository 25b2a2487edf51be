/*
 * Screen for editing a child's profile. It passes its arguments to the view model at creation,
 * binds six view-model state flows to views while the view is started, and routes back presses
 * through a callback that can ask about unsaved changes first. The view model owns all state; the
 * fragment only renders it and forwards events. Soft-input mode switches to ADJUST_NOTHING while
 * the view exists and goes back to ADJUST_RESIZE when the view is destroyed.
 */
package ru.melvilor.dmbonus.children.edit

import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ScreenMarker
import ru.melvilor.dmbonus.bonus.api.data.dao.ViewBindingOrDeleteFunction
import ru.melvilor.dmbonus.children.databinding.ChildEditBinding
import ru.melvilor.dmbonus.domain.usersapi.children.model.EditChildState
import ru.melvilor.dmbonus.ext.emitUnitEvent
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.observeAction
import ru.melvilor.dmbonus.ext.observeNewValues
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.ui.showYesNoDialog
import ru.melvilor.dmbonus.zoo.R

class EditChildFragment : ChildEditBaseFragment(), ScreenMarker {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CabinetEditChild

    override val viewModel: ChildEditViewModel by viewModels()

    override val layoutRes: Int
        get() = R.layout.fragment_cabinet_edit_child
    override val defaultBackgroundColor: Int?
        get() = R.color.base_light4
    /**
     * The binding comes from a shared factory call whose result is cast, so a factory that returns
     * another binding type fails on first access.
     */
    val binding: ChildEditBinding by viewBindingLazy { ViewBindingOrDeleteFunction(1).invoke(it) as ChildEditBinding }

    /**
     * The callback starts enabled, but onPause and onResume toggle it so that it only intercepts
     * back presses while this screen is resumed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val viewModel = viewModel
            // The dialog is requested only when editing an existing child with changes; a new
            // child, or an edit with no changes, just pops.
            if (viewModel.editState is EditChildState.Edit && viewModel.hasChanges()) {
                viewModel.dismissEvent.emitUnitEvent()
                return
            }
            viewModel.nav.pop()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With null arguments the view model is never started.
        arguments?.let { viewModel.start(it) }
    }

    override fun onDestroyView() {
        // This undoes the ADJUST_NOTHING mode set in onViewCreated, so that later screens resize
        // for the keyboard again.
        requireActivity().window.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        backPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        backPressedCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        backPressedCallback.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().window.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // Registering with viewLifecycleOwner drops the callback when the view is destroyed, and
        // onDestroyView also removes it explicitly.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        val viewModel = viewModel

        val toolbarState = viewModel.toolbarStateFlow
        val appBar = binding.appBar
        val toolbarOwner = viewLifecycleOwner
        // Each collector below follows the same pattern: collection stops below STARTED and
        // restarts on return, and null states are skipped so views keep their last binding.
        toolbarOwner.lifecycleScope.launch {
            toolbarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                toolbarState.collect { if (it != null) appBar.bindState(it) }
            }
        }

        val saveButtonState = viewModel.saveButtonStateFlow
        val saveButtonOwner = viewLifecycleOwner
        saveButtonOwner.lifecycleScope.launch {
            saveButtonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                saveButtonState.collect { if (it != null) binding.saveButton.bindState(it) }
            }
        }

        val nameFieldState = viewModel.nameFieldStateFlow
        val nameField = binding.nameField
        val nameFieldOwner = viewLifecycleOwner
        nameFieldOwner.lifecycleScope.launch {
            nameFieldOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                nameFieldState.collect { if (it != null) nameField.bindState(it) }
            }
        }

        val birthdayFieldState = viewModel.birthdayFieldStateFlow
        val birthdayFieldOwner = viewLifecycleOwner
        birthdayFieldOwner.lifecycleScope.launch {
            birthdayFieldOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                birthdayFieldState.collect { if (it != null) binding.birthdayField.bindState(it) }
            }
        }

        val bonusState = viewModel.bonusStateFlow
        val bonusOwner = viewLifecycleOwner
        bonusOwner.lifecycleScope.launch {
            bonusOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                bonusState.collect { if (it != null) binding.notification.bindState(it) }
            }
        }

        val genderState = viewModel.genderStateFlow
        val genderItem = binding.genderItem
        val genderOwner = viewLifecycleOwner
        genderOwner.lifecycleScope.launch {
            genderOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                genderState.collect { if (it != null) genderItem.bindState(it) }
            }
        }

        // Only new birthday calendar values are handed to the callback built for this fragment.
        observeNewValues(viewModel.birthdayCalendar) { ChildEditCallback(this, 0).invoke(it) }
        // The title shows only when the value is exactly true; both null and false hide it.
        observeNewValues(viewModel.saveButtonVisible) { visible: Boolean? ->
            binding.title.visibility = if (visible == true) View.VISIBLE else View.GONE
        }

        // A dismissEvent from the back handler opens the yes/no dialog: yes saves, no pops the screen.
        observeAction(viewModel.dismissEvent) {
            showYesNoDialog(
                ru.melvilor.dmbonus.ui.R.style.AlertDialogTheme,
                R.string.save_changes_question,
                onPositive = { viewModel.onSaveClick() },
                onNegative = { viewModel.nav.pop() },
            )
        }

        // Opening the calendar is keyed by name through the exchanger, and the view model's picker
        // listener handles the result.
        viewModel.exchanger.observeKey("OPEN_CALENDAR", viewModel.birthdayPickerListener)
        // The keyboard is hidden on every view creation, so no field starts focused with the
        // keyboard open.
        hideKeyboard()
    }

}
