/*
 * Plain holder of a question's image list and like and dislike counts.
 */
package ru.melvilor.dmbonus.model.reviews3.questions

data class QuestionPhotoData(
    val productId: String,
    val questionId: String,
    val images: List<String>,
    val likes: Int,
    val dislikes: Int
)
