/*
 * Declares the single method through which a RaceFragment receives its injected members.
 */
package ru.pelnovia.racecontrol.ui.race;

public interface RaceFragment_GeneratedInjector {
  void injectRaceFragment(RaceFragment raceFragment);
}
