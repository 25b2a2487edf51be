/*
 * Converts log entries to and from a compact binary record written with DataOutputStream. Each
 * record holds timestamp, level, tag, message, a flag plus optional throwable message, app
 * version, then params and project params. Each map is a count (-1 for null) followed by key, type
 * tag and value, with values of other types stored as Gson JSON text. deserialize reads fields in
 * exactly the order serialize writes them, so the two must change together.
 */
package ru.tinkoff.core.components.log.storage

import com.google.gson.Gson
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import ru.tinkoff.core.components.log.LogEntry

internal class LogEntrySerializer(
    private val gson: Gson,
) {

    @Throws(IOException::class)
    fun deserialize(byteArray: ByteArray): List<LogEntry> {
        val result = mutableListOf<LogEntry>()
        val byteArrayStream = ByteArrayInputStream(byteArray)
        DataInputStream(byteArrayStream).use {
            // Reads records back to back until the buffer is exhausted, so several serialized
            // entries concatenated into one array yield one LogEntry each; a truncated record
            // makes a read throw EOFException, an IOException.
            while (it.available() > 0) {
                val timestamp = it.readUTF()
                val level = it.readInt()
                val tag = it.readUTF()
                val msg = it.readUTF()
                // The boolean written by serialize tells whether a throwable message follows.
                val throwableMessage = if (it.readBoolean()) it.readUTF() else null
                val appVersion = it.readUTF()
                val paramsCount = it.readInt()
                // A count of -1 means the map was null; 0 gives an empty map.
                val params = if (paramsCount == -1) null else it.readMap(paramsCount)
                val projectParamsCount = it.readInt()
                val projectParams = if (projectParamsCount == -1) null else it.readMap(projectParamsCount)
                result.add(
                    LogEntry(
                        timestamp = timestamp,
                        level = level,
                        tag = tag,
                        message = msg,
                        throwableMessage = throwableMessage,
                        appVersion = appVersion,
                        params = params as Map<String, Any>?,
                        projectParams = projectParams as Map<String, Any>?,
                    )
                )
            }
        }
        return result
    }

    @Throws(IOException::class)
    private fun DataInputStream.readMap(count: Int): MutableMap<String, Any?> {
        // LinkedHashMap keeps keys in the order they were written.
        return LinkedHashMap<String, Any?>().apply {
            repeat(count) {
                val paramKey = readUTF()
                val paramsType = readInt()
                // The tag chooses the reader; any tag not listed, including TYPE_OTHER, is read as
                // a JSON string and parsed by Gson into a generic value, so an object comes back
                // as maps, lists, strings or doubles rather than its original class.
                val paramsValue = when (paramsType) {
                    TYPE_STRING -> readUTF()
                    TYPE_INT -> readInt()
                    TYPE_LONG -> readLong()
                    TYPE_DOUBLE -> readDouble()
                    TYPE_FLOAT -> readFloat()
                    TYPE_BOOLEAN -> readBoolean()
                    TYPE_NULL -> null
                    else ->
                        gson.fromJson(readUTF(), Any::class.java)
                }
                this[paramKey] = paramsValue
            }
        }
    }

    @Throws(IOException::class)
    fun serialize(entry: LogEntry): ByteArray {
        val byteOutputStream = ByteArrayOutputStream()
        // use closes and flushes the data stream before the buffer is copied out.
        DataOutputStream(byteOutputStream).use {
            val throwableMessage = entry.throwableMessage
            // writeUTF stores a two-byte length prefix and throws UTFDataFormatException when a
            // string encodes to more than 65535 bytes, so every string field and every JSON value
            // is bounded by that size.
            it.writeUTF(entry.timestamp)
            it.writeInt(entry.level)
            it.writeUTF(entry.tag)
            it.writeUTF(entry.message)
            val hasThrowable = throwableMessage != null
            it.writeBoolean(hasThrowable)
            if (throwableMessage != null) {
                it.writeUTF(throwableMessage)
            }
            it.writeUTF(entry.appVersion)
            // params are written before projectParams, matching the read order.
            writeMap(entry.params, it)
            writeMap(entry.projectParams, it)
        }
        return byteOutputStream.toByteArray()
    }

    @Throws(IOException::class)
    private fun writeMap(params: Map<String, Any?>?, stream: DataOutputStream) {
        // A null map is recorded only as the count -1, with no entries.
        if (params == null) {
            stream.writeInt(-1)
            return
        }
        stream.writeInt(params.size)
        for ((key, value) in params) {
            stream.writeUTF(key)
            // Checks run in order on the boxed value; for example an Int 5 writes tag 2 then four
            // bytes. Short, Byte, lists and other objects fall to TYPE_OTHER and are written as
            // JSON.
            val type = when (value) {
                null -> TYPE_NULL
                is String -> TYPE_STRING
                is Int -> TYPE_INT
                is Long -> TYPE_LONG
                is Double -> TYPE_DOUBLE
                is Float -> TYPE_FLOAT
                is Boolean -> TYPE_BOOLEAN
                else -> TYPE_OTHER
            }
            stream.writeInt(type)

            when (type) {
                TYPE_STRING -> stream.writeUTF(value as String)
                TYPE_INT -> stream.writeInt(value as Int)
                TYPE_LONG -> stream.writeLong(value as Long)
                TYPE_DOUBLE -> stream.writeDouble(value as Double)
                TYPE_FLOAT -> stream.writeFloat(value as Float)
                TYPE_BOOLEAN -> stream.writeBoolean(value as Boolean)
                // A null value writes only its tag.
                TYPE_NULL -> Unit
                else -> stream.writeUTF(gson.toJson(value))
            }
        }
    }

    /**
     * These tag numbers are part of the stored byte format, so changing one makes earlier data
     * decode with the wrong reader.
     */
    private companion object {
        private const val TYPE_STRING = 1
        private const val TYPE_INT = 2
        private const val TYPE_LONG = 3
        private const val TYPE_DOUBLE = 4
        private const val TYPE_FLOAT = 5
        private const val TYPE_BOOLEAN = 6
        private const val TYPE_OTHER = 7
        private const val TYPE_NULL = 8
    }
}
