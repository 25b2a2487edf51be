/*
 * Builds item responses locally after a fixed suspending wait, with no request made.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.data.network

import kotlinx.coroutines.delay
import ru.melvilor.dmbonus.goldenfeature.feature.data.network.model.FeatureItemResponse

class FeatureSource {
    suspend fun generateItems(totalItems: Int): List<FeatureItemResponse> {
        // The delay suspends without blocking the thread, so cancelling the caller's coroutine
        // stops the work here.
        delay(3_000)
        // With totalItems of 3, the ids are 0, 1 and 2 and the texts run from Product #0 to
        // Product #2; zero or a negative value gives an empty list.
        return (0 until totalItems).map { idx ->
            FeatureItemResponse(
                id = idx,
                text = "Product #$idx",
                imageUrl = "https://static.tildacdn.com/tild6533-3332-4131-a164-646439343333/share-mascot-1200700.png"
            )
        }
    }
}
