/*
 * Wraps the property as a (Float) -> Unit callback that writes each second it receives.
 */
package ru.melvilor.dmbonus.gallerypage.page.youtube

import kotlin.reflect.KMutableProperty0

internal class PlaybackSecondSetter(member: PlaybackSecondProperty) : (Float) -> Unit {

    /**
     * Bound once at construction, so every call writes to the same instance.
     */
    private val setter: KMutableProperty0<Float> = member::playbackSecond

    override fun invoke(second: Float) {
        setter.set(second)
    }
}
