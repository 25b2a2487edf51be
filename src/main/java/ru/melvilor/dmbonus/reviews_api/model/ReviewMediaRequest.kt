/*
 * Media payload of image strings and ReviewVideoRequest items; both lists are required but may be
 * empty.
 */
package ru.melvilor.dmbonus.reviews_api.model

data class ReviewMediaRequest(val images: List<String>, val videos: List<ReviewVideoRequest>)
