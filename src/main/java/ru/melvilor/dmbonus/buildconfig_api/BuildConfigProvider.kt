package ru.melvilor.dmbonus.buildconfig_api

/**
 * Build flags behind an interface, so classes can take them as a dependency.
 */
interface BuildConfigProvider {

    fun isDebug(): Boolean
    fun getVersionCode(): Long
    /** The product flavor's name, as Flavor values spell it. */
    val flavor: String
    val versionName: String
    /** The client app the cabinet requests name in their `site` field (AppConfig.AppFlavor values). */
    val cabinetClientCft: String
}
