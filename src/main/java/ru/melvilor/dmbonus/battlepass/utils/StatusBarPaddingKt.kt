/*
 * Extension that sets a fragment view's top padding to the window's status bar inset, falling back
 * through orZeroInt when there is no activity or window.
 */
package ru.melvilor.dmbonus.battlepass.utils

import android.view.ViewGroup
import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setPaddingOrKeep
import ru.melvilor.dmbonus.ui.getStatusBarSystemInset

fun BaseScreenFragment.applyStatusBarPadding(view: ViewGroup) {
    val statusBarPadding = activity?.window?.getStatusBarSystemInset().orZeroInt()
    view.setPaddingOrKeep(top = statusBarPadding)
}
