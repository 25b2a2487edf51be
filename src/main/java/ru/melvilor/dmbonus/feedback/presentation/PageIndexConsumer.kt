/*
 * Stores each emitted Int as the view model's unread message count, then rebuilds its items; a
 * non-Int value throws.
 */
package ru.melvilor.dmbonus.feedback.presentation

import io.reactivex.rxjava3.functions.Consumer

class PageIndexConsumer<T : Any>(private val viewModel: FeedbackViewModel) : Consumer<T> {
    override fun accept(t: T) {
        this.viewModel.numberUnreadMessages = (t as Int)
        this.viewModel.buildItems()
    }
}
