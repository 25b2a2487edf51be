/*
 * Subscribes a ChatSessionStateConsumer to the repository's chat state stream and returns the
 * Disposable, which the caller holds and disposes.
 */
package ru.melvilor.dmbonus.chat

import io.reactivex.rxjava3.disposables.Disposable
import ru.melvilor.dmbonus.ext.applyIoToMain

class ChatSessionSubscriber(private val viewModel: ChatViewModel) : () -> Disposable {
    override fun invoke(): Disposable = viewModel.chatInteractor.chatRepository.getChatStateSubject()
        .applyIoToMain()
        .subscribe(ChatSessionStateConsumer(viewModel))
}
