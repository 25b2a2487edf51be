/*
 * Pushes each list of latest messages returned by the Webim tracker into the given BehaviorSubject
 * as its newest value.
 */
package ru.melvilor.dmbonus.data.chat

import ru.webim.android.sdk.Message
import ru.webim.android.sdk.MessageTracker

internal class LatestMessagesReceiver(private val subject: io.reactivex.rxjava3.subjects.BehaviorSubject<List<Message>>) : MessageTracker.GetMessagesCallback {
    override fun receive(messages: List<Message>) = subject.onNext(messages)
}
