/*
 * Exposes the views of the fragment_settings layout as final typed fields: a save button, three
 * SwitchMaterial toggles and a text view. Callers either create it with inflate, which loads the
 * layout and calls bind, or call bind on a root they already have. bind resolves the five ids in
 * turn and either builds the binding with all of them or throws for the first id it cannot find. A
 * returned instance therefore never has a null field.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.pelnovia.racecontrol.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSaveSettings;

  /**
   * swClearData, swLogging and swSound share the type SwitchMaterial, so a layout that swaps their
   * ids still binds without error. Only the ids decide which toggle each field holds.
   */
  @NonNull
  public final SwitchMaterial swClearData;

  @NonNull
  public final SwitchMaterial swLogging;

  @NonNull
  public final SwitchMaterial swSound;

  @NonNull
  public final TextView textView;

  /**
   * bind is the only path that creates instances, and it passes views in exactly this parameter
   * order.
   */
  private FragmentSettingsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton btnSaveSettings, @NonNull final SwitchMaterial swClearData,
      @NonNull final SwitchMaterial swLogging, @NonNull final SwitchMaterial swSound,
      @NonNull final TextView textView) {
    this.rootView = rootView;
    this.btnSaveSettings = btnSaveSettings;
    this.swClearData = swClearData;
    this.swLogging = swLogging;
    this.swSound = swSound;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches the view, so bind always gets the layout root; if attaching is
    // requested, addView does it afterwards.
    final View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and the first miss wins. If both swLogging and textView are
    // missing, only swLogging is reported, because the block is left as soon as its lookup returns
    // null.
    missingId: {
      id = R.id.btnSaveSettings;
      final MaterialButton btnSaveSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSettings == null) {
        break missingId;
      }

      id = R.id.swClearData;
      final SwitchMaterial swClearData = ViewBindings.findChildViewById(rootView, id);
      if (swClearData == null) {
        break missingId;
      }

      id = R.id.swLogging;
      final SwitchMaterial swLogging = ViewBindings.findChildViewById(rootView, id);
      if (swLogging == null) {
        break missingId;
      }

      id = R.id.swSound;
      final SwitchMaterial swSound = ViewBindings.findChildViewById(rootView, id);
      if (swSound == null) {
        break missingId;
      }

      id = R.id.textView;
      final TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((ConstraintLayout) rootView, btnSaveSettings, swClearData,
          swLogging, swSound, textView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // This is thrown as NullPointerException, so callers that want to catch a missing layout view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
