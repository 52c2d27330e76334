/*
 * Wraps an inflated privacy settings layout whose root must be a ScrollView, collecting three
 * labels, a RecyclerView and a SwitchCompat by id. bind checks the children in a fixed order,
 * casting the root between the fourth and fifth lookups, and stops with a NullPointerException
 * naming the first id not found. No inflate is provided, so callers pass a tree they created.
 */
package ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrenor.R;

public final class PrivacySettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final TextView allowCollectionLabel;

  @NonNull
  public final TextView directDataCollectorsLabel;

  @NonNull
  public final TextView privacySettingsLabel;

  /**
   * Found under the rv_vendors id; this binding only exposes it and sets no adapter.
   */
  @NonNull
  public final RecyclerView vendorList;

  /**
   * Same object as the root, exposed under a second name.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat allowCollectionSwitch;

  private PrivacySettingsBinding(@NonNull ScrollView rootView,
      @NonNull TextView allowCollectionLabel, @NonNull TextView directDataCollectorsLabel,
      @NonNull TextView privacySettingsLabel, @NonNull RecyclerView vendorList,
      @NonNull ScrollView scrollView, @NonNull SwitchCompat allowCollectionSwitch) {
    this.root = rootView;
    this.allowCollectionLabel = allowCollectionLabel;
    this.directDataCollectorsLabel = directDataCollectorsLabel;
    this.privacySettingsLabel = privacySettingsLabel;
    this.vendorList = vendorList;
    this.scrollView = scrollView;
    this.allowCollectionSwitch = allowCollectionSwitch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static PrivacySettingsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.lbl_allow_collection;
      TextView allowCollectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (allowCollectionLabel == null) {
        break missingId;
      }

      id = R.id.lbl_direct_data_collectors;
      TextView directDataCollectorsLabel = ViewBindings.findChildViewById(rootView, id);
      if (directDataCollectorsLabel == null) {
        break missingId;
      }

      id = R.id.lbl_privacy_settings_explanation;
      TextView privacySettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingsLabel == null) {
        break missingId;
      }

      id = R.id.rv_vendors;
      RecyclerView vendorList = ViewBindings.findChildViewById(rootView, id);
      if (vendorList == null) {
        break missingId;
      }

      // Because this cast sits after four lookups, a missing label or list is reported first,
      // while a wrong root type with those present throws ClassCastException before the switch is
      // checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.sw_allow_collection;
      SwitchCompat allowCollectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowCollectionSwitch == null) {
        break missingId;
      }

      // The root is cast again here; the earlier cast has already proved it succeeds.
      return new PrivacySettingsBinding((ScrollView) rootView, allowCollectionLabel,
          directDataCollectorsLabel, privacySettingsLabel, vendorList, scrollView,
          allowCollectionSwitch);
    }
    // Example: if the switch alone is missing, id still holds sw_allow_collection's value and the
    // message ends in id/sw_allow_collection.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
