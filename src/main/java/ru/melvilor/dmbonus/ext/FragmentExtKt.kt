/*
 * Extension helpers for fragments: lazy values and view bindings tied to the fragment, a bottom
 * inset height, colors and location permission prompts. They share no state, and each reads the
 * fragment's context, activity or view when called, so the fragment must be attached.
 */
@file:JvmName("FragmentExtKt")

package ru.melvilor.dmbonus.ext

import android.Manifest
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics

inline fun <T> Fragment.fragmentLazy(
    noinline init: () -> T
): LazyFragmentValue<T> = LazyFragmentValue(init)

/**
 * On API 30 and later this takes the window bounds' bottom minus the action bar height and the
 * root view's safe top inset, so a bottom of 2400 with 168 and 96 gives 2136. Earlier versions use
 * the navigation bar inset plus the screen height instead.
 */
fun Fragment.getBottomInsetHeight(rootView: View): Int {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = requireActivity().windowManager.currentWindowMetrics.bounds
            bounds.bottom - ScreenMetrics.actionBarHeight - rootView.safeTopInset
        } else {
            rootView.getNavigationBarBottomInset() +
                    ScreenMetrics.screenHeight() -
                    ScreenMetrics.actionBarHeight -
                    rootView.safeTopInset
        }
    } catch (e: Throwable) {
        // Any failure gives 0, for example requireActivity throwing when the fragment is detached.
        0
    }
}

fun BaseScreenFragment.getColorCompat(res: Int) = ContextCompat.getColor(requireContext(), res)

fun Fragment.requestLocationPermissions() {
    // The result arrives in onRequestPermissionsResult under request code 777, so any handler must
    // check that same code.
    requestPermissions(
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ),
        777
    )
}

/** A short toast saying that the app may not read the device location. */
fun Fragment.showErrorPermissionToast() {
    Toast.makeText(requireContext(), ru.melvilor.dmbonus.zoo.R.string.show_alert_dialog_location_permissions_title, Toast.LENGTH_SHORT).show()
}

inline fun <reified VB : ViewBinding> Fragment.viewBindingLazy(
    noinline init: (View) -> VB
): FragmentViewBindingLazy<VB> = FragmentViewBindingLazy(this, init).also {
    // The view lifecycle LiveData is observed with the fragment itself as owner, so each new view
    // lifecycle owner reaches ScreenObserverAttacher for this lazy throughout the fragment's life.
    viewLifecycleOwnerLiveData.observe(this, ScreenObserverAttacher(it)::invoke)
}
