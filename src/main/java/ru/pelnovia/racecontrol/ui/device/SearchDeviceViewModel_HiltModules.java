/*
 * Registers SearchDeviceViewModel with Hilt's view model lookup through two Dagger modules.
 * KeyModule adds the class name to the key set, and BindsModule places the view model into a
 * string-keyed ViewModel map under that same name.
 */
package ru.pelnovia.racecontrol.ui.device;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchDeviceViewModel_HiltModules {
  private SearchDeviceViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string equals the StringKey on the binding below, so the key-set entry and the map
      // entry refer to the same view model.
      return "ru.pelnovia.racecontrol.ui.device.SearchDeviceViewModel";
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The binding only maps the concrete view model to ViewModel, so Dagger must be able to build
     * SearchDeviceViewModel itself.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("ru.pelnovia.racecontrol.ui.device.SearchDeviceViewModel")
    public abstract ViewModel binds(SearchDeviceViewModel vm);
  }
}
