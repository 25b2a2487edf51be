/*
 * Returns the container's parent fragment, and throws when the container is not nested in one.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.container

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: FeedbackContainerFragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment.requireParentFragment()
}
