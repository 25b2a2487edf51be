/*
 * Contract for uploading a file in a suspend call, with progress reported as Long values.
 */
package ru.melvilor.dmbonus.domain.media

import java.io.File

interface MediaRepository {
    suspend fun uploadFile(files: File, onProgress: (Long)->Unit): Any?
}
