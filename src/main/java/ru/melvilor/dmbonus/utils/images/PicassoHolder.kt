package ru.melvilor.dmbonus.utils.images

import com.squareup.picasso.Picasso

/** The app's one Picasso, which the views that load images by URL share. */
object PicassoHolder {
    val picasso: Picasso get() = Picasso.get()
}
