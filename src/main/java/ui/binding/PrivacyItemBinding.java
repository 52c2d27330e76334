/*
 * Builds or wraps one privacy settings list entry: a MaterialCardView root with an opt-out button,
 * a collector description text and a vendor name text. inflate creates it detached and optionally
 * adds it to parent, then bind finds the three children by id. It returns the holder or throws a
 * NullPointerException naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrenor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class PrivacyItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final MaterialButton btnOptOut;

  @NonNull
  public final TextView textCollectorDescription;

  @NonNull
  public final TextView textVendorName;

  private PrivacyItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnOptOut, @NonNull TextView textCollectorDescription,
      @NonNull TextView textVendorName) {
    this.root = rootView;
    this.btnOptOut = btnOptOut;
    this.textCollectorDescription = textCollectorDescription;
    this.textVendorName = textVendorName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static PrivacyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the card itself; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_privacy_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups run button, description, then name; if the button is missing, the other two are
      // never checked.
      id = R.id.btn_opt_out;
      MaterialButton btnOptOut = ViewBindings.findChildViewById(rootView, id);
      if (btnOptOut == null) {
        break missingId;
      }

      id = R.id.tv_collector_description;
      TextView textCollectorDescription = ViewBindings.findChildViewById(rootView, id);
      if (textCollectorDescription == null) {
        break missingId;
      }

      id = R.id.tv_vendor_name;
      TextView textVendorName = ViewBindings.findChildViewById(rootView, id);
      if (textVendorName == null) {
        break missingId;
      }

      // The card cast runs last, so a root of another type throws ClassCastException only when all
      // three children exist.
      return new PrivacyItemBinding((MaterialCardView) rootView, btnOptOut,
          textCollectorDescription, textVendorName);
    }
    // Example: a missing vendor name leaves id at tv_vendor_name's value, giving a message ending
    // in id/tv_vendor_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
