/*
 * Builds one-line text descriptions of main-page blocks and sends them as monitoring messages,
 * every one with CRITICAL importance. Load results go out as "main_page_block", blocks hidden for
 * lack of content as "main_page_blocks_hidden", and failures with no exception at hand as
 * "main_page_block_error". Only reportBlock suspends and switches to the injected dispatcher; the
 * other methods send on the caller's thread. The class keeps no state, so calls may come in any
 * order.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.apm

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.Result2

class ApmBlockReporter(
    private val apm: MonitoringApi,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun reportBlock(
        result: Result2<*>,
        data: BlocksData.BlockData,
    ) {
        // Both the text building and the send run on the injected dispatcher, and the caller stays
        // suspended until the send returns.
        withContext(dispatcher) {
            // Fields are joined with ", ", giving text of the form "type: T, id: 5, name: N".
            val message = listOf(
                "type: ${data.type.value}",
                "id: ${data.id}",
                "name: ${data.name}",
            ).joinToString(", ")

            // An Error carries its exception into an ErrorMessage, and a Success becomes a plain
            // message under the same name; any other Result2 case sends nothing.
            when (result) {
                is Result2.Error -> apm.sendMessage(
                    LogMessage.ErrorMessage(
                        name = "main_page_block",
                        text = message,
                        importance = LogMessage.MessageImportance.CRITICAL,
                        error = result.exception,
                    )
                )
                is Result2.Success -> apm.sendMessage(
                    LogMessage.NormalMessage(
                        name = "main_page_block",
                        text = message,
                        importance = LogMessage.MessageImportance.CRITICAL,
                    )
                )
                else -> Unit
            }
        }
    }

    /**
     * The block size is appended as a fourth field, so a banner with no content reads "...,
     * block_size: 0".
     */
    fun reportHiddenBlocks(data: BlocksData.BlockData, blockSize: Int) {
        val message = listOf(
            "type: ${data.type.value}",
            "id: ${data.id}",
            "name: ${data.name}",
            "block_size: $blockSize",
        ).joinToString(", ")

        apm.sendMessage(
            LogMessage.NormalMessage(
                name = "main_page_blocks_hidden",
                text = message,
                importance = LogMessage.MessageImportance.CRITICAL,
            )
        )
    }

    /**
     * A block whose data failed to load, with no exception at hand: "type: X, id: N".
     */
    fun markError(blockType: String, blockId: Int) {
        apm.sendMessage(
            LogMessage.NormalMessage(
                name = "main_page_block_error",
                text = "type: $blockType, id: $blockId",
                importance = LogMessage.MessageImportance.CRITICAL,
            )
        )
    }

    /**
     * A block whose content loaded, with where it is shown and whether it came from the cache.
     */
    fun logContentLoaded(blockId: Int, blockType: String, isCache: Boolean, screenId: String, sectionId: String?) {
        // A null sectionId is printed as the text "section: null" rather than being left out.
        val message = listOf(
            "type: $blockType",
            "id: $blockId",
            "screen: $screenId",
            "section: $sectionId",
            "cache: $isCache",
        ).joinToString(", ")
        apm.sendMessage(
            LogMessage.NormalMessage(
                name = "main_page_block",
                text = message,
                importance = LogMessage.MessageImportance.CRITICAL,
            )
        )
    }
}
