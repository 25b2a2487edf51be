/*
 * Hosts the preference screens. onCreate wires the toolbar's up arrow to back navigation and
 * installs DmPreferenceFragment in debugMenuSettings. onPreferenceStartFragment opens a clicked
 * preference's fragment with its extras and puts that step on the back stack.
 */
package ru.melvilor.dmbonus.presentation.preferences

import android.os.Bundle
import android.util.Log

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import ru.melvilor.dmbonus.ui.R

class DmPreferenceActivity : Hilt_DmPreferenceActivity(), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preference)
        val toolbar = findViewById<Toolbar>(R.id.debugMenuToolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        Log.d("DmPreferenceActivity", "onCreate")
        // This is skipped after recreation, when the fragment manager restores the existing
        // fragment; adding it again would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.debugMenuSettings, DmPreferenceFragment(), null)
                    .commit()
        }
    }

    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
        val args: Bundle? = pref.extras
        // Going through the fragment factory honours any custom factory. pref.fragment!! throws if
        // the preference names no fragment class.
        val fragment: Fragment = supportFragmentManager
                .fragmentFactory
                .instantiate(
                        classLoader,
                        pref.fragment!!
                )
        fragment.setArguments(args)
        fragment.setTargetFragment(caller, 0)
        supportFragmentManager.beginTransaction()
                .replace(R.id.debugMenuSettings, fragment, null)
                .addToBackStack(null)
                .commit()
        // The activity title follows the opened screen, and returning true tells the preference
        // library the navigation was handled.
        title = pref.title
        return true
    }

}
