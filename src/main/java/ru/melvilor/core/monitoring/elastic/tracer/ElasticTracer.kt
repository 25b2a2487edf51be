/*
 * Queues monitoring events in a Room table and sends them in batches to an Elastic APM intake
 * endpoint as NDJSON. saveEvent hands each event to SaveEventLambda on an IO coroutine, and
 * serializeEvent turns an event into an APM error or transaction object. startCollecting launches
 * a loop that waits once, then repeatedly calls runCollector and sleeps for eventCollectTimeout.
 * runCollector reads up to eventSendCount rows and posts them after a metadata line built once at
 * construction. A non-2xx code or an exception passes the batch to updateFailCounts. The Room
 * database is one shared instance, and the empty-table and keep-limit checks run under sendMutex.
 */
package ru.melvilor.core.monitoring.elastic.tracer

import android.app.Application
import android.util.Log
import androidx.room.Room
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import ru.melvilor.core.monitoring.elastic.db.ElasticDatabase
import ru.melvilor.core.monitoring.elastic.db.dao.EventDao
import ru.melvilor.core.monitoring.elastic.db.entity.EventEntity

/**
 * Клиент для отправки событий в APM Elastic Search.
 *
 * Все события записываются в таблицу базы данных и пачками по [ServiceConfig.eventSendCount] добавляются к запросу на отправку.
 * При успешной отправке события удаляются, а при ошибке инкрементируется счетчик ошибочных отправок.
 * Если после 3 попыток не удалось отправить, то это событие удаляется из бд.
 *
 * Когда в бд не остается событий, коллектор выключается.
 *
 * Старые события, которые еще не отправлены, удаляются при превышении лимита для хранения в бд [ServiceConfig.eventKeepCount]
 *
 * Настройки для основного клиента:
 * - [OkHttpClient] сервиса метрик [ElasticTracer.ServiceConfig.httpClient]
 * - [ServiceConfig.eventKeepCount] максимально хранимое кол-во событий
 * - [ServiceConfig.eventSendCount] макс. кол-во отправляемых событий за 1 раз
 * - [ServiceConfig.eventCollectTimeout] таймаут сбора событий
 * - [Config.logLevel] уровень логирования
 *
 * @see ElasticTracerEvent
 */
class ElasticTracer(
    app: Application,
    val config: Config
) {

    /**
     * Top-level settings; eventAttributes become the metadata labels sent as the first line of
     * every request.
     */
    data class Config(
        val service: ServiceConfig,
        val eventAttributes: List<Pair<String, Any?>>,
        val logLevel: LogLevel,
    )

    /**
     * Transport and batching limits: endpoint is joined directly with "intake/v2/events", so it
     * needs a trailing slash. Timeout values are milliseconds passed to delay.
     */
    data class ServiceConfig(
        val endpoint: String,
        val token: String,
        val serviceName: String,
        val environment: String,
        val eventCollectTimeout: Long,
        val eventSendCount: Int,
        val eventKeepCount: Int,
        val httpClient: OkHttpClient?,
    )

    /**
     * DEBUG routes log() to Logcat under the ELASTIC_TRACER tag; NONE drops every message.
     */
    enum class LogLevel {
        NONE,
        DEBUG,
    }

    // Общий экземпляр базы создается один раз
    internal val eventDao: EventDao = synchronized(ElasticDatabase) {
        // Locking on ElasticDatabase makes concurrent tracer constructions reuse one Room instance
        // instead of building two. Destructive migration means a schema change discards all queued
        // events.
        ElasticDatabase.instance ?: Room.databaseBuilder(app, ElasticDatabase::class.java, "elastic_events")
            .fallbackToDestructiveMigration()
            .build()
            .also { ElasticDatabase.instance = it }
    }.eventDao()

    /**
     * All database and network work runs on the IO dispatcher, because postEvents blocks on
     * execute().
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Serializes the empty-table check and collectJob reset with any other holder of this lock.
     */
    internal val sendMutex = Mutex()
    internal var collectJob: Job? = null

    /**
     * Falls back to a default OkHttpClient when the config supplies none.
     */
    private val client: OkHttpClient = config.service.httpClient ?: OkHttpClient().newBuilder().build()

    /**
     * Built once because it depends only on config; it becomes the first NDJSON line of each
     * request body.
     */
    private val metadataHeader: String = StringBuilder().also {
        it.append("{\"metadata\":{\"service\":{")
        it.append("\"name\":\"${config.service.serviceName}\"")
        it.append(",\"environment\":\"${config.service.environment}\"")
        it.append(",\"agent\":{\"name\":\"dm_android\",\"version\":\"1.0.0\"}},\"labels\":{")

        // Counts written labels, so a comma goes only between entries and never before the first.
        var length = 0
        config.eventAttributes.forEach { (key, value) ->
            val formattedValue = formatValue(value)
            if (formattedValue.isNotEmpty()) {
                if (length > 0) {
                    it.append(",")
                }
                it.append("\"$key\":$formattedValue")
                length++
            }
        }

        it.append("}}}")
    }.toString()

    fun log(text: String) {
        if (config.logLevel == LogLevel.DEBUG) Log.d("ELASTIC_TRACER", text)
    }

    /**
     * Bumps each event's failure count. Example: a row with sendFailCount 2 reaches 3 and joins
     * deleteEvents, while a row with 0 is rewritten with 1.
     */
    suspend fun updateFailCounts(events: List<EventEntity>) {
        val deleteEvents = ArrayList<EventEntity>()
        val updateEvents = ArrayList<EventEntity>()

        events.forEach {
            val newFailCount = it.sendFailCount + 1
            if (newFailCount >= 3) {
                deleteEvents.add(it)
            } else {
                // A new entity is built with the same id, so the write replaces the stored row's
                // counter.
                updateEvents.add(
                    EventEntity(
                        id = it.id,
                        transactionJson = it.transactionJson,
                        sendFailCount = newFailCount,
                    )
                )
            }
        }

        if (deleteEvents.isNotEmpty()) {
            eventDao.insertList(deleteEvents)
            log("Deleted ${deleteEvents.size} events with field 'send_fail_count' >= 3")
        }

        if (updateEvents.isNotEmpty()) {
            eventDao.insertAll(updateEvents)
            log("Updated field 'send_fail_count' for ${updateEvents.size} events")
        }
    }

    /**
     * Joins the metadata header and each event's stored JSON with newlines, one object per line.
     * The call is synchronous, and the caller must close the returned Response.
     */
    fun postEvents(events: List<EventEntity>): Response {
        val body = StringBuilder().also {
            it.append(metadataHeader)
            events.forEach { event ->
                it.append("\n")
                it.append(event.transactionJson)
            }
        }.toString().toRequestBody(JSON_MEDIA_TYPE)

        val request = Request.Builder()
            .url("${config.service.endpoint}intake/v2/events")
            .header("Content-Type", "application/x-ndjson")
            .header("Authorization", "Bearer ${config.service.token}")
            .post(body)
            .build()

        log("Sending events")
        return client.newCall(request).execute()
    }

    /**
     * One collector pass: send a batch, then trim or stop under the mutex.
     */
    internal suspend fun runCollector() {
        // Takes at most eventSendCount rows; if the table is empty, nothing is sent and only the
        // bookkeeping below runs.
        val events = eventDao.getLatest(config.service.eventSendCount)
        log("Collected ${events.size} events")

        if (events.isNotEmpty()) {
            try {
                // use closes the response body right after reading the code, so the connection is
                // released on every path.
                val httpCode = postEvents(events).use { it.code }
                if (httpCode in 200..299) {
                    eventDao.insertList(events)
                    log("Events sent successfully")
                } else {
                    log("Error send events: http_code $httpCode")
                    updateFailCounts(events)
                }
            } catch (e: Exception) {
                log("Error send events. Error: ${e.message}")
                // Network or serialization exceptions count as a failed attempt, like a non-2xx
                // code.
                updateFailCounts(events)
            }
        }

        sendMutex.withLock {
            val eventsCount = eventDao.getCount()
            if (eventsCount == 0) {
                // This cancels the loop that is running this call; the cancel takes effect at the
                // loop's next delay, after the lock is released.
                collectJob?.cancel()
                collectJob = null
                log("Events collecting stopped")
            } else if (eventsCount > config.service.eventKeepCount) {
                // Example: with eventKeepCount 100 and 130 rows, the 30 oldest are removed.
                val diff = eventsCount - config.service.eventKeepCount
                eventDao.deleteOldest(diff)
                log("Deleted $diff events, because keep limit(${config.service.eventKeepCount}) exceeded")
            }
        }
    }

    /** Stores the event for the collector, which sends it with the next batch. */
    fun saveEvent(event: ElasticTracerEvent) {
        scope.launch { SaveEventLambda(event, this@ElasticTracer).invoke() }
    }

    /**
     * Restarts the loop: any previous job is cancelled first, so only one collector runs. The
     * first pass waits millis, and later passes wait eventCollectTimeout.
     */
    fun startCollecting(millis: Long) {
        val timeout = config.service.eventCollectTimeout
        log("Start collecting events (timeout: $timeout, delay: $millis)")
        collectJob?.cancel()
        collectJob = scope.launch {
            delay(millis)
            while (true) {
                runCollector()
                delay(timeout)
            }
        }
    }

    /**
     * Сериализация события в формат APM для его типа
     */
    fun serializeEvent(event: ElasticTracerEvent): String {
        // Builds the JSON by hand; the timestamp is written as given, in microseconds.
        val eventName = event.eventName
        val time = event.timeInMicroseconds
        val map = event.attributes
        return when (event.type) {
            ElasticTracerEvent.EventType.ERROR -> {
                val uuid = UUID.randomUUID()
                // Works on a copy, so removing exception_class_name below does not change the
                // event's own attributes.
                val tags = map.toMutableMap()

                StringBuilder().also { stringBuilder ->
                    stringBuilder.append("{\"error\":{")

                    stringBuilder.append("\"id\":\"$uuid\",")
                    // Uses a non-empty error_text attribute, else the event name, and escapes
                    // double quotes. error_text stays in tags as well.
                    val message = ((tags["error_text"] as? String)?.takeIf { it.isNotEmpty() } ?: eventName)
                        .replace("\"", "\\\"")
                    stringBuilder.append("\"exception\":{\"message\":\"$message\"")

                    event.stackTrace?.takeIf { it.isNotEmpty() }?.let { stackTrace ->
                        var result = "["

                        // Each frame is appended only while the array stays under 1024 characters.
                        // The first frame that would cross the limit ends the loop, so later
                        // frames are dropped.
                        for ((index, s) in stackTrace.withIndex()) {
                            val builder = StringBuilder()

                            if (index != 0) builder.append(",")
                            builder.append("{\"classname\":\"${s.className}\"")
                            builder.append(",\"filename\":\"${s.fileName}\"")
                            builder.append(",\"function\":\"${s.methodName}\"")
                            builder.append(",\"lineno\":${s.lineNumber}")
                            builder.append("}")

                            if (result.length + builder.length < 1024) result += builder.toString()
                            else break
                        }

                        stringBuilder.append(",\"stacktrace\":$result]")
                    }

                    // Moves the exception class from the tags into exception.type; a non-string or
                    // empty value is dropped.
                    tags.remove("exception_class_name")?.let {
                        (it as? String)?.takeIf { it.isNotEmpty() }?.let {
                            stringBuilder.append(",\"type\":\"$it\"")
                        }
                    }
                    stringBuilder.append("}")

                    stringBuilder.append(",\"timestamp\":$time")
                    stringBuilder.append(",\"type\":\"mobile\",\"context\":{\"tags\":{")
                    appendTags(stringBuilder, tags)
                    stringBuilder.append("}}}}")
                }.toString()
            }

            ElasticTracerEvent.EventType.NORMAL -> {
                val uuid = UUID.randomUUID()
                StringBuilder().also { stringBuilder ->
                    stringBuilder.append("{\"transaction\":{")
                    stringBuilder.append("\"timestamp\":$time")
                    // Backslashes are escaped before quotes, so the backslashes added for quotes
                    // are not doubled: say "x" becomes say \"x\".
                    stringBuilder.append(",\"name\":\"${eventName.replace("\\", "\\\\").replace("\"", "\\\"")}\"")
                    stringBuilder.append(",\"type\":\"mobile\"")
                    stringBuilder.append(",\"id\":\"$uuid\"")
                    // The same random UUID serves as transaction id and trace id, so each event is
                    // its own single-transaction trace.
                    stringBuilder.append(",\"trace_id\":\"$uuid\"")
                    stringBuilder.append(",\"duration\":0")
                    stringBuilder.append(",\"span_count\":{\"started\":0,\"dropped\":0},\"context\":{\"tags\":{")
                    appendTags(stringBuilder, map)
                    stringBuilder.append("}}}}")
                }.toString()
            }
        }
    }

    companion object {

        /**
         * NDJSON media type for the request body, matching the Content-Type header set in
         * postEvents.
         */
        private val JSON_MEDIA_TYPE: MediaType = "application/x-ndjson".toMediaType()

        /**
         * Writes key:value pairs without braces; the caller supplies the surrounding object. Keys
         * are written as they are.
         */
        private fun appendTags(builder: StringBuilder, map: Map<String, Any?>) {
            var length = 0
            map.forEach { (key, value) ->
                val formattedValue = formatValue(value)
                if (formattedValue.isNotEmpty()) {
                    if (length > 0) builder.append(",")
                    builder.append("\"$key\":$formattedValue")
                    length++
                }
            }
        }

        /**
         * Booleans and numbers stay unquoted: 12 gives 12. Anything else, null included, becomes
         * quoted text: null gives "null". Text is cut to 1024 characters and its double quotes are
         * escaped.
         */
        private fun formatValue(value: Any?): String {
            val result = when (value) {
                is Boolean -> value.toString()
                is Number -> value.toString()
                else -> {
                    val text = value.toString()
                    val cut = if (text.length > 1024) text.take(1024) else text
                    "\"${cut.replace("\"", "\\\"")}\""
                }
            }

            return result
        }
    }

}
