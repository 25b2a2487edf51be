/*
 * Pairs a product question's images with its like and dislike counts.
 */
package ru.melvilor.dmbonus.reviews_api.model.question

data class QuestionPhotoData(
    val productId: String,
    val questionId: String,
    val images: List<String>,
    val likes: Int,
    val dislikes: Int
)
