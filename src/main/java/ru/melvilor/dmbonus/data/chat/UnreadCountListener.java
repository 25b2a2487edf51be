/*
 * Copies the SDK's unread-by-visitor message count into the repository, pushing the same boxed
 * value first to the Rx subject and then to the coroutine state flow.
 */
package ru.melvilor.dmbonus.data.chat;


import ru.webim.android.sdk.MessageStream;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class UnreadCountListener implements MessageStream.UnreadByVisitorMessageCountChangeListener {

    public final WebimChatRepository repository;

    public UnreadCountListener(WebimChatRepository webimChatRepository) {
        this.repository = webimChatRepository;
    }

    @Override
    public final void onUnreadByVisitorMessageCountChanged(int unreadCount) {
        WebimChatRepository webimChatRepository = this.repository;
        webimChatRepository.unreadCountSubject.onNext(Integer.valueOf(unreadCount));
        MutableStateFlow unreadCountFlow = webimChatRepository.unreadCountFlow;
        Integer num = Integer.valueOf(unreadCount);
        // Throws NullPointerException here if the flow field is null, after the subject has
        // already received the count.
        unreadCountFlow.getClass();
        unreadCountFlow.setValue(num);
    }
}
