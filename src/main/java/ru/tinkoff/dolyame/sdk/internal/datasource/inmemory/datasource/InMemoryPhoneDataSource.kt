package ru.tinkoff.dolyame.sdk.internal.datasource.inmemory.datasource

import java.util.concurrent.atomic.AtomicReference

/**
 * The phone typed on the phone screen, kept in memory until the code it was sent to is exchanged.
 */
internal class InMemoryPhoneDataSource {

    val phoneReference = AtomicReference<String?>()

    fun getPhone(): AtomicReference<String?> = phoneReference
}
