package ru.melvilor.dmbonus.data.chat;

import ru.melvilor.dmbonus.model.chat.ChatEvent;
import ru.webim.android.sdk.MessageTracker;

/**
 * Turns each SDK sync notification into a MESSAGE_SYNCHED chat model, marked synched, with all other fields null.
 */
public final class ChatSyncListener implements MessageTracker.MessagesSyncedListener {

    public final WebimChatRepository repository;

    public ChatSyncListener(WebimChatRepository webimChatRepository) {
        this.repository = webimChatRepository;
    }

    @Override
    public final void messagesSynced() {
        WebimChatRepository webimChatRepository = this.repository;
        ChatModelFactory chatModelMapper = webimChatRepository.chatModelMapper;
        webimChatRepository.chatEventEmitMessage(chatModelMapper.createChatModel(ChatEvent.MESSAGE_SYNCHED, null, null, null, null, true, null, null));
    }
}
