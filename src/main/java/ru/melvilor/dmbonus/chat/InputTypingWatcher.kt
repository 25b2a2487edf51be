/*
 * Reacts to every edit of the chat input by trimming the text, then enabling the fragment's send
 * button and reporting the trimmed text as visitor typing, or dimming and disabling it and
 * reporting null when nothing remains.
 */
package ru.melvilor.dmbonus.chat

import android.text.Editable
import android.text.TextWatcher

class InputTypingWatcher(
    val fragment: ChatFragment
): TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable) {
        val input = editable.toString()
        // Strip characters up to and including the space from both ends
        var trimStart = 0
        var trimEnd = input.length - 1
        var trimmed = false
        // Scans forward to the first non-blank char, then backward from the end; for "  hi "
        // trimStart stops at 2 and trimEnd at 3, giving "hi", while all-blank or empty input
        // yields an empty string.
        while (trimStart <= trimEnd) {
            val index = if (!trimmed) trimStart else trimEnd
            // Any char with code at most 32 counts as blank, so tabs and newlines are trimmed too.
            val match = input[index].toInt() <= ' '.toInt()
            if (!trimmed) {
                if (!match) {
                    trimmed = true
                } else {
                    trimStart += 1
                }
            } else {
                if (!match) {
                    break
                }
                trimEnd -= 1
            }
        }
        val trimmedInput =  input.subSequence(trimStart, trimEnd + 1).toString()

        if (trimmedInput.isEmpty()) {
            fragment.sendButton?.alpha = 0.5f
            fragment.sendButton?.isEnabled = false
            // An IllegalStateException from the repository is swallowed so the edit still
            // completes.
            try {
                fragment.viewModel.chatInteractor.chatRepository.setVisitorTyping(null)
            } catch (ignore: IllegalStateException) {

            }
        } else {
            fragment.sendButton?.alpha = 1f
            fragment.sendButton?.isEnabled = true
            try {
                fragment.viewModel.chatInteractor.chatRepository.setVisitorTyping(trimmedInput)
            } catch (ignore: IllegalStateException) {

            }
        }
    }
}
