/*
 * Holds an app's total, cache and data sizes in whole megabytes; EMPTY has all three at zero.
 */
package ru.melvilor.dmbonus.services.apm

data class AppSizeInfoModel(
    val totalSizeMb: Int,
    val cacheSizeMb: Int,
    val dataSizeMb: Int
) {
    companion object {
        val EMPTY = AppSizeInfoModel(
            totalSizeMb = 0,
            cacheSizeMb = 0,
            dataSizeMb = 0
        )
    }
}
