/*
 * Glide request listener that watches load results without taking them over, so Glide keeps its
 * own handling of both success and failure.
 */
package ru.melvilor.dmbonus.ui.zoo.onboarding

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener<R> : RequestListener<R> {
    /**
     * Returning false lets Glide go on to show its error or fallback drawable on the target.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<R>,
        isFirstResource: Boolean
    ): Boolean = false

    /**
     * Returning false lets Glide put the loaded resource on the target itself.
     */
    override fun onResourceReady(
        resource: R & Any,
        model: Any,
        target: Target<R>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean = false
}
