/*
 * Works as a suspend function that reads the delegate's stored cyberdays block, screen and source
 * id and passes them back into loadCyberdaysList. The scope argument is not used.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.model.blocks.BlocksData

internal class CyberdaysListLoadLambda(
    private val sample: CyberdaysListBlockDelegate
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws if cyberdaysList is null or not a CyberdaysList.
        val cyberdaysList = sample.cyberdaysList as BlocksData.BlockData.CyberdaysList
        val screens2 = sample.screens
        val uuid2 = sample.sourceId
        sample.loadCyberdaysList(cyberdaysList, screens2, uuid2)
    }
}
