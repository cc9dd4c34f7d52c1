/*
 * Supplies a preferences DataStore to the Dagger graph by passing the injected Context to
 * AppModule.provideDataStore. Calling create only stores the module and the Context provider; the
 * Context is fetched later, on each get.
 */
package ru.pelnovia.racecontrol.core.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final AppModule module;

  private final Provider<Context> appProvider;

  public AppModule_ProvideDataStoreFactory(AppModule module, Provider<Context> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    // Nothing is cached here: every call fetches the Context again and calls the module method
    // again.
    return provideDataStore(module, appProvider.get());
  }

  public static AppModule_ProvideDataStoreFactory create(AppModule module,
      Provider<Context> appProvider) {
    return new AppModule_ProvideDataStoreFactory(module, appProvider);
  }

  public static DataStore<Preferences> provideDataStore(AppModule instance, Context app) {
    // Throws instead of returning null when the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideDataStore(app));
  }
}
