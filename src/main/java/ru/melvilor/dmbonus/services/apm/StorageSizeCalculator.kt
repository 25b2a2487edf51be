/*
 * Walks a directory tree depth first, summing file bytes and counts. For each regular file it
 * appends a FileInfoItem, and for each directory with data a DirectoryInfoItem, to lists the
 * caller owns. Every recursive call shares those lists and nothing here clears them. A directory
 * is appended after its contents. Sizes stay in bytes and become truncated decimal megabytes only
 * when entries are built.
 */
package ru.melvilor.dmbonus.services.apm

import android.app.usage.StorageStatsManager
import android.content.Context
import java.io.File

class StorageSizeCalculator(val ctx: Context) {

    fun calculateDirectoryStats(
        dir: File,
        allFilesInfos: ArrayList<FileInfoItem>,
        allDirectoryInfos: ArrayList<DirectoryInfoItem>,
        calculateRoot: File,
        excluded: List<File?>,
        isExcludeParent: Boolean
    ): DirectoryStats {
        if (!dir.exists() || !dir.isDirectory) {
            return DirectoryStats.EMPTY
        }

        // Excluded paths match by absolute path, so an excluded directory and its whole subtree
        // add nothing; null entries never match.
        if (excluded.isNotEmpty() && excluded.any { it?.absolutePath == dir.absolutePath }) {
            return DirectoryStats.EMPTY
        }

        // listFiles returns null on an I/O error, which skips the loop and leaves the totals at
        // zero.
        val files = dir.listFiles()

        var stats = DirectoryStats(0, 0)

        // Failures are caught per entry, so one unreadable entry is skipped while its siblings are
        // still counted.
        files?.iterator()?.forEach { file ->
            try {
                if (file.isFile) {
                    // Integer division by 1,000,000 later truncates: 2,500,000 bytes give 2, and
                    // any file under 1,000,000 bytes gives 0.
                    val len = file.length()
                    stats = DirectoryStats(
                        stats.sizeBytes + len,
                        stats.filesCount + 1
                    )
                    // Example: root /r and file /r/a/b/x.png give parent /r/a/b, then /a/b, then
                    // a/b; a file directly in /r gets an empty path.
                    val parentPath = file.parentFile?.absolutePath ?: ""
                    val relativePath = parentPath
                        .removePrefix(calculateRoot.absolutePath)
                        .removePrefix("/")
                        .removeSuffix("/")
                    allFilesInfos.add(
                        FileInfoItem(
                            name = file.name,
                            absolutePath = file.absolutePath,
                            relativePath = relativePath,
                            sizeMb = (len / bytesPerMb).toInt()
                        )
                    )

                } else if(file.isDirectory){
                    // Nested calls always pass false, so only the top call can keep its own
                    // directory out of the list.
                    val fileStats = calculateDirectoryStats(
                        dir = file,
                        allFilesInfos = allFilesInfos,
                        allDirectoryInfos = allDirectoryInfos,
                        calculateRoot = calculateRoot,
                        excluded = excluded,
                        isExcludeParent = false
                    )
                    stats = DirectoryStats(
                        stats.sizeBytes + fileStats.sizeBytes,
                        stats.filesCount + fileStats.filesCount
                    )
                }
            } catch (ignored: Throwable) {
                //do nothing
            }
        }

        // The directory itself is listed only when it holds data and the caller did not exclude it
        if (!isExcludeParent && stats.sizeBytes > 0) {
            // relativePath is built from the parent's path, so the directory's own name appears
            // only in name.
            val parentPath = dir.parentFile?.absolutePath ?: ""
            val relativePath = parentPath
                .removePrefix(calculateRoot.absolutePath)
                .removePrefix("/")
                .removeSuffix("/")
            allDirectoryInfos.add(
                DirectoryInfoItem(
                    name = dir.name,
                    absolutePath = dir.absolutePath,
                    relativePath = relativePath,
                    sizeMb = (stats.sizeBytes / bytesPerMb).toInt(),
                    numberOfFiles = stats.filesCount,
                )
            )
        }

        return stats
    }

    val storageStatsManager = ctx.getSystemService(
        Context.STORAGE_STATS_SERVICE
    ) as? StorageStatsManager

    /**
     * Decimal megabytes: 1,000,000 bytes, not 1,048,576.
     */
    val bytesPerMb = 1000L * 1000L

    data class DirectoryStats(val sizeBytes: Long, val filesCount: Int){
        companion object{
            val EMPTY = DirectoryStats(0, 0)
        }
    }
}
