/*
 * Builds RaceViewModel instances for Dagger from three providers: preferences, the Bluetooth
 * handler and the pilot-time DAO. The constructor and create only store the providers. Each get
 * call reads each provider once and passes the three results to newInstance in constructor order.
 */
package ru.pelnovia.racecontrol.ui.race;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelnovia.racecontrol.core.utils.BluetoothHandler;
import ru.pelnovia.racecontrol.data.storage.IPreferences;
import ru.pelnovia.racecontrol.data.storage.db.dao.PilotTimeDao;

public final class RaceViewModel_Factory implements Factory<RaceViewModel> {
  private final Provider<IPreferences> prefProvider;

  private final Provider<BluetoothHandler> bluetoothHandlerProvider;

  private final Provider<PilotTimeDao> timesDaoProvider;

  public RaceViewModel_Factory(Provider<IPreferences> prefProvider,
      Provider<BluetoothHandler> bluetoothHandlerProvider,
      Provider<PilotTimeDao> timesDaoProvider) {
    this.prefProvider = prefProvider;
    this.bluetoothHandlerProvider = bluetoothHandlerProvider;
    this.timesDaoProvider = timesDaoProvider;
  }

  @Override
  public RaceViewModel get() {
    // Java evaluates the arguments left to right, so preferences are requested first, then the
    // handler, then the DAO, on each call.
    return newInstance(prefProvider.get(), bluetoothHandlerProvider.get(), timesDaoProvider.get());
  }

  public static RaceViewModel_Factory create(Provider<IPreferences> prefProvider,
      Provider<BluetoothHandler> bluetoothHandlerProvider,
      Provider<PilotTimeDao> timesDaoProvider) {
    return new RaceViewModel_Factory(prefProvider, bluetoothHandlerProvider, timesDaoProvider);
  }

  /**
   * Builds the view model from dependencies the caller already holds, without touching any
   * provider.
   */
  public static RaceViewModel newInstance(IPreferences pref, BluetoothHandler bluetoothHandler,
      PilotTimeDao timesDao) {
    return new RaceViewModel(pref, bluetoothHandler, timesDao);
  }
}
