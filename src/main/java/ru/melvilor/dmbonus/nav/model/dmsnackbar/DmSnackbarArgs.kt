/*
 * Carries the settings of one custom snackbar as an immutable value for showDmSnackbar and
 * showDmSnackbarWithButton. Every field has a default, so callers name only what they change.
 */
package ru.melvilor.dmbonus.nav.model.dmsnackbar

import android.graphics.drawable.Drawable
import android.view.View

/**
 * The floating-button case of showSnackbarText raises verticalMargin from 56 to 80. Each side has
 * three optional icon fields: a resource, a drawable and an image URL.
 */
data class DmSnackbarArgs(
    val id: String? = null,
    val atTop: Boolean = false,
    val message: String? = null,
    val inDialog: Boolean = false,
    val boundView: View? = null,
    val isShowFavorites: Boolean = true,
    val defaultTopStyle: Boolean = true,
    val iconResLeft: Int? = null,
    val iconDrawLeft: Drawable? = null,
    val imageUrlLeft: String? = null,
    val iconResRight: Int? = null,
    val iconDrawRight: Drawable? = null,
    val imageUrlRight: String? = null,
    val verticalMargin: Float = 56f,
    val sideMargin: Float = 8f,
    val backgroundColor: Int? = null,
    val showDuration: Long = 2_000,
    val bindToFragmentView: Boolean = false,
    val customView: View? = null,
    val tapListener: (() -> Unit)? = null,
    val dismissOnTap: Boolean = false,
    val buttonText: String? = null,
    val buttonListener: (() -> Unit)? = null,
)
