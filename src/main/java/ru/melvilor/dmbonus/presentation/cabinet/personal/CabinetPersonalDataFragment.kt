/*
 * Shows the personal-data editing screen: the view model supplies request, toolbar, list,
 * save-button and birthday states, and this fragment binds each one to its view as it arrives.
 * View references are filled in initViews before observeData starts, so the observers find live
 * views, and all of them are set to null again in onDestroyView. A keyboard listener hides the
 * save button while the keyboard is open and recomputes the list's bottom padding. Back presses,
 * the exit dialog and the birthday picker all send the user's choice back to the view model.
 */
package ru.melvilor.dmbonus.presentation.cabinet.personal

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ext.KeyboardUtils
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.showDatePickerDialog
import ru.melvilor.dmbonus.ui.showYesNoDialog
import ru.melvilor.dmbonus.zoo.R
import utils.KeyboardObserver
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.ext.observeAction
import ru.melvilor.dmbonus.analytics.Analytics
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class CabinetPersonalDataFragment : Hilt_CabinetPersonalDataFragment() {

    override val defaultWindowBackground = R.color.colorWhite

    override val viewModel: CabinetPersonalDataViewModel by viewModels()

    /**
     * The button is restored only if saveButtonState holds a value. Padding is recomputed after
     * the visibility changes because bindListPadding reads that visibility.
     */
    private val keyboardObserver = object : KeyboardObserver.KeyboardListener {
        override fun onKeyboardOpened(keyboardHeight: Int) {
            button?.hide()
            bindListPadding()
        }

        override fun onKeyboardClosed() {
            button?.visibility = if (viewModel.saveButtonState.value != null) View.VISIBLE else View.GONE
            bindListPadding()
        }
    }

    private fun bindListPadding() {
        recycler?.let {
            // Reserves 64dp at the bottom only while the save button is visible, and 0 otherwise;
            // left, top and right padding are kept.
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, if (button?.isVisible == true) dp(64f) else 0)
        }
    }

    /**
     * The allowed range runs from the first day of the year MAX_AGE years ago to the same day
     * MIN_AGE years ago. It is then widened to include the current birthday, so a stored birthday
     * only 10 years back raises maxDate to that birthday instead of 18 years back.
     */
    private fun initAgeConstraints(datePicker: DatePicker, birthdayCalendar: Calendar) {
        // max birthday date
        val date = Date()
        datePicker.maxDate = date.time

        // min birthday date, calculated with the Russian locale if it is available
        val ruLocale = Locale("ru", "RU")
        // Uses the Russian locale when the device offers it and the default locale otherwise.
        // Setting DAY_OF_YEAR to 1 moves the date to January 1 of that year.
        val instance = Calendar.getInstance(Locale.getAvailableLocales().firstOrNull { it == ruLocale } ?: Locale.getDefault()).apply {
            time = date
            add(Calendar.YEAR, -MAX_AGE)
            set(Calendar.DAY_OF_YEAR, 1)
        }
        val minBirthdayDate = instance.timeInMillis

        val ruLocale1 = Locale("ru", "RU")
        val instance1 = Calendar.getInstance(Locale.getAvailableLocales().firstOrNull { it == ruLocale1 } ?: Locale.getDefault()).apply {
            time = date
            add(Calendar.YEAR, -MIN_AGE)
        }
        val maxBirthdayDate = instance1.timeInMillis

        // min and max keep the existing birthday selectable even when it lies outside the age
        // window.
        datePicker.minDate = min(minBirthdayDate, birthdayCalendar.timeInMillis)
        datePicker.maxDate = max(maxBirthdayDate, birthdayCalendar.timeInMillis)
    }

    private var appBar: AppBarLayout? = null
    private var title: TextView? = null
    private var toolbar: DmToolbarView? = null
    private var recycler: RecyclerView? = null
    private var button: BigButtItemView? = null
    private var bigProgressError: BigProgressErrorView? = null

    private var recyclerPagedProgress: RecyclerPagedProgress? = null
    private var pagedAdapter: RecyclerAdapter? = null

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.CabinetPersonalData

    override fun getLayoutId() = R.layout.fragment_cabinet_personal_data

    /**
     * KeyboardObserver is used through static calls, so the listener must be removed here;
     * otherwise it keeps calling into this fragment after its views are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardObserver.removeListener(keyboardObserver)
        appBar = null
        title = null
        toolbar = null
        recycler = null
        button = null
        bigProgressError = null
        recyclerPagedProgress = null
        pagedAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments must reach the view model before load() runs. Views must exist before
        // observeData() binds state to them.
        KeyboardObserver.addListener(keyboardObserver)
        viewModel.arguments = arguments
        viewModel.load()
        KeyboardUtils.hideKeyboard(this)

        initViews(view)
        observeData()

        // Tied to viewLifecycleOwner, so the callback is removed together with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressCallback)
    }

    private fun initViews(view: View) {
        appBar = view.findViewById(R.id.cabinet_personal_data_appbar_layout)
        title = view.findViewById(R.id.cabinet_personal_data_title)
        toolbar = view.findViewById(R.id.cabinet_personal_data_toolbar)
        recycler = view.findViewById(R.id.cabinet_personal_data_recycler)
        button = view.findViewById(R.id.cabinet_personal_data_save_button)
        bigProgressError = view.findViewById(R.id.cabinet_personal_data_big_error)

        appBar?.initOffsetListener(toolbar, title)

        recycler?.let {
            pagedAdapter = RecyclerAdapter()
            it.adapter = pagedAdapter
            it.itemAnimator = null
            it.addItemDecoration(CabinetPersonalDataItemDecoration(it.context))
            it.layoutManager = LinearLayoutManager(it.context)
        }
        recyclerPagedProgress = RecyclerPagedProgress(recycler = recycler, bigProgressError = bigProgressError)
    }

    @SuppressLint("SetTextI18n")
    private fun observeData() {
        observe(viewModel.requestState) {
            it?.let { recyclerPagedProgress?.bindState(it) }
        }

        observe(viewModel.toolbarState) {
            it?.let { toolbar?.bindState(it) }
        }

        observe(viewModel.listState) {
            it?.let { pagedAdapter?.bindState(it) }
        }

        observe(viewModel.saveButtonState) {
            // A keyboard height above minHeight counts as an open keyboard, which matches the
            // hiding done in keyboardObserver.
            button?.visibility = if (it == null || KeyboardObserver.keyboardHeight > KeyboardObserver.minHeight) View.GONE else View.VISIBLE
            it?.let { button?.bindState(it) }

            bindListPadding()
        }

        observe(viewModel.showBirthdayPicker) { calendar ->
            calendar?.let { showBirthdayPicker(it) }
        }

        observeAction(viewModel.showExitDialog) {
            showExitDialog()
        }

        observeAction(viewModel.hideKeyboard) {
            KeyboardUtils.hideKeyboard(this)
        }
    }

    private fun showBirthdayPicker(birthdayCalendar: Calendar) {
        // The first callback gets the dialog's DatePicker and applies the age limits. The second
        // passes the chosen year, month and day to the view model.
        showDatePickerDialog(birthdayCalendar,
            {
                initAgeConstraints(it, birthdayCalendar)
            },
            { year, month, dayOfMonth ->
                viewModel.setBirthday(year, month, dayOfMonth)
            }
        )
    }

    private fun showExitDialog() {
        showYesNoDialog(
            ru.melvilor.dmbonus.ui.R.style.AlertDialogTheme,
            ru.melvilor.dmbonus.ui.R.string.save_changes_question,
            onYes = { viewModel.saveUser(true) },
            onNo = { viewModel.pop() }
        )
    }

    /**
     * Enabled from the start, so every back press goes to the view model while the view exists.
     */
    private val onBackPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.handleBackPressed()
        }
    }

    companion object {
        /**
         * These age bounds, in years, are read only by initAgeConstraints.
         */
        private const val MIN_AGE = 18
        private const val MAX_AGE = 100
    }
}
