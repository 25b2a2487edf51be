/*
 * View click handler that ignores the clicked view and passes the tag captured at construction to
 * linkHandler.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import android.view.View

internal class ClickTagListener(private val presenter: CabinetMainViewModel, private val tag: String) : (View) -> Unit {
    override operator fun invoke(view: View) {
        presenter.linkHandler.handle(tag)
    }
}
