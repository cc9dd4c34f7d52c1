/*
 * Declares the single method through which a RaceDetailFragment receives its injected members.
 */
package ru.pelnovia.racecontrol.ui.race.detail;

public interface RaceDetailFragment_GeneratedInjector {
  void injectRaceDetailFragment(RaceDetailFragment raceDetailFragment);
}
