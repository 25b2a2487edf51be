/*
 * Base activity on which BaseScreenFragment calls attachFragment during every onResume.
 */
package ru.melvilor.dmbonus.basepresentation

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

abstract class FragmentHostActivity : AppCompatActivity() {
    abstract fun attachFragment(fragment: Fragment)
}
