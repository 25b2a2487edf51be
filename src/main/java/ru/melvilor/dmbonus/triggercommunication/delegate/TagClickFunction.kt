/*
 * Tag tap: marks content viewed, then hands the tag URL to productDelegate.openUrl when that
 * delegate is non-null.
 */
package ru.melvilor.dmbonus.triggercommunication.delegate

import kotlin.Unit

class TagClickFunction(
    private val receiver: TriggerCommunicationPresenter
) : (String) -> Unit {
    override fun invoke(tagUrl: String) {
        receiver.run {
            markContentViewed()
            productDelegate?.openUrl(tagUrl)
        }
    }
}
