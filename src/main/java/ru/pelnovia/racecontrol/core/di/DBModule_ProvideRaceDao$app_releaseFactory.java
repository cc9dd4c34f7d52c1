/*
 * Supplies a PilotTimeDao to the Dagger graph through DBModule.provideRaceDao$app_release, handing
 * it the AppDatabase from the injected provider. The database is resolved first, so getting this
 * DAO also resolves an AppDatabase. Calling create only stores the module and the provider.
 */
package ru.pelnovia.racecontrol.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelnovia.racecontrol.data.storage.db.AppDatabase;
import ru.pelnovia.racecontrol.data.storage.db.dao.PilotTimeDao;

public final class DBModule_ProvideRaceDao$app_releaseFactory implements Factory<PilotTimeDao> {
  private final DBModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DBModule_ProvideRaceDao$app_releaseFactory(DBModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PilotTimeDao get() {
    // Nothing is cached here: each call resolves the database and runs the module method again.
    return provideRaceDao$app_release(module, appDatabaseProvider.get());
  }

  public static DBModule_ProvideRaceDao$app_releaseFactory create(DBModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DBModule_ProvideRaceDao$app_releaseFactory(module, appDatabaseProvider);
  }

  public static PilotTimeDao provideRaceDao$app_release(DBModule instance, AppDatabase appDatabase) {
    // Throws instead of returning null when the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideRaceDao$app_release(appDatabase));
  }
}
