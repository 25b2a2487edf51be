/*
 * Observes a Unit stream and, on each change, calls the view model's loadData with false.
 */
package ru.melvilor.dmbonus.mainpage.main

import androidx.lifecycle.Observer

class HideLoadingObserver(
    private val viewModel: MainPageViewModel,
) : Observer<Unit> {

    override fun onChanged(value: Unit) {
        viewModel.loadData(false)
    }
}
