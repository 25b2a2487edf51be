/*
 * Forwards the Date under "WORKS_END_DATE" in each observed Bundle to updateStubs, passing null
 * when absent or not a Date.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.presentation

import android.os.Bundle
import androidx.lifecycle.Observer
import java.util.Date

internal class WorksEndDateObserver(
    private val viewModel: UnavailabilityViewModel
) : Observer<Bundle> {

    override fun onChanged(bundle: Bundle) {
        viewModel.updateStubs(bundle.getSerializable("WORKS_END_DATE") as? Date)
    }
}
