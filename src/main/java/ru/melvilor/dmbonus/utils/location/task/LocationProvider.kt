/*
 * Common suspend entry point for the Google and Huawei location sources.
 */
package ru.melvilor.dmbonus.utils.location.task

interface LocationProvider {

    suspend fun fetchLocation(): Any?
}
