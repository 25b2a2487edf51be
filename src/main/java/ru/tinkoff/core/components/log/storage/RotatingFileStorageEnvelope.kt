/*
 * Bundles the entries returned by readEnvelope with their source files, which markAsRead or
 * markAsUnsent later rename.
 */
package ru.tinkoff.core.components.log.storage

import ru.tinkoff.core.components.log.LogEntry
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashSet

internal data class RotatingFileStorageEnvelope(
    val entries: ArrayList<LogEntry>,
    val sourceFiles: LinkedHashSet<File>
) {
    val logEntries: List<LogEntry>
        get() = entries
}
