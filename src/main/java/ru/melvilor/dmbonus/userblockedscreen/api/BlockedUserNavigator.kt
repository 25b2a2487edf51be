/*
 * Contract for opening the blocked-user screen with arguments, and for closing it.
 */
package ru.melvilor.dmbonus.userblockedscreen.api

import ru.melvilor.dmbonus.userblockedscreen.api.model.BlockedUserArguments

interface BlockedUserNavigator {
    fun open(args: BlockedUserArguments)
    fun close()
}
