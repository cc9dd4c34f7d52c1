/*
 * Gives typed access to the fragment_search_device layout, which holds a RecyclerView named
 * rvDivices and two text views. Either inflate overload ends in bind, which checks the three ids
 * in declaration order. bind stops at the first absent id by throwing NullPointerException with
 * that id's resource name, so a returned binding never has a null field.
 */
package ru.pelnovia.racecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelnovia.racecontrol.R;

public final class FragmentSearchDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDivices;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView tvScan;

  private FragmentSearchDeviceBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView rvDivices, @NonNull final TextView textView10,
      @NonNull final TextView tvScan) {
    this.rootView = rootView;
    this.rvDivices = rvDivices;
    this.textView10 = textView10;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchDeviceBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters; the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchDeviceBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.fragment_search_device, parent, false);
    // An attachToParent of true needs a non-null parent, otherwise this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDeviceBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If rvDivices and textView10 are found but tvScan is missing, id still holds R.id.tvScan when
    // the block is exited, and that is the id reported below.
    missingId: {
      id = R.id.rvDivices;
      final RecyclerView rvDivices = ViewBindings.findChildViewById(rootView, id);
      if (rvDivices == null) {
        break missingId;
      }

      id = R.id.textView10;
      final TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.tvScan;
      final TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout as the layout root; any other root type fails here
      // with ClassCastException.
      return new FragmentSearchDeviceBinding((ConstraintLayout) rootView, rvDivices, textView10,
          tvScan);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
