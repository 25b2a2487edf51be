package ru.melvilor.dmbonus.successpage.presentation.delegate

import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.successpage.presentation.SuccessPageViewModelHolder

abstract class SuccessPageBaseDelegate : BaseDelegate() {

    /**
     * Null until assigned, so callers reach the other delegates through it with safe calls.
     */
    var presenter: SuccessPageViewModelHolder? = null

    override fun onStop() {}

    open fun onStart() {}
}
