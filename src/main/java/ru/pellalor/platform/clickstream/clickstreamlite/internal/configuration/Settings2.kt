/*
 * Mutable configuration holder: each lateinit field must be assigned before it is first read,
 * otherwise the read throws.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.configuration

import ru.pellalor.platform.clickstream.clickstreamlite.internal.utils.Logger

class Settings2 {
    lateinit var host: String
    lateinit var token: String
    var batchSize: Int = 0
    lateinit var logger: Logger
    var period: Long = 0
}
