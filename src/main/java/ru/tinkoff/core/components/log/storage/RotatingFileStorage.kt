/*
 * Stores compressed log entries in numbered files in a working directory, each named
 * "<index>-<status>", where the status marks the file as unsent, being read or read. writeEntry
 * evicts old files until the new entry fits within the policy's maxSize. It then appends the entry
 * to the newest unsent file, or starts a new file when the entry would reach maxFileSize.
 * readEnvelope renames a batch of unsent files to the reading status, decodes them and returns
 * their entries together with those files, which markAsRead or markAsUnsent then rename again.
 * Each internal operation fails if a ".lock" file exists, creates that file for its own duration
 * and deletes it in finally.
 */
package ru.tinkoff.core.components.log.storage

import ru.tinkoff.core.components.log.LogEntry
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.util.LinkedHashSet
import java.util.zip.GZIPInputStream

/**
 * Логировщик записывающий записи в файлы, в пределах заданной квоты на их общий размер.
 * Может быть использован только одним инстансом.
 */
class RotatingFileStorage internal constructor(
    private val cleanupPolicy: RotatingFileStorageCleanupPolicy,
    private val workingDirectory: File,
    private val maxFileSize: Long,
    private val logEntryBytesAdapter: LogEntryCompressor
) {

    /**
     * While a call runs, this file marks the directory as in use; listDataFiles excludes it by
     * name, so it never counts toward sizes or indexes.
     */
    private val lockFile = File(workingDirectory, ".lock")
    /**
     * Byte ceiling for one readEnvelope batch, used only by selectFilesWithinSizeLimit and
     * separate from the policy's maxSize.
     */
    private val maxStorageSize: Long = 10000000

    /**
     * Функция записи Entry в хранилшище.
     */
    @Synchronized
    internal fun writeEntry(entry: LogEntry) {
        // The check runs before this call creates its lock, so it only sees a lock left by another
        // caller; finally removes this call's lock even when the write fails.
        checkNotShared()
        createLockFile()
        try {
            val entryBytes = logEntryBytesAdapter.compress(entry)
            // Evicts until the entry fits: with maxSize 1000, 900 bytes stored and a 150-byte
            // entry, 1050 >= 1000 removes one file and retests; the loop also stops once no files
            // remain.
            while (listDataFiles().isNotEmpty() &&
                entryBytes.size + calculateTotalSize() >= cleanupPolicy.maxSize
            ) {
                removeOldestFile()
            }
            val dataFiles = listDataFiles()
            // Only the highest-index unsent file is appended to; files in the reading or read
            // status are never extended.
            var selectedFile = dataFiles
                .filter { it.name.contains(STATUS_UNSENT) }
                .sortedWith(ByIndexComparator())
                .lastOrNull()

            // An 80-byte file, a 20-byte entry and a limit of 100 give 100 >= 100, so the entry
            // goes to a new file instead.
            if (selectedFile == null || selectedFile.length() + entryBytes.size >= maxFileSize) {
                selectedFile =
                    File(workingDirectory, "${nextFileIndex(dataFiles)}-$STATUS_UNSENT")
            }
            selectedFile.appendBytes(entryBytes)
        } catch (e: IOException) {
            throw StorageException("An exception was thrown during log write!", e)
        } finally {
            removeLockFile()
        }
    }

    /**
     * Prefers read files and evicts the lowest-index one; only when none is read does it evict the
     * lowest index among all files, unsent ones included.
     */
    private fun removeOldestFile() {
        try {
            val allFiles = listDataFiles()
            checkNotNull(
                (allFiles.filter { it.name.contains(STATUS_READ) }.ifEmpty { allFiles })
                    .minByOrNull {
                        parseFileIndex(it)
                    }
            ).delete()
        } catch (e: IOException) {
            throw StorageException("An exception was thrown during cleanup!", e)
        }
    }

    /**
     * Takes files in order while the running sum of lengths stays within maxStorageSize and stops
     * at the first file that exceeds it: sizes 6M, 5M and 1M yield only the first file.
     */
    private fun selectFilesWithinSizeLimit(files: List<File>): ArrayList<File> {
        val resultList = arrayListOf<File>()
        var totalSize = 0L
        for (file in files) {
            totalSize += file.length()
            if (totalSize > maxStorageSize) {
                break
            }
            resultList.add(file)
        }
        return resultList
    }

    @Synchronized
    internal fun readEnvelope(): RotatingFileStorageEnvelope {
        checkNotShared()
        createLockFile()
        try {
            // Chosen files get the reading status before decoding, so writeEntry stops appending
            // to them and a later readEnvelope skips them.
            val unsentFiles = selectFilesWithinSizeLimit(listUnsentFiles())
            return readEntries(renameFiles(STATUS_WRITING, unsentFiles))
        } catch (e: IOException) {
            throw StorageException("An exception was thrown during entries read!", e)
        } finally {
            removeLockFile()
        }
    }

    /**
     * Each file is read whole, gunzipped and deserialized; a file that throws IOException is
     * deleted and left out, so sourceFiles holds exactly the files whose entries were returned.
     */
    private fun readEntries(oldFiles: ArrayList<File>): RotatingFileStorageEnvelope {
        val resultLogEntries = arrayListOf<LogEntry>()
        val linkedSourceFiles = LinkedHashSet<File>()
        for (oldFile in oldFiles) {
            try {
                val fileEntries = oldFile.inputStream().buffered().use { fis ->
                    GZIPInputStream(ByteArrayInputStream(fis.readBytes())).use {
                        logEntryBytesAdapter.serializer.deserialize(it.readBytes())
                    }
                }
                resultLogEntries.addAll(fileEntries)
                linkedSourceFiles.add(oldFile)
            } catch (e: IOException) {
                oldFile.delete()
            }
        }
        return RotatingFileStorageEnvelope(
            resultLogEntries,
            linkedSourceFiles
        )
    }

    /**
     * Keeps each file's index and swaps its status suffix; files whose rename fails are dropped
     * from the result.
     */
    fun renameFiles(status: String, files: ArrayList<File>) = files.mapNotNull { oldFile ->
        val destFile = File(
            workingDirectory,
            "${parseFileIndex(oldFile)}-$status"
        )
        if (oldFile.renameTo(destFile)) {
            destFile
        } else {
            null
        }
    }.toCollection(arrayListOf())

    /**
     * Matches by name against the current listing, so source files removed since readEnvelope, for
     * example by eviction in writeEntry, are skipped.
     */
    private fun changeEnvelopeStatus(envelope: RotatingFileStorageEnvelope, status: String) {
        try {
            val usedLogFileNames = envelope.sourceFiles.map { it.name }
            val destFiles = listDataFiles().filter { usedLogFileNames.contains(it.name) }
            renameFiles(status, destFiles.toCollection(arrayListOf()))
        } catch (e: IOException) {
            throw StorageException("An exception was thrown during entries status change!", e)
        }
    }

    @Synchronized
    internal fun markAsRead(envelope: RotatingFileStorageEnvelope) {
        checkNotShared()
        createLockFile()
        try {
            changeEnvelopeStatus(envelope, STATUS_READ)
        } finally {
            removeLockFile()
        }
    }

    @Synchronized
    internal fun markAsUnsent(envelope: RotatingFileStorageEnvelope) {
        checkNotShared()
        createLockFile()
        try {
            changeEnvelopeStatus(envelope, STATUS_UNSENT)
        } finally {
            removeLockFile()
        }
    }

    @Synchronized
    internal fun clearAll() {
        checkNotShared()
        createLockFile()
        try {
            listDataFiles().forEach { it.deleteRecursively() }
        } catch (e: IOException) {
            throw StorageException("Exception was thrown during clearAll method call", e)
        } finally {
            removeLockFile()
        }
    }

    @Synchronized
    fun calculateTotalSize(): Long {
        return listDataFiles().sumOf { it.length() }
    }

    fun checkNotShared() {
        if (lockFile.exists()) {
            throw ConcurrentDirWriteException("It's forbidden to share working dir between storage instances.")
        }
    }

    /**
     * listFiles returns null when the directory is missing or unreadable, which yields an empty
     * list here.
     */
    fun listDataFiles() = ArrayList(
        workingDirectory.listFiles()?.toList()
            ?.filter { it.name != lockFile.name } ?: listOf()
    )

    private fun listUnsentFiles(): List<File> {
        return listDataFiles().filter {
            it.name.contains(STATUS_UNSENT)
        }.sortedWith(ByIndexOrderComparator())
    }

    fun createLockFile() {
        lockFile.createNewFile()
    }

    fun removeLockFile() {
        if (lockFile.exists()) {
            lockFile.delete()
        }
    }

    private class ByIndexOrderComparator : Comparator<File> {
        override fun compare(first: File, second: File): Int {
            return parseFileIndex(first).compareTo(parseFileIndex(second))
        }
    }

    private class ByIndexComparator : Comparator<File> {
        override fun compare(first: File, second: File): Int {
            return parseFileIndex(first).compareTo(parseFileIndex(second))
        }
    }

    companion object {

        private const val STATUS_UNSENT = "u"
        private const val STATUS_READ = "r"
        private const val STATUS_WRITING = "w"

        /**
         * Expects names of the form "<int>-<status>"; any other name in the directory makes toInt
         * throw NumberFormatException.
         */
        private fun parseFileIndex(file: File): Int {
            return file.name.substringBefore('-').toInt()
        }

        /**
         * Takes the highest index among all data files of any status: indexes 3 and 7 give 8, and
         * an empty directory gives 1.
         */
        private fun nextFileIndex(files: ArrayList<File>): Int {
            return when (files.isEmpty()) {
                true -> 1
                else -> checkNotNull(files.map { parseFileIndex(it) }.maxOrNull()) + 1
            }
        }
    }
}
