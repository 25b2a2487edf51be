package ru.melvilor.dmbonus.reviews.presentation.myquestions.myanswers

import androidx.lifecycle.Observer

/**
 * Accepts every question id and ignores it, with no state kept.
 */
class WriteQuestionObserver : Observer<String> {

    override fun onChanged(writeQuestionWithMyAnswerId: String) {
        // The event is received but needs no handling here.
    }
}
