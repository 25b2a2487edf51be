/*
 * Function object that returns a ViewParent's own parent, or null.
 */
package ru.melvilor.dmbonus.ext

import android.view.ViewParent

class ViewParentGetter : (ViewParent) -> ViewParent? {

    override operator fun invoke(viewParent: ViewParent): ViewParent? = viewParent.parent
}
