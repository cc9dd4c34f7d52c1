/*
 * Gives RaceFragment its dependencies from a component scoped to the fragment, built from its
 * activity's component. componentManager creates the FragmentComponentManager lazily with
 * double-checked locking, and the volatile field makes the finished object visible to other
 * threads. onAttach calls super first, then inject, and the injected flag keeps a reattached
 * fragment from being injected twice. The default view-model factory is wrapped so view models are
 * supplied from the dependency graph.
 */
package ru.pelnovia.racecontrol.ui.race;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelnovia.racecontrol.ui.base.BaseFragment;

/**
 * Base of the @AndroidEntryPoint RaceFragment, as Hilt generates it: the fragment's component hangs off
 * its activity's, RaceFragment is injected when it attaches, and its view models come from Hilt's
 * factory.
 */
public abstract class Hilt_RaceFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_RaceFragment() {
    super();
  }

  /**
   * Passes a content layout id on to BaseFragment; the no-argument constructor leaves that to the
   * base.
   */
  Hilt_RaceFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Runs after super.onAttach, since building the fragment component needs the host activity.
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
      ((RaceFragment_GeneratedInjector) this.generatedComponent()).injectRaceFragment(UnsafeCasts.<RaceFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is kept as the delegate for view models the graph does not provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
