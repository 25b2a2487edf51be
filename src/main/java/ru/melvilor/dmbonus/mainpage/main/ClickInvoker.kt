/*
 * Forwards each click to the action holder's title handler, passing along the holder's own button.
 */
package ru.melvilor.dmbonus.mainpage.main

import android.view.View

internal class ClickInvoker(private val clickAction: MainPageViewModel.MainPageActionHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        clickAction.onTitleClick(clickAction.button)
    }
}
