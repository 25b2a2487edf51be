/*
 * Exposes the list of delegates that make up a screen.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.basepresentation.BaseDelegate

interface ScreenDelegatesHolder {
    fun getDelegates(): List<BaseDelegate>
}
