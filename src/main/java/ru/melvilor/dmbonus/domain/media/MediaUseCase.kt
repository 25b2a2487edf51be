/*
 * Holds the MediaRepository that uploadMediaJob calls; the class itself adds no logic.
 */
package ru.melvilor.dmbonus.domain.media

class MediaUseCase(
    val repository: MediaRepository,
)
