/*
 * Passes a Fragment class and its argument Bundle through an Intent so that a subclass of this
 * activity can rebuild and show that fragment. The launcher writes both extras under the
 * FRAGMENT_CLASS and ARGS keys and starts the activity for a result; the activity later reads the
 * same keys, creates the fragment and adds it to a container.
 */
package com.vk.superapp.core.ui

import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Activity that shows a Fragment whose class and arguments are passed in the launching Intent.
 */
abstract class VkDelegatingActivity : AppCompatActivity() {

    fun showFragmentFromIntent(@IdRes containerId: Int): Fragment {
        // The cast throws if the class extra is absent, because a null value cannot be cast to the
        // non-null Class type.
        val fragmentClass =
            intent.getSerializableExtra(FragmentLauncher.FRAGMENT_CLASS) as Class<out Fragment>
        // If no Bundle was passed, this is null and the fragment ends up with no arguments.
        val args = intent.getParcelableExtra<Bundle>(FragmentLauncher.ARGS)

        // Reflection needs a public no-argument constructor on the fragment class; without one
        // this call throws.
        val fragment = fragmentClass.newInstance()
        fragment.arguments = args
        // The commit is scheduled rather than run at once, so the returned fragment may not be
        // attached yet.
        supportFragmentManager.beginTransaction()
            .add(containerId, fragment, null)
            .commit()
        return fragment
    }

    object FragmentLauncher {
        internal const val FRAGMENT_CLASS = "fragmentClass"
        internal const val ARGS = "args"

        @Deprecated("Must be deleted due to security issue (ANDC-14717)")
        fun startFragmentActivity(
            fragment: Fragment,
            activityClass: Class<out VkDelegatingActivity?>,
            fragmentClass: Class<out Fragment?>,
            args: Bundle,
            requestCode: Int,
        ) {
            val context = fragment.requireContext()
            val i = Intent(context, activityClass).apply {
                putExtra(FRAGMENT_CLASS, fragmentClass)
                putExtra(ARGS, args)
            }
            // Starting from a non-activity context requires a new task
            if (context.applicationContext === context) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            @Suppress("DEPRECATION")
            fragment.startActivityForResult(i, requestCode)
        }
    }
}
