/*
 * Turns one log entry into gzip-compressed bytes by serializing it and writing the result through
 * a GZIP stream into memory.
 */
package ru.tinkoff.core.components.log.storage

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPOutputStream
import ru.tinkoff.core.components.log.LogEntry

internal class LogEntryCompressor(
    val serializer: LogEntrySerializer,
) {

    @Throws(IOException::class)
    fun compress(entry: LogEntry): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // use closes the GZIP stream, which writes its trailer; the buffer is read only
        // afterwards, so the output is a complete gzip member.
        GZIPOutputStream(byteArrayOutputStream)
            .use { stream ->
                stream.write(serializer.serialize(entry))
            }
        return byteArrayOutputStream.toByteArray()
    }
}
