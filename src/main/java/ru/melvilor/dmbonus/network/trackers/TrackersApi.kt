/*
 * Declares two overloads that post to the same tracker endpoint, one with a single model and one
 * with a list. Each sends the caller's CSRF token as a header and reports only success or failure
 * through a Completable.
 */
package ru.melvilor.dmbonus.network.trackers

import io.reactivex.rxjava3.core.Completable

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import ru.melvilor.dmbonus.model.rocketanalytics.RocketAnalyticsModel
import ru.melvilor.dmbonus.model.rocketanalytics.RocketAnalyticsModelList

interface TrackersApi {

    @POST("trackers/retail-rocket")
    fun sendRocketAnalytics(@Header("X-CSRF-Token") token: String, @Body body: RocketAnalyticsModel): Completable

    @POST("trackers/retail-rocket")
    fun sendRocketAnalytics(@Header("X-CSRF-Token") token: String, @Body body: RocketAnalyticsModelList): Completable

}
