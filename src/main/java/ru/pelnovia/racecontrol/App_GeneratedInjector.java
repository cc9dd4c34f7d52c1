/*
 * Declares injectApp, which the root component implements to inject an App instance's fields.
 */
package ru.pelnovia.racecontrol;

public interface App_GeneratedInjector {
  void injectApp(App App);
}
