/*
 * Gathers the app's storage footprint at startup and reports it in a critical "start_session" APM
 * message, then initializes feature flags and reports how long their fetch waited. Sizes come from
 * StorageStatsManager through the owner's appSizeInfoHandler. When the detail flag is on, or data
 * plus cache exceed 512 MB, the data and cache directories are also walked, sorted and summarised
 * as text. A failure in either step falls back to empty values, so the message is still sent. The
 * owner MainViewModel supplies every collaborator used here.
 */
package ru.melvilor.dmbonus

import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.services.apm.AppSizeInfoModel
import ru.melvilor.dmbonus.services.apm.DetailedFilesInfo
import ru.melvilor.dmbonus.services.apm.DirectoryInfoItem
import ru.melvilor.dmbonus.services.apm.DirectoryInfoSizeComparator
import ru.melvilor.dmbonus.services.apm.DirectorySizeDescendingComparator
import ru.melvilor.dmbonus.services.apm.FileInfoItem
import ru.melvilor.dmbonus.services.apm.FileInfoSizeComparator
import ru.melvilor.dmbonus.services.apm.FileSizeDescendingComparator
import ru.melvilor.dmbonus.services.apm.buildSummary
import ru.melvilor.dmbonus.utils.AppLogger

class AppStartReporter(
    private val owner: MainViewModel,
    private val wasRestored: Boolean
) {
    /**
     * Runs in a coroutine in a fixed order: it reports startup to sessionParamsUpdater, measures
     * storage, sends and flushes the start message, and only then initializes feature flags.
     */
    suspend fun report() {
        val appSizeInfoHandler = owner.appSizeInfoHandler
        val apm = owner.apm
        val featureFlags = owner.featureFlags
        owner.sessionParamsUpdater.reportStartup()

        // Stays EMPTY if the package lookup or the stats query throws, or if no
        // StorageStatsManager is available.
        var appSizeInfo = AppSizeInfoModel.EMPTY
        val context = appSizeInfoHandler.ctx
        val bytesInMb = appSizeInfoHandler.bytesPerMb
        try {
            val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
            val storageStatsManager = appSizeInfoHandler.storageStatsManager
            if (storageStatsManager != null) {
                val stats = storageStatsManager.queryStatsForUid(applicationInfo.storageUuid, applicationInfo.uid)
                // Each byte count is divided by bytesPerMb with integer truncation before toInt,
                // so a size under one MB reports as 0.
                val appMb = (stats.appBytes / bytesInMb).toInt()
                val cacheMb = (stats.cacheBytes / bytesInMb).toInt()
                // Data bytes include the cache, so the cache part is subtracted
                val dataMb = (stats.dataBytes / bytesInMb).toInt() - cacheMb
                // Example: appMb 40, a dataBytes value of 300 MB and a cacheBytes value of 100 MB
                // give dataMb 200 and a total of 40 + 200 + 100 = 340.
                appSizeInfo = AppSizeInfoModel(appMb + dataMb + cacheMb, cacheMb, dataMb)
            }
        } catch (e: Throwable) {
            // Sizes stay empty when storage stats are unavailable
        }
        val totalSize = appSizeInfo.totalSizeMb
        val cacheSize = appSizeInfo.cacheSizeMb
        val dataSize = appSizeInfo.dataSizeMb

        val appSizeDetailsEnabled = featureFlags.isEnabled(FeatureFlag.ApmAlwaysSendAppSizeInfo)
        // Example: 400 MB of data plus 120 MB of cache is 520, which is above 512, so details are
        // collected even when the flag is off.
        val isBigApp = dataSize + cacheSize > 512
        var dataSizeInfo = ""
        var cacheSizeInfo = ""
        if (appSizeDetailsEnabled || isBigApp) {
            val filesContext = appSizeInfoHandler.ctx
            // Any throwable during the walk, including a null dataDir hitting !!, yields
            // DetailedFilesInfo.EMPTY instead of aborting the report.
            val detailedFilesInfo = try {
                val dataDir = filesContext.dataDir
                val cacheDir = filesContext.cacheDir
                val externalCacheDir = filesContext.externalCacheDir
                val dataFiles = ArrayList<FileInfoItem>()
                val dataDirectories = ArrayList<DirectoryInfoItem>()
                // The cache and external cache directories are passed to the data scan in the list
                // argument and are walked separately into the cache lists below.
                appSizeInfoHandler.calculateDirectoryStats(
                    dataDir!!, dataFiles, dataDirectories, dataDir, listOf(cacheDir, externalCacheDir), true
                )
                val cacheFiles = ArrayList<FileInfoItem>()
                val cacheDirectories = ArrayList<DirectoryInfoItem>()
                // Both cache roots fill the same pair of lists, so their entries are merged before
                // sorting.
                if (cacheDir != null) {
                    appSizeInfoHandler.calculateDirectoryStats(cacheDir, cacheFiles, cacheDirectories, cacheDir, emptyList(), true)
                }
                if (externalCacheDir != null) {
                    appSizeInfoHandler.calculateDirectoryStats(
                        externalCacheDir, cacheFiles, cacheDirectories, externalCacheDir, emptyList(), true
                    )
                }
                // The data lists use the descending comparators and the cache lists use the info
                // comparators; the sorted lists feed buildSummary below.
                val sortedDataFiles = dataFiles.sortedWith(FileSizeDescendingComparator())
                val sortedCacheFiles = cacheFiles.sortedWith(FileInfoSizeComparator())
                val sortedDataDirectories = dataDirectories.sortedWith(DirectorySizeDescendingComparator())
                val sortedCacheDirectories = cacheDirectories.sortedWith(DirectoryInfoSizeComparator())
                DetailedFilesInfo(sortedDataDirectories, sortedDataFiles, sortedCacheDirectories, sortedCacheFiles)
            } catch (e: Throwable) {
                DetailedFilesInfo.EMPTY
            }
            detailedFilesInfo.run {
                dataSizeInfo = buildSummary(dataDirectories, dataFiles)
                cacheSizeInfo = buildSummary(cacheDirectories, cacheFiles)
            }
            // Only the log level is referenced; no logger is called
            AppLogger.Level.VERBOSE
        }

        // If details were skipped, both info fields keep their initial text and sizes are 0 when
        // the stats failed. The ra3 flag is read here, before featureFlags.initialize() runs.
        apm.sendMessage(LogMessage.NormalMessage(
            name = "start_session",
            importance = LogMessage.MessageImportance.CRITICAL,
            data = listOf(
                "feature_flags" to "ra3:${if (featureFlags.isEnabled(FeatureFlag.RequiredAddressThirdStage)) 1 else 0};",
                "is_app_restored" to wasRestored,
                "app_weight_total_size" to totalSize,
                "app_weight_data_size" to dataSize,
                "app_weight_data_size_info" to dataSizeInfo,
                "app_weight_cache_size" to cacheSize,
                "app_weight_cache_size_info" to cacheSizeInfo
            )
        ))
        apm.flush()

        featureFlags.initialize()
        owner.featureFlagsResult?.let { result ->
            val data = listOf(
                "wait_duration" to result.waitDuration
            )
            // A successful result sends wait_duration as a critical message, while an exceeded
            // wait or any other result sends nothing. A null featureFlagsResult skips this block
            // entirely.
            when {
                result.isSuccess -> apm.sendMessage(LogMessage.NormalMessage(
                    name = "feature_flags",
                    importance = LogMessage.MessageImportance.CRITICAL,
                    data = data
                ))
                // Only the log level is referenced; no logger is called
                result.isWaitDurationExceed -> AppLogger.Level.VERBOSE
            }
        }
    }
}
