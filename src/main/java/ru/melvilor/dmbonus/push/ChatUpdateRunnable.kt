/*
 * Asks the chat repository held by the given messaging service to update each time it runs.
 */
package ru.melvilor.dmbonus.push

class ChatUpdateRunnable(val service: FirebaseMessagingServiceImpl) : Runnable {
    override fun run() {
        service.chatRepository.chatRepository.update()
    }
}
