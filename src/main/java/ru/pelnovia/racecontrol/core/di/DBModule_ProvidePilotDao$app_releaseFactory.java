/*
 * Supplies a PilotDao to the Dagger graph by asking DBModule.providePilotDao$app_release for it.
 * The method is handed the AppDatabase from the injected provider. The database is resolved first,
 * so getting a PilotDao also resolves an AppDatabase.
 */
package ru.pelnovia.racecontrol.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelnovia.racecontrol.data.storage.db.AppDatabase;
import ru.pelnovia.racecontrol.data.storage.db.dao.PilotDao;

public final class DBModule_ProvidePilotDao$app_releaseFactory implements Factory<PilotDao> {
  private final DBModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DBModule_ProvidePilotDao$app_releaseFactory(DBModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PilotDao get() {
    // Nothing is cached here: each call resolves the database and runs the module method again.
    return providePilotDao$app_release(module, appDatabaseProvider.get());
  }

  public static DBModule_ProvidePilotDao$app_releaseFactory create(DBModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DBModule_ProvidePilotDao$app_releaseFactory(module, appDatabaseProvider);
  }

  public static PilotDao providePilotDao$app_release(DBModule instance, AppDatabase appDatabase) {
    // Throws instead of returning null when the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.providePilotDao$app_release(appDatabase));
  }
}
