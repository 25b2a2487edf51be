/*
 * Binds one RocketAnalyticsModel to an RxJava Function; inside flatMapCompletable, each emitted
 * token is sent with that fixed model through trackersApi.sendRocketAnalytics.
 */
package ru.melvilor.dmbonus.data.rocketanalytics

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.model.rocketanalytics.RocketAnalyticsModel

class ModelSender(
    private val repository: RocketAnalyticsDataRepository,
    private val model: RocketAnalyticsModel
) : Function<String, CompletableSource> {

    override fun apply(token: String): CompletableSource {
        return repository.trackersApi.sendRocketAnalytics(token, model)
    }
}
