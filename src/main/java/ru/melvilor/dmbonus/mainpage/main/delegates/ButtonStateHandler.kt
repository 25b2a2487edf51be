package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.uikit.button.ButtonItem

/** On button click launches [ReviewsLoader] in the delegate's scope. */
internal class ButtonStateHandler(private val receiver: PendingReviewsDelegate) {
    operator fun invoke(state: ButtonItem.State) {
        // The state is unused; every click starts its own ReviewsLoader coroutine in
        // receiver.scope.
        receiver.scope.launch {
            ReviewsLoader(receiver)()
        }
    }
}
