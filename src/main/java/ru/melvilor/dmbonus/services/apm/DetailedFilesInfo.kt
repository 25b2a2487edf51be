/*
 * Groups the directory and file entries kept separately for the data area and the cache area;
 * EMPTY holds four empty lists.
 */
package ru.melvilor.dmbonus.services.apm

data class DetailedFilesInfo(
    val dataDirectories: List<DirectoryInfoItem>,
    val dataFiles: List<FileInfoItem>,
    val cacheDirectories: List<DirectoryInfoItem>,
    val cacheFiles: List<FileInfoItem>
) {
    companion object {
        val EMPTY = DetailedFilesInfo(
            dataDirectories = emptyList(),
            dataFiles = emptyList(),
            cacheDirectories = emptyList(),
            cacheFiles = emptyList()
        )
    }
}
