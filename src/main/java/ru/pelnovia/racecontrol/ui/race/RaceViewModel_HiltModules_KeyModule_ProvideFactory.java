/*
 * Exposes RaceViewModel's key string as a Dagger factory. Every create call returns one lazily
 * built shared instance, and provide checks the module's string for null before returning it.
 */
package ru.pelnovia.racecontrol.ui.race;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RaceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RaceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RaceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RaceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RaceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
