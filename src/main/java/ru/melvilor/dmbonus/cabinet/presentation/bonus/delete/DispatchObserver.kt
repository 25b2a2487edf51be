/*
 * One Observer class that serves two unrelated screens, chosen by kind. Kind 0 reads the emitted
 * value as a Boolean and reloads the presenter's cards when it is true. Any other kind reads it as
 * a list of picked file URIs for ChatFragment.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete

import android.net.Uri

import androidx.lifecycle.Observer

import ru.melvilor.dmbonus.newchat.presentation.ChatFragment

class DispatchObserver(
    private val target: Any,
    private val kind: Int,
) : Observer<Any?> {

    /**
     * Values are cast without checks, so a null or wrongly typed value for the chosen kind throws
     * at the cast.
     */
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val presenter = target as BonusDeletePresenter
                if (t as Boolean) presenter.loadCards()
            }
            else -> {
                val fragment = target as ChatFragment
                val uris = t as List<Uri>
                val viewModel = fragment.viewModel
                val client = fragment.clientsItem
                // URIs for which buildChatUri returns null are dropped, so the callback can get
                // fewer entries than were picked.
                val mappedUris = uris.mapNotNull { uri -> viewModel.cacheFileFromUriUseCase.chatRepository.buildChatUri(uri) }
                // Hand the picked files to the pending chooser callback and release it
                if (client != null) {
                    // Because the callback is cleared after one delivery, a later emission finds
                    // it null and delivers nothing.
                    client.filePathCallback?.onReceiveValue(mappedUris.toTypedArray())
                    client.filePathCallback = null
                }
            }
        }
    }
}
