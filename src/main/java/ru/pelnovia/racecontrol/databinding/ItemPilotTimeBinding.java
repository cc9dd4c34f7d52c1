/*
 * Provides typed access to the item_pilot_time layout's two text views, tvLap and tvPilotTime,
 * under a ConstraintLayout root. inflate loads the layout and relies on bind. bind either finds
 * both ids and builds the binding or throws NullPointerException naming the absent one, so
 * returned instances always carry both views.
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

public final class ItemPilotTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLap;

  @NonNull
  public final TextView tvPilotTime;

  /**
   * Private; reached only from bind once both lookups have returned non-null.
   */
  private ItemPilotTimeBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView tvLap, @NonNull final TextView tvPilotTime) {
    this.rootView = rootView;
    this.tvLap = tvLap;
    this.tvPilotTime = tvPilotTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPilotTimeBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPilotTimeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The false flag stops the inflater from attaching, so root is the layout's own top view, as
    // bind expects. A true attachToParent then adds it explicitly and needs a non-null parent.
    final View root = inflater.inflate(R.layout.item_pilot_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPilotTimeBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If tvLap exists but tvPilotTime does not, id is left as R.id.tvPilotTime at the break, and
    // that name appears in the exception.
    missingId: {
      id = R.id.tvLap;
      final TextView tvLap = ViewBindings.findChildViewById(rootView, id);
      if (tvLap == null) {
        break missingId;
      }

      id = R.id.tvPilotTime;
      final TextView tvPilotTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPilotTime == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemPilotTimeBinding((ConstraintLayout) rootView, tvLap, tvPilotTime);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
