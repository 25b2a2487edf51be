/*
 * Kotlin no-argument function that pops the chat view model's navigator on each call and returns
 * Unit, as Kotlin callers expect.
 */
package ru.melvilor.dmbonus.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatBackNavigationAction implements Function0 {
    public final ChatViewModel viewModel;

    public ChatBackNavigationAction(ChatViewModel chatViewModel) {
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invoke() {
        // Static read that makes sure ChatViewModel is initialized
        int i2 = ChatViewModel.INIT_MARKER;
        this.viewModel.navigator.pop();
        return Unit.INSTANCE;
    }
}
