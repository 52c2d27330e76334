/*
 * Builds or wraps one recording row: a LinearLayout root with a more button and two text views.
 * inflate creates the row detached from parent and optionally adds it, then bind finds the three
 * children in order. It returns a holder of them or throws a NullPointerException that names the
 * first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrenor.R;
import com.mikepenz.iconics.view.IconicsImageView;

public final class RecordingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final IconicsImageView buttonMore;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textProgress;

  private RecordingItemBinding(@NonNull LinearLayout rootView,
      @NonNull IconicsImageView buttonMore, @NonNull TextView textName,
      @NonNull TextView textProgress) {
    this.root = rootView;
    this.buttonMore = buttonMore;
    this.textName = textName;
    this.textProgress = textProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecordingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the row root that bind casts; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordingItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.buttonMore;
      // A view under this id whose class is not IconicsImageView throws ClassCastException on
      // assignment rather than breaking out.
      IconicsImageView buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textProgress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      // Reached only when all three children are found; the root cast here is the last check.
      return new RecordingItemBinding((LinearLayout) rootView, buttonMore, textName, textProgress);
    }
    // Example: if only textProgress is missing, id holds its value when the block exits and the
    // message ends in id/textProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
