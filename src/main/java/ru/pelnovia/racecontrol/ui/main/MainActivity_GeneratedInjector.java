/*
 * Declares the single method through which MainActivity receives its injected members.
 */
package ru.pelnovia.racecontrol.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
