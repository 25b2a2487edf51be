/*
 * Suspend helper that passes the file and progress callback unchanged to the use case's
 * repository.
 */
package ru.melvilor.dmbonus.domain.media

import java.io.File

suspend fun uploadMediaJob(useCase: MediaUseCase, files: File, onProgress: (Long) -> Unit): Any? {
    return useCase.repository.uploadFile(files, onProgress)
}
