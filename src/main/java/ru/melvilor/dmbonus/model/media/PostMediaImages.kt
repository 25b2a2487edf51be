/*
 * Wraps a single upload id string as an immutable value object.
 */
package ru.melvilor.dmbonus.model.media

data class PostMediaImages(
    val uploadId: String
)
