/*
 * Gives SettingsFragment its dependencies from a component scoped to the fragment, built from its
 * activity's component. componentManager creates the FragmentComponentManager lazily with
 * double-checked locking, and the volatile field makes the finished object visible to other
 * threads. onAttach calls super and then inject, and the injected flag keeps a second attach from
 * injecting again. The default view-model factory is wrapped so view models are supplied from the
 * dependency graph.
 */
package ru.pelnovia.racecontrol.ui.settings;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelnovia.racecontrol.ui.base.FullScreenBottomDialog;

/**
 * Base of the @AndroidEntryPoint SettingsFragment, as Hilt generates it: the fragment's component hangs off
 * its activity's, SettingsFragment is injected when it attaches, and its view models come from Hilt's
 * factory.
 */
public abstract class Hilt_SettingsFragment extends FullScreenBottomDialog implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SettingsFragment() {
    super();
  }

  /**
   * Hands a content layout id on to the base dialog; the no-argument form leaves the layout to it.
   */
  Hilt_SettingsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Must follow super.onAttach, because the fragment component is derived from the attached
    // activity's.
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SettingsFragment_GeneratedInjector) this.generatedComponent()).injectSettingsFragment(UnsafeCasts.<SettingsFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory stays as the delegate for view models the graph does not provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
