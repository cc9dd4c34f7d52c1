/*
 * Exposes KeyModule's key string as a Dagger factory. Every create call returns one shared
 * instance, and provide passes the string through a non-null check before returning it.
 */
package ru.pelnovia.racecontrol.ui.device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchDeviceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchDeviceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SearchDeviceViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class builds the shared instance only when create first touches INSTANCE.
   */
  private static final class InstanceHolder {
    private static final SearchDeviceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchDeviceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
