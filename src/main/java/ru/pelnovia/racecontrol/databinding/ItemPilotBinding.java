/*
 * Wraps the item_pilot layout, a ConstraintLayout with three text views tvId, tvLoops and tvPlace,
 * in typed final fields. Both inflate overloads inflate without attaching, optionally add the root
 * to the given parent, and then call bind. bind resolves the three ids in order and throws naming
 * the first one that is missing.
 */
package ru.pelnovia.racecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelnovia.racecontrol.R;

public final class ItemPilotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLoops;

  @NonNull
  public final TextView tvPlace;

  /**
   * Takes views already checked by bind. The arguments tvId, tvLoops and tvPlace are all TextView,
   * so the compiler would not catch a mix-up in their order.
   */
  private ItemPilotBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView tvId,
      @NonNull final TextView tvLoops, @NonNull final TextView tvPlace) {
    this.rootView = rootView;
    this.tvId = tvId;
    this.tvLoops = tvLoops;
    this.tvPlace = tvPlace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPilotBinding inflate(@NonNull final LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPilotBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_pilot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPilotBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: if tvLoops is absent, tvId passes, id becomes R.id.tvLoops and the null check
    // breaks out. The message then reads "Missing required view with ID:" followed by the resource
    // name of tvLoops.
    missingId: {
      id = R.id.tvId;
      final TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvLoops;
      final TextView tvLoops = ViewBindings.findChildViewById(rootView, id);
      if (tvLoops == null) {
        break missingId;
      }

      id = R.id.tvPlace;
      final TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      return new ItemPilotBinding((ConstraintLayout) rootView, tvId, tvLoops, tvPlace);
    }
    // Turns id into its package:id/name form for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
