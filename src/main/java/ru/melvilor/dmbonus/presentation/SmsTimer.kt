/*
 * Keeps two stores in step: the in-memory counters map, which readers poll, and the saved
 * preference strings, from which the map is rebuilt. subscribe() starts a once-per-second loop
 * that recomputes the remaining seconds for keys already in the map, using their saved start
 * times. countDownFlow() polls the map at the same rate and emits until the value is missing or
 * negative. Keys enter the map only through start, continueTimer, restart or isActive, so one of
 * these must run before the loop can update a key. stop() clears both stores, while unsubscribe()
 * ends the loop and empties only the map.
 */
package ru.melvilor.dmbonus.presentation

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.preferences.AppPreferences
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Countdown timers in seconds, one per key; each timer is saved in [AppPreferences]
 * as "unix_time;duration" so it can be picked up again later.
 */
class SmsTimer(
        private val dmPreferences: AppPreferences
) {
    /**
     * The same one-second period drives both the recompute loop and countDownFlow.
     */
    private val TICK_MS = 1000L

    private var subscription: Disposable? = null
    /**
     * Written by the computation-thread loop and by callers on other threads, hence a concurrent
     * map.
     */
    private val counters: MutableMap<String, Int> = ConcurrentHashMap()

    fun subscribe() {
        subscription = Observable.interval(TICK_MS, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribe(
                        {
                            // recompute every counter from its saved start time, dropping those with missing or broken data
                            val dead = mutableListOf<String>()
                            synchronized(counters) {
                                counters.iterator().forEach { counter ->
                                    val key = counter.key
                                    val data = dmPreferences.getString(key, "")?: ""
                                    // A missing key returns the empty default, so empty means no
                                    // saved timer for that key.
                                    if (data.isNullOrEmpty()) {
                                        dead.add(key)
                                    } else {
                                        val counterData = unpackCounterData(data)
                                        // A negative timestamp is the marker unpackCounterData
                                        // returns for unreadable data.
                                        if (counterData.timestamp >= 0) {
                                            val currentTime = System.currentTimeMillis()
                                            // Example: saved at time t with duration 60; at t +
                                            // 30500 ms, toSeconds truncates the elapsed time to
                                            // 30, so the counter becomes 30.
                                            val timeElapsed = TimeUnit.MILLISECONDS.toSeconds(currentTime - counterData.timestamp)
                                            val value = counterData.duration - timeElapsed
                                            // After expiry this value goes negative and stays in
                                            // the map; countDownFlow treats any negative value as
                                            // finished.
                                            counters[key] = value.toInt()
                                        } else {
                                            dead.add(key)
                                        }
                                    }
                                }
                                // Removal is deferred until the pass over the map is complete.
                                for (deadKey in dead) {
                                    counters.remove(deadKey)
                                }
                            }
                        },
                        { it.printStackTrace() }
                )
    }

    fun unsubscribe() {
        subscription.let {
            // When subscription is null the check is false, so calling this before subscribe does
            // nothing; the map is cleared only when a live loop was disposed.
            if (it?.isDisposed != null && !it.isDisposed) {
                it.dispose()
                this.counters.clear()
            }
        }
    }

    fun isActive(key: String): Single<Boolean> {
        // Runs lazily on subscription, and reseeds the map only when the saved data is readable
        // and not yet past its duration.
        return Single.fromCallable(Callable<Boolean> {
            val data = dmPreferences.getString(key, "")?: ""
            if (data.isEmpty()) {
                return@Callable false
            }    //данные со счетчиком отсутствуют
            val counter: CounterData = unpackCounterData(data)
            if (counter.timestamp < 0) {
                return@Callable false
            }    //данные со счетчиком битые
            val currentTime = System.currentTimeMillis()
            val timeElapsed = TimeUnit.MILLISECONDS.toSeconds(currentTime - counter.timestamp)
            // Uses > rather than >=, so with 60 seconds elapsed of 60 the timer still counts as
            // active, with value 0.
            if (timeElapsed > counter.duration) {
                return@Callable false
            }    //счетчик протух
            val value = (counter.duration - timeElapsed).toInt()
            counters[key] = value    //надо запустить счетчик повторно
            return@Callable true
        })
    }

    /**
     * Emits the current map value on every tick, so the same number repeats unless the subscribe()
     * loop or a restart updates it. A value of 0 is still emitted; a missing key or a negative
     * value ends the stream with a TimeoutException.
     */
    fun countDownFlow(key: String): Observable<Int> {
        return Observable.interval(TICK_MS, TimeUnit.MILLISECONDS)
                .flatMap {
                    // check the counter expired or not
                    val value = counters[key]
                    if (value != null && value >= 0) {
                        Observable.just(value)
                    } else {
                        Observable.error<Int>(TimeoutException())
                    }
                }

    }

    fun getTimerValue(key:String) : Int {
        // Unknown keys read as 0.
        return counters[key]?: 0
    }

    private fun start(key: String, duration: Int) {
        // The map is seeded at once so readers see the full duration before the next loop pass.
        counters[key] = duration
        // saves the data about the timer in the format "unix_time;duration"
        dmPreferences.putString(key, packCounterData(System.currentTimeMillis(), duration))
    }

    fun restart(key: String, seconds: Int) {
        start(key, seconds)
    }

    fun continueTimer(key: String, seconds: Int) {
        val value: Int? = counters[key]
        // Starts only when nothing is running (no value, 0 or negative), so repeated calls with 60
        // while 25 seconds remain leave the running timer and its saved start time untouched.
        if (value == null || value < 1) {
            start(key, seconds)
        } else {
            /*nothing to do, timer is already running*/
        }
    }

    fun stop(key: String) {
        counters.remove(key)    //останавливаем счетчик
        dmPreferences.remove(key)      //удаляем сохраненные данные
    }

    private fun packCounterData(time: Long, duration: Int): String {
        // format is 'unix_time;duration'
        return time.toString() + ";" + duration
    }

    private fun unpackCounterData(data: String): CounterData {
        //format is "unix_time;duration"
        var timestamp: Long
        var duration: Int
        val parts: List<String> = data.split(";")
        // Data such as "123" has no separator and yields the -1 marker; any parts after the second
        // are ignored.
        return if (parts.size < 2) {
            CounterData(-1, -1)   //сохраненные данные битые
        } else {
            try {
                timestamp = parts[0].toLong()
                duration = parts[1].toInt()
                CounterData(timestamp, duration)
            } catch (e: NumberFormatException) {
                CounterData(-1, -1)   //сохраненные данные битые
            }
        }
    }

    /**
     * Both fields are -1 when the saved string could not be read.
     */
    class CounterData(val timestamp: Long, val duration: Int)
}
