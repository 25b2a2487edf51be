/*
 * Shows a full-screen bottom sheet form whose rows come from the view model as a list rendered by
 * a generic recycler adapter. After the view is created, three coroutines collect the view model's
 * progress, form and alert flows while the view is at least STARTED. The alert flow opens a date
 * picker. The picked date is formatted into the field's text, the view model rebuilds the form
 * state, and the adapter then re-renders it. View references live only between onViewCreated and
 * onDestroyView.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isGone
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

/**
 * Экран формы записи на оказание услуг
 * */
class ServicesFormBottomSheetFragment :
    BaseBottomSheetFragment() {
    override val layoutId = R.layout.fragment_form_bottom_sheet

    override val viewModel: ServicesFormBottomSheetViewModel by viewModels()

    override val isExpanded = true

    override val screenName = Analytics.ScreenName.ServicesFormBottomSheetFragment

    /**
     * Nullable view references, filled in onViewCreated and cleared in onDestroyView.
     */
    private var progressView: BigProgressErrorView? = null

    private var recyclerView: RecyclerView? = null

    private var closeButton: ImageView? = null

    private var adapter: RecyclerAdapter? = null

    override val isFullHeight = false

    /**
     * The fragment can outlive its view, so the view references are dropped here to avoid holding
     * a destroyed hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        progressView = null
        recyclerView = null
        closeButton = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including after the view is recreated, not just once per
        // fragment.
        viewModel.start()
        // The base sheet's own drag handle, title, close and bottom areas are hidden; this layout
        // supplies its own close button.
        dragger.isGone = true
        titleBar.isGone = true
        close.isGone = true
        bottomContainer.isGone = true
        progressView = view.findViewById(R.id.fragment_form_bottom_sheet_progress)
        recyclerView = view.findViewById(R.id.fragment_form_bottom_sheet_recycler)
        closeButton = view.findViewById(R.id.fragment_form_bottom_sheet_close)

        adapter = RecyclerAdapter()
        recyclerView?.adapter = adapter

        closeButton?.setOnClickListener {
            dismiss()
        }

        // repeatOnLifecycle cancels the collection below STARTED and restarts it when the view
        // returns to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.progressState.collect {
                    progressView?.bindState(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.formState.collect { bindState ->
                    bindState?.let { state ->
                        adapter?.bindState(state.items)
                        // The four padding values a, b, c and d map in order to setPadding's left,
                        // top, right and bottom, converted from dp to pixels.
                        recyclerView?.setPadding(
                            dpToPx(state.paddings.a),
                            dpToPx(state.paddings.b),
                            dpToPx(state.paddings.c),
                            dpToPx(state.paddings.d)
                        )
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.alertState.collect { state ->
                    state?.let {
                        showDatePickerDialog(
                            this@ServicesFormBottomSheetFragment,
                            state.calendar,
                            { picker -> state.onPickerCreated?.invoke(picker, state.calendar) },
                            { year, month, dayOfMonth ->
                                val value = state.fieldValue
                                // If the field has no format, the picked date is ignored and the
                                // form is not rebuilt.
                                if (!value.field.format.isNullOrEmpty()) {
                                    val ruLocale = Locale("ru", "RU")
                                    // Uses the ru_RU locale if the device offers it, otherwise the
                                    // default locale.
                                    val formatted = Locale.getAvailableLocales()
                                        .firstOrNull { it == ruLocale }
                                        ?: Locale.getDefault()

                                    val calendar = Calendar.getInstance(formatted)
                                    // Calendar months are zero-based, so 0 means January; the time
                                    // of day keeps the current time.
                                    calendar.set(year, month, dayOfMonth)

                                    val date = calendar.time
                                    var sourceDate: String? = null

                                    try {
                                        sourceDate = viewModel.formMapper.dateFormat.format(date)
                                    } catch (e: Exception) {
                                        // a date that cannot be formatted leaves the field unchanged
                                    }

                                    sourceDate?.let { date ->
                                        value.text = date
                                        // Marks the field as edited so the rebuilt state can tell
                                        // it apart from the original value.
                                        value.isChanged = true
                                    }
                                    viewModel.buildUiState()
                                }
                            })
                        // Clearing the alert right after showing the picker stops a restarted
                        // collection from opening the same dialog again.
                        viewModel.mutableAlertState.value = null
                    }
                }
            }
        }
    }
}
