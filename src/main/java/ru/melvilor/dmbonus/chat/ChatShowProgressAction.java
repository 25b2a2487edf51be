/*
 * No-argument Kotlin function that sets the view model's progressVisible value to true and returns
 * Unit.
 */
package ru.melvilor.dmbonus.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatShowProgressAction implements Function0 {
    public final ChatViewModel viewModel;

    public ChatShowProgressAction(ChatViewModel chatViewModel) {
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.progressVisible.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
