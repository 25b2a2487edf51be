package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.launch

// Starts loading the categories block in the delegate's scope.
internal class LaunchRefAction(
    private val receiver: CategoriesBlockDelegate,
) : () -> Unit {

    override operator fun invoke() {
        // Returns at once; loading runs in delegateScope and stops if that scope is cancelled.
        receiver.delegateScope.launch { CategoryBlockLoadLambda(receiver)() }
    }
}
