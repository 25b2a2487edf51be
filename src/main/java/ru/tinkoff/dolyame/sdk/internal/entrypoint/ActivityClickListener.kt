/*
 * Forwards each click to the activity's current onActionClick handler, read at click time.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import android.view.View

internal class ActivityClickListener(private val activity: DolyameActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onActionClick()
    }
}
