/*
 * When a ProjectFragment attaches, shows its image in the header logo and stores its action click
 * listener on the activity. Attaching any other fragment changes nothing.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.tinkoff.dolyame.sdk.internal.common.project.ProjectFragment

internal class FragmentAttachListener(private val activity: DolyameActivity) :
    FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        if (f is ProjectFragment) {
            val binding = activity.binding
            val logoImageView = binding.logo
            val imageResId = f.imageResId()
            logoImageView.setImageResource(imageResId)
            val onActionClick = f.actionClickListener()
            // Overwritten on every ProjectFragment attach, so the most recently attached fragment
            // owns the header action.
            activity.onActionClick = onActionClick
        }
    }
}
