/*
 * Lets the sheet rebind a reused content view with a new ContentState.
 */
package ru.melvilor.dmbonus.triggercommunication.ui.content

import ru.melvilor.dmbonus.triggercommunication.api.ui.content.ContentState

internal interface ContentViewBinder {

    fun bindState(state: ContentState)
}
