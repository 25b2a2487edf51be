/*
 * Collects a flow of calendars while the lifecycle owner is at least in the given state, and shows
 * a Material date picker on the fragment for each non-null value.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.cartchooserecipient.presentation.CallbackDispatcher
import ru.melvilor.dmbonus.ui.showMaterialDatePicker
import ru.melvilor.dmbonus.zoo.R

class DatePickerCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val dateFlow: Flow<Calendar?>,
    private val fragment: PersonalDataFragment,
) {

    /**
     * repeatOnLifecycle suspends until the owner is destroyed. It cancels collection when the
     * owner drops below state and starts a new collection when it returns.
     */
    suspend fun collect() = lifecycleOwner.repeatOnLifecycle(state) {
        dateFlow.collect { calendar ->
            if (calendar != null) {
                // Null emissions are skipped. Each shown picker gets a new DatePickerCallback and
                // a new CallbackDispatcher.
                fragment.showMaterialDatePicker(
                    calendar,
                    100,
                    18,
                    fragment.getString(R.string.cabinet_personal_data_date_picker_text),
                    DatePickerCallback(),
                    CallbackDispatcher(fragment, 1),
                )
            }
        }
    }
}
