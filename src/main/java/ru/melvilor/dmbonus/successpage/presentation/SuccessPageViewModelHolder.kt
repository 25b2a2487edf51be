/*
 * Wraps a SuccessPageViewModel so other code can hold and read it.
 */
package ru.melvilor.dmbonus.successpage.presentation

class SuccessPageViewModelHolder(
    val viewModel: SuccessPageViewModel,
)
