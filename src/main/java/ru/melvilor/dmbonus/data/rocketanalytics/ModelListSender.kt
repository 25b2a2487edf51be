/*
 * Binds a RocketAnalyticsModelList to an RxJava Function, so a token emitted by a Single is sent
 * with the whole list in one trackersApi.sendRocketAnalytics call.
 */
package ru.melvilor.dmbonus.data.rocketanalytics

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.model.rocketanalytics.RocketAnalyticsModelList

class ModelListSender(
    private val repository: RocketAnalyticsDataRepository,
    private val modelList: RocketAnalyticsModelList
) : Function<String, CompletableSource> {

    override fun apply(token: String): CompletableSource {
        return repository.trackersApi.sendRocketAnalytics(token, modelList)
    }
}
