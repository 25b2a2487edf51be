/*
 * Ties injected components to activity lifetimes. Each created FragmentActivity gets fragment
 * callbacks registered. Each destroyed activity is passed to Injector.release, so components keyed
 * by it can be dropped.
 */
package ru.tinkoff.dolyame.sdk.internal.di.api

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

internal class ComponentLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is FragmentActivity) {
            // The true flag also makes the callbacks apply to nested child fragments. A fresh
            // callback instance is registered per activity.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(ComponentFragmentCallbacks(), true)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        Injector.release(activity)
    }

    /**
     * The remaining lifecycle events need no work.
     */
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit
}
