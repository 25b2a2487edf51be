package ru.melvilor.dmbonus.presentation.preferences

import android.os.Bundle
import android.util.Log

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.BackStackRecord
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
        supportActionBar?.m(true)
        supportActionBar?.n(true)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        Log.d("DmPreferenceActivity", "onCreate")
        // Added only on first creation. After recreation the fragment manager restores the
        // existing fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            BackStackRecord(supportFragmentManager)
                    .l(R.id.debugMenuSettings, DmPreferenceFragment(), null)
                    .f()
        }
    }

    /**
     * Returning true tells the preference library this activity has handled the navigation.
     */
    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat?, pref: Preference): Boolean {
        val args: Bundle? = pref.o()
        val fragment: Fragment = supportFragmentManager
                .fragmentFactory
                .instantiate(
                        classLoader,
                        pref.J
                )
        fragment.setArguments(args)
        // The calling preference fragment becomes the target of the new screen, with request code
        // 0.
        fragment.setTargetFragment(caller, 0)
        BackStackRecord(supportFragmentManager)
                .l(R.id.debugMenuSettings, fragment, null)
                .d(null)
                .f()
        title = pref.D
        return true
    }

}
