/*
 * Wraps one prebuilt RocketAnalyticsModel as an RxJava Function, so flatMapCompletable can pass
 * the emitted token and that model to trackersApi.sendRocketAnalytics; the repository uses it for
 * emailClick events.
 */
package ru.melvilor.dmbonus.data.rocketanalytics

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.model.rocketanalytics.RocketAnalyticsModel

class EmailModelSender(
    private val rocketAnalyticsRepository: RocketAnalyticsDataRepository,
    private val model: RocketAnalyticsModel
) : Function<String, CompletableSource> {

    override fun apply(token: String): CompletableSource {
        return rocketAnalyticsRepository.trackersApi.sendRocketAnalytics(token, model)
    }
}
