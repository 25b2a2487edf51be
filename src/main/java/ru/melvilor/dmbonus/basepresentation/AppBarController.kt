/*
 * Lets a host reset its app bar or hand out its layout, which may be null.
 */
package ru.melvilor.dmbonus.basepresentation

import com.google.android.material.appbar.AppBarLayout

interface AppBarController {
    fun resetAppBar()
    fun getAppBarLayout(): AppBarLayout?
}
