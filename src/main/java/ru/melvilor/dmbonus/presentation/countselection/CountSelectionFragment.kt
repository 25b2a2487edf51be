/*
 * Lets the user pick a count on a NumberPicker and confirm it with the bottom button. onCreate
 * hands the arguments to the view model's start. onCreateView then binds the lateinit views before
 * observing the view model's request, title and picker LiveData, so no observer can touch an
 * unassigned view. While a request is running or has failed, the picker is hidden and the button
 * disabled. Confirming sends the picked value to pushResult and dismisses the fragment.
 */
package ru.melvilor.dmbonus.presentation.countselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.exchanger.Exchanger
import javax.inject.Inject
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItem
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItemView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.ViewUtils
import ru.melvilor.dmbonus.analytics.Analytics

@AndroidEntryPoint
class CountSelectionFragment : Hilt_CountSelectionFragment<CountSelectionViewModel>() {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CountSelection

    @Inject lateinit var exchanger: Exchanger
    override val viewModel: CountSelectionViewModel by viewModels()

    override fun getLayoutId() = R.layout.count_selection_view

    /**
     * Set to true only when the user confirms a value, just before dismiss.
     */
    private var withData = false

    private lateinit var numberPicker: NumberPicker
    private lateinit var progress: ProgressSimpleItemView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, start is not called here, so no title, range or load is set up.
        arguments?.let { viewModel.start(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        numberPicker = view.findViewById(R.id.count_selection_button_picker)
        progress = view.findViewById(R.id.count_selection_progress)

        bottomButton.text = context?.getString(R.string.select)

        ViewUtils.setOnClick(bottomButton) {
            // The numeric value is sent rather than its label, so choosing the delete option
            // pushes 0.
            viewModel.pushResult(numberPicker.value)
            withData = true
            dismiss()
        }

        viewModel.requestState.observe(viewLifecycleOwner) { requestState ->
            // Debug text that is built but never output
            "agdgasgdasdg requestState=$requestState"
            progress.bindState(ProgressSimpleItem.State("progress", requestState = requestState))
            when (requestState) {
                is RequestState.Idle -> {
                    progress.visibility = View.GONE
                    numberPicker.visibility = View.VISIBLE
                    bottomButton.isEnabled = true
                }
                is RequestState.Progress, is RequestState.Error -> {
                    progress.visibility = View.VISIBLE
                    numberPicker.visibility = View.INVISIBLE
                    bottomButton.isEnabled = false
                }
            }
        }
        viewModel.titleState.observe(viewLifecycleOwner) {
            title.text = it
        }
        viewModel.pickerState.observe(viewLifecycleOwner) { pickerState ->
            // Zero is shown as the delete option
            val values = (pickerState.from..pickerState.to).map {
                if (it == 0) requireContext().getString(ru.melvilor.dmbonus.ui.R.string.delete) else it.toString()
            }.toTypedArray()
            numberPicker.wrapSelectorWheel = true
            // Labels line up with values by index, so label i stands for from + i; for example, a
            // range of 0 to 3 gives the delete label, then 1, 2 and 3.
            numberPicker.minValue = pickerState.from
            numberPicker.maxValue = pickerState.to
            numberPicker.displayedValues = values
            // The initial value is clamped into the range: initial 8 with range 0..5 becomes 5,
            // and initial 0 with range 1..5 becomes 1.
            var initial = pickerState.initial
            if (initial > pickerState.to) {
                initial = pickerState.to
            }
            if (initial < pickerState.from) {
                initial = pickerState.from
            }
            numberPicker.value = initial
        }

        return view
    }

}
