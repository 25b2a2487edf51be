package ru.melvilor.dmbonus.successpage.presentation.delegate

import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.successpage.presentation.SuccessPageViewModelHolder

abstract class SuccessPageBaseDelegate : BaseDelegate() {

    /**
     * Null until assigned, so callers reach the other delegates through it with safe calls.
     */
    var presenter: SuccessPageViewModelHolder? = null

    /** The page view model sets the shared reference under this name; it is [presenter]. */
    var parent: SuccessPageViewModelHolder?
        get() = presenter
        set(value) { presenter = value }

    override fun onStop() {}

    open fun onStart() {}

    /** Called once the page view model has set [parent]. */
    open fun onParentAttached() {}
}
