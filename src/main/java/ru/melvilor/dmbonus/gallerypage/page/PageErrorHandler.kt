/*
 * Acts as the load-failure callback for PicturePageFragment, swapping the placeholder background
 * for the progress view in its error state. The error view's reload button calls the fragment's
 * load again.
 */
package ru.melvilor.dmbonus.gallerypage.page

import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.ext.makeVisible
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

class PageErrorHandler(private val fragment: PicturePageFragment) : (Exception?) -> Unit {

    override fun invoke(exception: Exception?) {
        // A null context means the fragment is detached, so the handler touches no views or
        // resources.
        if (fragment.context == null) {
            return
        }
        fragment.imageBackground?.makeGone()
        fragment.progressView?.makeVisible()
        fragment.progressView?.bindState(
            RequestState.Error(
                errorText = fragment.resManager.getString(R.string.general_error),
                image = ru.melvilor.dmbonus.ui.R.drawable.ic_something_wrong,
                reloadClicked = fragment::load
            )
        )
    }

}
