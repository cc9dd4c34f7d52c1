/*
 * Declares the single method through which a SearchDeviceFragment receives its injected members.
 */
package ru.pelnovia.racecontrol.ui.device;

public interface SearchDeviceFragment_GeneratedInjector {
  void injectSearchDeviceFragment(SearchDeviceFragment searchDeviceFragment);
}
