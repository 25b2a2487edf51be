@file:JvmName("FragmentExtKt")

package ru.melvilor.dmbonus.ext

import android.Manifest
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment

inline fun <T> Fragment.fragmentLazy(
    noinline init: () -> T
): LazyFragmentValue<T> = LazyFragmentValue(init)

/**
 * requireContext throws if the fragment is not attached.
 */
fun BaseScreenFragment.getColorCompat(res: Int) = ContextCompat.getColor(requireContext(), res)

fun Fragment.requestLocationPermissions() {
    // Request code 777 identifies this request in onRequestPermissionsResult.
    requestPermissions(
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ),
        777
    )
}

inline fun <reified VB : ViewBinding> Fragment.viewBindingLazy(
    noinline init: (View) -> VB
): FragmentViewBindingLazy<VB> = FragmentViewBindingLazy(this, init).also {
    // The observer is tied to the fragment lifecycle, so it receives each new view lifecycle
    // owner.
    viewLifecycleOwnerLiveData.observe(this, ScreenObserverAttacher(it)::invoke)
}
