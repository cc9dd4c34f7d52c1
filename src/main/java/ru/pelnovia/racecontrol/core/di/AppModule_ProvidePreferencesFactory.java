/*
 * Supplies IPreferences to the Dagger graph by passing the injected application Context to
 * AppModule.providePreferences. Calling create only stores the module and the provider; the work
 * happens on each get.
 */
package ru.pelnovia.racecontrol.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelnovia.racecontrol.data.storage.IPreferences;

public final class AppModule_ProvidePreferencesFactory implements Factory<IPreferences> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  public AppModule_ProvidePreferencesFactory(AppModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public IPreferences get() {
    // Nothing is cached here: each call resolves the Context again and runs the module method
    // again.
    return providePreferences(module, appContextProvider.get());
  }

  public static AppModule_ProvidePreferencesFactory create(AppModule module,
      Provider<Context> appContextProvider) {
    return new AppModule_ProvidePreferencesFactory(module, appContextProvider);
  }

  public static IPreferences providePreferences(AppModule instance, Context appContext) {
    // Throws instead of returning null when the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.providePreferences(appContext));
  }
}
