package ru.melvilor.dmbonus.reviews.presentation.myquestions.questions

import androidx.lifecycle.Observer

/**
 * Ids published under the write-question key reach this observer and are dropped.
 */
class WriteQuestionIdObserver : Observer<String> {
    override fun onChanged(writeQuestionId: String) {
        // The received id is not used here.
    }
}
