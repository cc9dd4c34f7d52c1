/*
 * Builds SearchDeviceViewModel instances for Dagger. It holds a provider of BluetoothHandler and,
 * on each get call, pulls a handler from it and passes it to newInstance.
 */
package ru.pelnovia.racecontrol.ui.device;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelnovia.racecontrol.core.utils.BluetoothHandler;

public final class SearchDeviceViewModel_Factory implements Factory<SearchDeviceViewModel> {
  private final Provider<BluetoothHandler> bHandlerProvider;

  public SearchDeviceViewModel_Factory(Provider<BluetoothHandler> bHandlerProvider) {
    this.bHandlerProvider = bHandlerProvider;
  }

  @Override
  public SearchDeviceViewModel get() {
    // Queries the provider again on every call, so whether two view models share a handler depends
    // on how that binding is scoped.
    return newInstance(bHandlerProvider.get());
  }

  public static SearchDeviceViewModel_Factory create(Provider<BluetoothHandler> bHandlerProvider) {
    return new SearchDeviceViewModel_Factory(bHandlerProvider);
  }

  /**
   * Builds the view model from a handler the caller already has, with no provider involved.
   */
  public static SearchDeviceViewModel newInstance(BluetoothHandler bHandler) {
    return new SearchDeviceViewModel(bHandler);
  }
}
