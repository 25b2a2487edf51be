/*
 * Hilt_DmPreferenceActivity.inject casts its activity component to this to inject the activity.
 */
package ru.melvilor.dmbonus.presentation.preferences;

public interface DmPreferenceActivity_GeneratedInjector {
  void injectDmPreferenceActivity(DmPreferenceActivity dmPreferenceActivity);
}
