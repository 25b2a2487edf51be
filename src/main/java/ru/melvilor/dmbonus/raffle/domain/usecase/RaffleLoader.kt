/*
 * Downloads a Lottie animation and wraps it in a RaffleLottieModel. A connection for the link's
 * URL is instrumented for Firebase performance monitoring, and its stream is opened on the
 * injected dispatcher. The JSON is then parsed synchronously on that same dispatcher.
 */
package ru.melvilor.dmbonus.raffle.domain.usecase

import com.airbnb.lottie.LottieCompositionFactory
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.raffle.api.domain.model.RaffleLottieModel
import ru.melvilor.dmbonus.raffle.api.domain.usecase.ButtonLink
import java.net.URL
import java.net.URLConnection

class RaffleLoader(
    val dispatcher: CoroutineDispatcher
) {

    // Downloads the animation JSON and parses it into a Lottie composition, using the URL as cache key
    suspend fun loadRaffle(buttonLink: ButtonLink): RaffleLottieModel {
        val inputStream = withContext(dispatcher) {
            (FirebasePerfUrlConnection.instrument(URL(buttonLink.url).openConnection()) as URLConnection).inputStream
        }
        // If the parse fails, the result's value is null, so the model gets a null composition
        // instead of the parse throwing.
        val result = withContext(dispatcher) {
            LottieCompositionFactory.fromJsonInputStreamSync(inputStream, buttonLink.url)
        }
        return RaffleLottieModel(
            alias = buttonLink.alias,
            url = buttonLink.url,
            composition = result?.value
        )
    }
}
