/*
 * Supplies the AppDatabase to the Dagger graph by passing the injected Context to
 * DBModule.provideAppDatabase$app_release. The DAO factories take an AppDatabase provider, so they
 * read the database through a provider of this type. Calling create only stores the module and the
 * Context provider.
 */
package ru.pelnovia.racecontrol.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelnovia.racecontrol.data.storage.db.AppDatabase;

public final class DBModule_ProvideAppDatabase$app_releaseFactory implements Factory<AppDatabase> {
  private final DBModule module;

  private final Provider<Context> appContextProvider;

  public DBModule_ProvideAppDatabase$app_releaseFactory(DBModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppDatabase get() {
    // Nothing is cached here: every call resolves the Context and runs the module method again.
    return provideAppDatabase$app_release(module, appContextProvider.get());
  }

  public static DBModule_ProvideAppDatabase$app_releaseFactory create(DBModule module,
      Provider<Context> appContextProvider) {
    return new DBModule_ProvideAppDatabase$app_releaseFactory(module, appContextProvider);
  }

  public static AppDatabase provideAppDatabase$app_release(DBModule instance, Context appContext) {
    // Throws instead of returning null when the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase$app_release(appContext));
  }
}
