/*
 * Hilt_DmPreferenceFragment.inject casts its fragment component to this to inject the fragment.
 */
package ru.melvilor.dmbonus.presentation.preferences;

public interface DmPreferenceFragment_GeneratedInjector {
  void injectDmPreferenceFragment(DmPreferenceFragment dmPreferenceFragment);
}
