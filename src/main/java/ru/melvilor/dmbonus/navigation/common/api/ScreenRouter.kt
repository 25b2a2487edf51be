package ru.melvilor.dmbonus.navigation.common.api

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment

/**
 * Shows screens over the whole activity (the overlay container): technical works, a blocked user.
 */
interface ScreenRouter {
    /**
     * Adds the fragment only when the overlay is empty; true when it was added.
     */
    fun showOverlayFragmentIfAbsent(fragment: BaseScreenFragment, fragmentTag: String): Boolean
    fun addOverlayFragment(fragment: BaseScreenFragment, fragmentTag: String)

    /** Removes the overlay fragment with this tag. */
    fun handleLink(fragmentTag: String)
}
