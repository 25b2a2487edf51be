/*
 * Shows messages one by one with timed pauses, holding isTyping true throughout so no restart
 * fires mid-sequence.
 */
package ru.melvilor.dmbonus.chatonboarding.presentaton

import kotlinx.coroutines.delay

suspend fun typeMessagesSequence(viewModel: ChatOnboardingViewModel, messages: List<String>) {
    viewModel.isTyping.value = true
    delay(100L)
    // A 10-character message waits 600 + 700 = 1300 ms; 50 characters wait 2700 ms.
    messages.forEachIndexed { index, onboardingScreenModel ->
        viewModel.currentMessage.value = Pair(onboardingScreenModel, index)
        // Longer messages stay on screen longer
        delay((onboardingScreenModel.length * 40L).coerceAtLeast(600) + 700L)
    }
    delay(1000L)
    viewModel.isTyping.value = false
}
