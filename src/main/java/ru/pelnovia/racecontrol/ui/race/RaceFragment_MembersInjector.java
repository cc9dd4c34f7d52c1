/*
 * Fills the dataStore field of a RaceFragment. injectMembers takes a preferences DataStore from
 * the held provider and passes it to the static injectDataStore, which writes it into the
 * fragment.
 */
package ru.pelnovia.racecontrol.ui.race;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RaceFragment_MembersInjector implements MembersInjector<RaceFragment> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public RaceFragment_MembersInjector(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<RaceFragment> create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new RaceFragment_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(RaceFragment instance) {
    // Asks the provider on every injection, so each fragment gets whatever that binding yields at
    // that moment.
    injectDataStore(instance, dataStoreProvider.get());
  }

  public static void injectDataStore(RaceFragment instance,
      DataStore<Preferences> dataStore) {
    // This is a plain field write from another class, so dataStore cannot be private in
    // RaceFragment, and a null argument is stored unchanged.
    instance.dataStore = dataStore;
  }
}
