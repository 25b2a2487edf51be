package ru.tinkoff.dolyame.sdk.internal.di.api

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Releases the components a fragment asked [Injector] for once the fragment is destroyed. */
internal class ComponentFragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        Injector.release(f)
    }
}
