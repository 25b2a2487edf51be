/*
 * Callback that forwards an id and a date to viewModel.onWebAuthResult, together with the source
 * fixed at construction.
 */
package ru.melvilor.dmbonus

class DateSelectionHandler(
    private val activity: MainActivity,
    private val source: String
) : Function2<String, String, Unit> {

    override fun invoke(id: String, date: String) {
        activity.viewModel.onWebAuthResult(id, date, source)
    }
}
