/*
 * Binds the fragment_race_detail layout to typed fields for its RecyclerView and two text views.
 * inflate loads the layout and hands its root to bind. bind resolves rvPilotTimes, textView and
 * tvEmptyRaceData in that order and throws naming the first id it cannot find, so any returned
 * binding holds all three views.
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

public final class FragmentRaceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPilotTimes;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvEmptyRaceData;

  /**
   * Private, so a binding can only be obtained through bind after its lookups succeed.
   */
  private FragmentRaceDetailBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView rvPilotTimes, @NonNull final TextView textView,
      @NonNull final TextView tvEmptyRaceData) {
    this.rootView = rootView;
    this.rvPilotTimes = rvPilotTimes;
    this.textView = textView;
    this.tvEmptyRaceData = tvEmptyRaceData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRaceDetailBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRaceDetailBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with the parent but not attaching still sizes the root from the parent's layout
    // parameters; the flag below decides whether to attach.
    final View root = inflater.inflate(R.layout.fragment_race_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRaceDetailBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A labeled block serves as the single exit for every missing view, and each failed lookup
    // breaks here with id still set to the view it was seeking. If only tvEmptyRaceData is absent,
    // the first two steps pass and the exception names tvEmptyRaceData.
    missingId: {
      id = R.id.rvPilotTimes;
      final RecyclerView rvPilotTimes = ViewBindings.findChildViewById(rootView, id);
      if (rvPilotTimes == null) {
        break missingId;
      }

      id = R.id.textView;
      final TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvEmptyRaceData;
      final TextView tvEmptyRaceData = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRaceData == null) {
        break missingId;
      }

      return new FragmentRaceDetailBinding((ConstraintLayout) rootView, rvPilotTimes, textView,
          tvEmptyRaceData);
    }
    // The message uses the resource name rather than the integer id, so the failing layout entry
    // can be identified.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
