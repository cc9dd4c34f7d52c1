/*
 * Registers RaceViewModel with Hilt's view model lookup through two Dagger modules. KeyModule adds
 * the class name to the key set, and BindsModule maps the view model to ViewModel under that same
 * string key.
 */
package ru.pelnovia.racecontrol.ui.race;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RaceViewModel_HiltModules {
  private RaceViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string equals the StringKey on the binding below, so both entries point to the same
      // view model.
      return "ru.pelnovia.racecontrol.ui.race.RaceViewModel";
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("ru.pelnovia.racecontrol.ui.race.RaceViewModel")
    public abstract ViewModel binds(RaceViewModel vm);
  }
}
