/*
 * Pairs a Lottie animation's alias and url with its composition, which may be null.
 */
package ru.melvilor.dmbonus.raffle.api.domain.model

import com.airbnb.lottie.LottieComposition

data class RaffleLottieModel(
    val alias: String,
    val url: String,
    val composition: LottieComposition?
)
