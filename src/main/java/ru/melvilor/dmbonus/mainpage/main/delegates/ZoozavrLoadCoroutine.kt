/*
 * Loads the Zoozavr block by casting the owner's block to the Zoozavr type and passing it, with
 * screens and id, to loadZoozavr.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.model.blocks.BlocksData

class ZoozavrLoadCoroutine(
    private val owner: ZoozavrBlockDelegate
) {

    suspend fun run() {
        val zoozavr = owner.zoozavr as BlocksData.BlockData.Zoozavr
        val screens = owner.screens
        val uuid = owner.zoozavrId
        owner.loadZoozavr(zoozavr, screens, uuid)
    }
}
