/*
 * Wraps one required string named file, with no checks on its content.
 */
package ru.melvilor.dmbonus.model.newreviews.dto

data class ReviewFileRequest (
        val file: String
)
