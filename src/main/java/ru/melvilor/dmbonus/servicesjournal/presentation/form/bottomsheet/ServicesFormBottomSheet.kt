/*
 * Shows a bottom sheet form whose content is driven by ServicesFormViewModel: the base sheet's
 * dragger, title bar, close button and bottom container are hidden, and a RecyclerView with its
 * own close icon and progress/error view takes over. onViewCreated starts the view model, then
 * collects three of its flows while the view is at least STARTED. Request state drives the
 * progress/error view, and non-null form state rebinds the adapter and the recycler padding. A
 * date picker value opens a date dialog; the chosen date is formatted into the field and the items
 * are rebuilt.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.showDatePickerDialog
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

class ServicesFormBottomSheet : FormBottomSheetBaseFragment() {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.ServicesFormBottomSheetFragment

    override val extraLayoutRes: Int
        get() = R.layout.fragment_form_bottom_sheet

    override val isDeepDiscountScreen: Boolean
        get() = true
    override val isBrowserPageScreen: Boolean
        get() = false

    /**
     * These view references are set in onViewCreated and cleared in onDestroyView, so they are
     * only non-null while a view exists.
     */
    private var progressErrorView: BigProgressErrorView? = null
    private var recyclerView: RecyclerView? = null
    private var closeIcon: ImageView? = null
    private var recyclerAdapter: RecyclerAdapter? = null

    val viewModel: ServicesFormViewModel by viewModels()

    /**
     * Dropping the references keeps the fragment from holding the destroyed view hierarchy across
     * a view recreation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        progressErrorView = null
        recyclerView = null
        closeIcon = null
        recyclerAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, including after a recreation, before any collector is
        // attached.
        viewModel.start()

        dragger?.visibility = View.GONE
        titleBar?.visibility = View.GONE
        closeButton?.visibility = View.GONE
        bottomContainer?.visibility = View.GONE

        progressErrorView = view.findViewById(R.id.fragment_form_bottom_sheet_progress)
        recyclerView = view.findViewById(R.id.fragment_form_bottom_sheet_recycler)
        closeIcon = view.findViewById(R.id.fragment_form_bottom_sheet_close)

        recyclerAdapter = RecyclerAdapter()

        recyclerView?.adapter = recyclerAdapter
        closeIcon?.setOnClickListener(FormBottomSheetBackListener(this))

        val requestState = viewModel.requestState
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                // Collection stops when the view drops below STARTED and starts again when it
                // returns, so hidden views are not updated.
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    requestState.collect {
                        progressErrorView?.bindState(it)
                    }
                }
            }
        }

        val formUiState = viewModel.formUiState
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    formUiState.collect {
                        // A null state leaves the adapter and padding as they were.
                        if (it != null) {
                            recyclerAdapter?.bindState(it.recyclerState)
                            val paddings = it.paddings
                            // The paddings are in dp and converted to pixels for setPadding.
                            recyclerView?.setPadding(
                                dpToPx(paddings.left.value),
                                dpToPx(paddings.top.value),
                                dpToPx(paddings.right.value),
                                dpToPx(paddings.bottom.value)
                            )
                        }
                    }
                }
            }
        }

        val datePickerValueFlow = viewModel.datePickerValue
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    datePickerValueFlow.collect { datePickerValue ->
                        datePickerValue?.let {
                            // The second lambda lets the value constrain the picker using its own
                            // calendar; the trailing lambda runs only when a date is chosen.
                            showDatePickerDialog(it.datePickerCalendar, { picker ->
                                it.datePickerConstraints(picker, it.datePickerCalendar)
                            }) { year, month, dayOfMonth ->
                                val fieldValue = it.fieldValue
                                val mask = fieldValue.item.format
                                // Without a format mask the chosen date is ignored and the items
                                // are not rebuilt.
                                if (!mask.isNullOrEmpty()) {
                                    // Prefer the Russian locale when the device provides it
                                    val calendar = Calendar.getInstance(Locale.getAvailableLocales().find { it == Locale("ru", "RU") } ?: Locale.getDefault())
                                    // The picker's month is zero-based like Calendar's, so month 0
                                    // with day 5 sets January 5; the time of day stays at the
                                    // current time.
                                    calendar.set(year, month, dayOfMonth)

                                    // A formatting failure yields null, which leaves the field
                                    // value unchanged, but the items are still rebuilt.
                                    val stringDate = try {
                                        viewModel.formMapper.dateFormat.format(calendar.time)
                                    } catch (e: Exception) {
                                        null
                                    }
                                    if (stringDate != null) {
                                        fieldValue.value = stringDate
                                        fieldValue.maskFilled = true
                                    }

                                    // Rebuilds the items so the list shows the new field value.
                                    viewModel.buildItems()
                                }
                            }
                            // Runs right after the dialog is shown, not after a choice. It clears
                            // the pending value so that a restarted collector does not open the
                            // dialog again for it.
                            viewModel.mutableDatePickerValue.value = null
                        }
                    }
                }
            }
        }
    }

}
