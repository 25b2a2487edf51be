/*
 * When run, asks the view model to show its bottom padding.
 */
package ru.melvilor.dmbonus.basemaps.container

class ViewModelRunnable(private val owner: SelectDeliveryFragment) : Runnable{
    override fun run() = owner.viewModel.setBottomPadding(showPadding = true)
}
