/*
 * Declares the single method through which a SettingsFragment receives its injected members.
 */
package ru.pelnovia.racecontrol.ui.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
