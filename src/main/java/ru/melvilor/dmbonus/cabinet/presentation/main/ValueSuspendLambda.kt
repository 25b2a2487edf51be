/*
 * Suspending callback that sets pendingCount to 1 when the value is exactly zero.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

class ValueSuspendLambda(
    private val viewModel: CabinetMainViewModel
) {

    suspend operator fun invoke(
        value: Int?
    ) {
        // A null value is not equal to zero, so null, like any non-zero value, resets pendingCount
        // to null.
        viewModel.pendingCount = if (value == 0) 1 else null
    }
}
