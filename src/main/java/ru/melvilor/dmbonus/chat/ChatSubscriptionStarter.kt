/*
 * Fetches the current user once through a Single, sends success to UserSelfConsumer and failure to
 * ChatErrorConsumer, and returns the Disposable.
 */
package ru.melvilor.dmbonus.chat

import io.reactivex.rxjava3.disposables.Disposable
import ru.melvilor.dmbonus.ext.applyIoToMainSingle

class ChatSubscriptionStarter(private val viewModel: ChatViewModel) : () -> Disposable {
    override fun invoke(): Disposable = viewModel.chatInteractor.userRepository.getUserSelfSingle()
        .applyIoToMainSingle()
        .subscribe(UserSelfConsumer<Any>(viewModel), ChatErrorConsumer(viewModel))
}
