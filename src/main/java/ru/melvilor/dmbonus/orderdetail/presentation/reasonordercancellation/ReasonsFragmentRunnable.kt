/*
 * Shows the fragment's keyboard, then queues a CancellationScrollRunnable on the reason list, so
 * that runnable runs on a later UI loop pass rather than right away.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation

import ru.melvilor.dmbonus.ext.setKeyboardVisible

internal class ReasonsFragmentRunnable(private val fragment: ReasonOrderCancellationFragment) : Runnable {
    override fun run() {
        fragment.setKeyboardVisible(true)
        fragment.binding.let {
            it.list.post(
                CancellationScrollRunnable(
                    binding = it,
                    fragment = fragment
                )
            )
        }
    }
}
