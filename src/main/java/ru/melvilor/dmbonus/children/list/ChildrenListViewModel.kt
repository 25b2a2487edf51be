/*
 * Registers one ChildListViewModel delegate with DelegatingViewModel; on start it records the
 * analytics source from the arguments, then launches the list load in the delegate's scope.
 */
package ru.melvilor.dmbonus.children.list

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.children.list.delegate.ChildListLoadLambda
import ru.melvilor.dmbonus.children.list.delegate.ChildListViewModel

class ChildrenListViewModel(
    cabinetChildrenDelegate: ChildListViewModel,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    val delegate: ChildListViewModel = cabinetChildrenDelegate

    init {
        initDelegates(cabinetChildrenDelegate)
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // ARG_VIEW_FROM is read as an ordinal of Analytics.AccountSource, and a negative value
        // such as -1 maps to NONE; getInt returns 0 for a missing key, which selects the first
        // constant.
        delegate.analyticsSource =
            if (arguments.getInt("ARG_VIEW_FROM") >= 0) Analytics.AccountSource.values()[arguments.getInt("ARG_VIEW_FROM")] else Analytics.AccountSource.NONE

        // ChildListLoadLambda is the coroutine body, so loading runs in the delegate's own scope.
        delegate.getDelegateScope().launch(block = ChildListLoadLambda(delegate))
    }
}
