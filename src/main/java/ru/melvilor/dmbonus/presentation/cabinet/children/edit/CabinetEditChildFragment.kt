/*
 * Edit screen for one child record: name, birthday, gender and save button. Arguments go to the
 * view model once in onCreate. Each view is then bound by observing the view model's LiveData. The
 * birthday picker limits dates to the allowed child age. Back presses go to the view model, which
 * can ask for a save-or-discard dialog. Delete asks for confirmation first.
 */
package ru.melvilor.dmbonus.presentation.cabinet.children.edit

import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import com.google.android.material.appbar.AppBarLayout

import dagger.hilt.android.AndroidEntryPoint

import java.util.Calendar
import java.util.Date
import java.util.Locale

import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.showDatePickerDialog
import ru.melvilor.dmbonus.ui.showYesNoDialog
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.ui.input.InputSwitchItemView

import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.ext.observe
import extensions.observeEvent

import ru.melvilor.dmbonus.analytics.Analytics

@AndroidEntryPoint
class CabinetEditChildFragment : Hilt_CabinetEditChildFragment() {

    companion object {
        private const val MAX_CHILD_AGE = 16
    }

    private var appBar: AppBarLayout? = null
    private var title: TextView? = null
    private var toolbar: DmToolbarView? = null
    private var name: InputItemView? = null
    private var birthday: InputItemView? = null
    private var genderSwitch: InputSwitchItemView? = null
    private var button: BigButtItemView? = null
    private var delete: TextView? = null

    override val viewModel: CabinetEditChildViewModel by viewModels()

    /**
     * Sends back presses to the view model instead of the default pop. It is registered per view
     * and enabled only while the fragment is resumed.
     */
    private val onBackPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.handleBackPressed()
        }
    }

    override val defaultWindowBackground: Int
        get() = R.color.colorWhite

    override val layoutId: Int?
        get() = R.layout.fragment_cabinet_edit_child

    override val screenName: Analytics.ScreenName?
        get() = Analytics.ScreenName.CabinetEditChild

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only when arguments exist. It sits in onCreate, so recreating the view does not
        // restart the view model.
        arguments?.let { viewModel.start(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        observeData()
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so
        // onViewCreated can add it again without duplicates.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressCallback)
    }

    override fun onDestroyView() {
        // The view references are cleared because the fragment can outlive its view.
        super.onDestroyView()
        appBar = null
        title = null
        toolbar = null
        name = null
        button = null
        birthday = null
        delete = null
        genderSwitch = null
    }

    override fun onResume() {
        super.onResume()
        // Back handling is on only while resumed, so a paused fragment does not swallow back
        // presses.
        onBackPressCallback.isEnabled = true
    }

    override fun onPause() {
        super.onPause()
        onBackPressCallback.isEnabled = false
    }

    private fun initViews(view: View) {
        appBar = view.findViewById(R.id.cabinet_edit_child_appbar_layout)
        title = view.findViewById(R.id.cabinet_edit_child_title)
        toolbar = view.findViewById(R.id.cabinet_edit_child_toolbar)
        name = view.findViewById(R.id.cabinet_edit_child_name)
        button = view.findViewById(R.id.cabinet_save_child_button)
        birthday = view.findViewById(R.id.cabinet_edit_child_birthday)
        delete = view.findViewById(R.id.cabinet_remove_child_button)
        genderSwitch = view.findViewById(R.id.cabinet_edit_child_gender_switch)
        // Links the toolbar and title to the app bar's scroll offset.
        appBar?.initOffsetListener(toolbar, title)
        delete?.onClick {
            showDeleteDialog()
        }

    }

    private fun observeData() {
        with(viewModel) {
            observe(toolbarState) { state ->
                state?.let { toolbar?.bindState(it) }
            }
            // The save button is hidden whenever the state is null and shown with the new state
            // otherwise.
            observe(saveButtonState) { state ->
                button?.isVisible = state != null
                state?.let { button?.bindState(it) }
            }
            observe(genderSwitchState) { state ->
                state?.let { genderSwitch?.bindState(it) }
            }
            observe(nameState) { state ->
                state?.let { name?.bindState(it) }
            }
            observe(birthdayState) { state ->
                state?.let { birthday?.bindState(it) }
            }
            // The emitted value is a Calendar holding the current birthday, and null emissions
            // open nothing.
            observe(showBirthdayPicker) { microtime ->
                microtime?.let { showBirthdayPicker(it) }
            }
                observe(isDeleteButtonVisible) {
                // Only an exact true shows the delete text, while false or null hide it.
                delete?.isVisible = it == true
            }
            observeEvent(showExitDialog) {
                showExitDialog()
            }
        }
    }

    private fun showBirthdayPicker(birthdayCalendar: Calendar) {
        // No picker opens while a request is in progress. Focus leaves the name field before the
        // dialog appears.
        if (!viewModel.requestState.isProgress) {
            name?.clearFocus()
            showDatePickerDialog(
                birthdayCalendar,
                { datePicker ->
                    initAgeConstraints(datePicker, birthdayCalendar)
                },
                { year, month, dayOfMonth ->
                    viewModel.setBirthday(year, month, dayOfMonth)
                },
            )
        }
    }

    private fun initAgeConstraints(datePicker: DatePicker, birthdayCalendar: Calendar) {
        val currentDate = Date()
        datePicker.maxDate = currentDate.time
        val ruLocale = Locale("ru", "RU")
        // The Russian locale is used for the calendar only if the device lists it, otherwise the
        // default locale is used.
        val minDateCalendar =
            Calendar.getInstance(Locale.getAvailableLocales().firstOrNull { it == ruLocale } ?: Locale.getDefault())
                .apply {
                    this.time = currentDate
                    // Subtracting MAX_CHILD_AGE + 1 = 17 years and adding one day makes the
                    // earliest pick the day after the date 17 years ago. That allows children up
                    // to 16 but not yet 17. The latest date is today.
                    add(Calendar.YEAR, -(MAX_CHILD_AGE + 1))
                    add(Calendar.DAY_OF_YEAR, 1)
                }
        // If the stored birthday is already before that bound, the minimum drops to it so the
        // current value stays selectable.
        datePicker.minDate = minOf(minDateCalendar.timeInMillis, birthdayCalendar.timeInMillis)
    }

    private fun showDeleteDialog() {
        // Only the positive choice deletes the child, and dismissing the dialog does nothing.
        showYesNoDialog(
            themeResId = ru.melvilor.dmbonus.ui.R.style.AlertDialogTheme,
            message = ru.melvilor.dmbonus.ui.R.string.cabinet_edit_child_delete_message,
            positiveText = ru.melvilor.dmbonus.ui.R.string.cabinet_edit_child_delete_positive,
            negativeText = ru.melvilor.dmbonus.ui.R.string.cabinet_edit_child_delete_negative,
            positiveHandled = {
                viewModel.deleteChild()
            },
        )
    }

    private fun showExitDialog() {
        // Choosing yes saves the changes and no pops the screen without saving.
        showYesNoDialog(
            themeResId = ru.melvilor.dmbonus.ui.R.style.AlertDialogTheme,
            message = ru.melvilor.dmbonus.ui.R.string.save_changes_question,
            positiveHandled = {
                viewModel.saveChild()
            },
            negativeHandled = {
                viewModel.pop()
            }
        )
    }
}
