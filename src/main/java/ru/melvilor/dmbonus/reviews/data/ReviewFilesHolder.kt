/*
 * Holds one mutable, nullable set of files, which stays null until a caller assigns it.
 */
package ru.melvilor.dmbonus.reviews.data

import java.io.File

internal class ReviewFilesHolder {
    var files: Set<File>? = null
}
