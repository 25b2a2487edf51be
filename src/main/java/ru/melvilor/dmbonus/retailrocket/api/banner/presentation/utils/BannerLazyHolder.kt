/*
 * Holds one lazily chosen random pair, first from 1–5, second from 6–10.
 */
package ru.melvilor.dmbonus.retailrocket.api.banner.presentation.utils

object BannerLazyHolder {

    val lazyValue: Lazy<Pair<Int, Int>> = lazy {
        (1..5).random() to (6..10).random()
    }
}
