/*
 * An empty final class with no fields, methods or state.
 */
package ru.pelnovia.racecontrol;

public final class App_ComponentTreeDeps {
}
