package ru.melvilor.dmbonus.data.chat;

import ru.melvilor.dmbonus.model.chat.ChatEvent;
import ru.webim.android.sdk.MessageTracker;

/**
 * Turns each SDK sync notification into a MESSAGE_SYNCHED chat model with all other fields null.
 */
public final class ChatSyncListener implements MessageTracker.MessagesSyncedListener {

    public final WebimChatRepository repository;

    public ChatSyncListener(WebimChatRepository webimChatRepository) {
        this.repository = webimChatRepository;
    }

    @Override
    public final void messagesSynced() {
        WebimChatRepository webimChatRepository = this.repository;
        ChatModelMapper chatModelMapper = webimChatRepository.chatModelMapper;
        webimChatRepository.emitMessage(ChatModelMapper.createChatModel(chatModelMapper, ChatEvent.MESSAGE_SYNCHED, null, null, null, null, null, null, 478));
    }
}
