/*
 * Holds typed references to the views of the fragment_race layout: three MaterialButtons, a plain
 * Button, three TextInputEditText fields, three TextInputLayouts, two images, a RecyclerView and
 * two text views. Either inflate overload inflates the layout and passes it to bind. bind looks up
 * all fifteen required ids in field order and builds the binding only when each one is present.
 * Because construction goes only through bind, callers can use every public field without null
 * checks for as long as they hold the binding.
 */
package ru.pelnovia.racecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.pelnovia.racecontrol.R;

/**
 * Implements ViewBinding so generic code can reach the layout's top view through getRoot without
 * knowing the concrete class.
 */
public final class FragmentRaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConnect;

  @NonNull
  public final MaterialButton btnScan;

  @NonNull
  public final MaterialButton btnStart;

  /**
   * Typed as plain Button, so the view under R.id.button may be a Button or any subclass such as
   * MaterialButton. The three fields above accept only MaterialButton.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final TextInputEditText edDevice;

  @NonNull
  public final TextInputEditText edLoops;

  @NonNull
  public final TextInputEditText edSeconds;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RecyclerView rvPilots;

  @NonNull
  public final TextInputLayout tiDevice;

  @NonNull
  public final TextInputLayout tiLoops;

  @NonNull
  public final TextInputLayout tiSeconds;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVersion;

  /**
   * Takes every view as a separate argument, so this parameter order must match the order in which
   * bind passes them. Swapping two arguments of the same type, such as btnScan and btnStart, would
   * compile but bind each field to the wrong view.
   */
  private FragmentRaceBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton btnConnect, @NonNull final MaterialButton btnScan,
      @NonNull final MaterialButton btnStart, @NonNull final Button button,
      @NonNull final TextInputEditText edDevice, @NonNull final TextInputEditText edLoops,
      @NonNull final TextInputEditText edSeconds, @NonNull final ImageView imageView,
      @NonNull final ImageView imageView2, @NonNull final RecyclerView rvPilots,
      @NonNull final TextInputLayout tiDevice, @NonNull final TextInputLayout tiLoops,
      @NonNull final TextInputLayout tiSeconds, @NonNull final TextView tvStatus,
      @NonNull final TextView tvVersion) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnScan = btnScan;
    this.btnStart = btnStart;
    this.button = button;
    this.edDevice = edDevice;
    this.edLoops = edLoops;
    this.edSeconds = edSeconds;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.rvPilots = rvPilots;
    this.tiDevice = tiDevice;
    this.tiLoops = tiLoops;
    this.tiSeconds = tiSeconds;
    this.tvStatus = tvStatus;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance that bind received, so its identity stays fixed for the
    // binding's lifetime.
    return rootView;
  }

  @NonNull
  public static FragmentRaceBinding inflate(@NonNull final LayoutInflater inflater) {
    // Shortcut for inflating without a parent: no layout parameters from a container are applied
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRaceBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asks to, so bind always
    // receives the layout's own root rather than the parent. Attaching, when requested, is done
    // separately through addView.
    final View root = inflater.inflate(R.layout.fragment_race, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRaceBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before looking it up, so breaking out of this block leaves id naming
    // the first missing view. With btnConnect and btnScan present but btnStart absent, the checks
    // stop at the third step and the message names btnStart.
    missingId: {
      id = R.id.btnConnect;
      // The lookup's generic result is cast to the declared type on assignment. A view with this
      // id but of a different class therefore throws ClassCastException instead of breaking out.
      final MaterialButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btnScan;
      final MaterialButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btnStart;
      final MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.button;
      final Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.edDevice;
      final TextInputEditText edDevice = ViewBindings.findChildViewById(rootView, id);
      if (edDevice == null) {
        break missingId;
      }

      id = R.id.edLoops;
      final TextInputEditText edLoops = ViewBindings.findChildViewById(rootView, id);
      if (edLoops == null) {
        break missingId;
      }

      id = R.id.edSeconds;
      final TextInputEditText edSeconds = ViewBindings.findChildViewById(rootView, id);
      if (edSeconds == null) {
        break missingId;
      }

      id = R.id.imageView;
      final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      final ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.rvPilots;
      final RecyclerView rvPilots = ViewBindings.findChildViewById(rootView, id);
      if (rvPilots == null) {
        break missingId;
      }

      id = R.id.tiDevice;
      final TextInputLayout tiDevice = ViewBindings.findChildViewById(rootView, id);
      if (tiDevice == null) {
        break missingId;
      }

      id = R.id.tiLoops;
      final TextInputLayout tiLoops = ViewBindings.findChildViewById(rootView, id);
      if (tiLoops == null) {
        break missingId;
      }

      id = R.id.tiSeconds;
      final TextInputLayout tiSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tiSeconds == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      final TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      final TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; the cast requires the inflated root to
      // be a ConstraintLayout.
      return new FragmentRaceBinding((ConstraintLayout) rootView, btnConnect, btnScan, btnStart,
          button, edDevice, edLoops, edSeconds, imageView, imageView2, rvPilots, tiDevice, tiLoops,
          tiSeconds, tvStatus, tvVersion);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, so the message is readable instead of a bare integer.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
