/*
 * Supplies a BluetoothHandler to the Dagger graph by passing it the application Context, a
 * PilotTimeDao and a PilotDao through DBModule.provideBluetoothHandler. Each dependency comes from
 * its own provider, and that provider is only asked for it when get runs, not when the factory is
 * built. Calling create only stores the module and the three providers.
 */
package ru.pelnovia.racecontrol.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelnovia.racecontrol.core.utils.BluetoothHandler;
import ru.pelnovia.racecontrol.data.storage.db.dao.PilotDao;
import ru.pelnovia.racecontrol.data.storage.db.dao.PilotTimeDao;

public final class DBModule_ProvideBluetoothHandlerFactory implements Factory<BluetoothHandler> {
  private final DBModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<PilotTimeDao> timesDaoProvider;

  private final Provider<PilotDao> pilotDaoProvider;

  public DBModule_ProvideBluetoothHandlerFactory(DBModule module,
      Provider<Context> appContextProvider, Provider<PilotTimeDao> timesDaoProvider,
      Provider<PilotDao> pilotDaoProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.timesDaoProvider = timesDaoProvider;
    this.pilotDaoProvider = pilotDaoProvider;
  }

  @Override
  public BluetoothHandler get() {
    // Arguments are resolved left to right (Context, then PilotTimeDao, then PilotDao), and all
    // three are resolved anew on every call. Nothing is cached here, so each call builds the
    // handler through the module method again.
    return provideBluetoothHandler(module, appContextProvider.get(), timesDaoProvider.get(), pilotDaoProvider.get());
  }

  public static DBModule_ProvideBluetoothHandlerFactory create(DBModule module,
      Provider<Context> appContextProvider, Provider<PilotTimeDao> timesDaoProvider,
      Provider<PilotDao> pilotDaoProvider) {
    return new DBModule_ProvideBluetoothHandlerFactory(module, appContextProvider, timesDaoProvider, pilotDaoProvider);
  }

  public static BluetoothHandler provideBluetoothHandler(DBModule instance, Context appContext,
      PilotTimeDao timesDao, PilotDao pilotDao) {
    // Throws instead of returning null when the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideBluetoothHandler(appContext, timesDao, pilotDao));
  }
}
