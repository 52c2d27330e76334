/*
 * Builds or wraps one video row: a LinearLayout root holding a more button, a WideImageView, a
 * RelativeLayout, and duration and title texts. inflate creates the row detached from parent and
 * optionally adds it. bind finds the five children in order and returns direct references, or
 * throws a NullPointerException naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrenor.R;
import com.ralrenor.widgets.WideImageView;
import com.mikepenz.iconics.view.IconicsImageView;

public final class VideoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final IconicsImageView buttonMore;

  @NonNull
  public final WideImageView imageView;

  /**
   * A separate child from imageView, looked up under its own id; both must exist for bind to
   * succeed.
   */
  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textTitle;

  private VideoItemBinding(@NonNull LinearLayout rootView, @NonNull IconicsImageView buttonMore,
      @NonNull WideImageView imageView, @NonNull RelativeLayout layoutImage,
      @NonNull TextView textDuration, @NonNull TextView textTitle) {
    this.root = rootView;
    this.buttonMore = buttonMore;
    this.imageView = imageView;
    this.layoutImage = layoutImage;
    this.textDuration = textDuration;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets the row root; a given parent still informs the row's layout
    // parameters and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.buttonMore;
      IconicsImageView buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      // A missing imageView is reported only if buttonMore was found, since lookups stop at the
      // first failure.
      id = R.id.imageView;
      WideImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.textDuration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // All five references come from one search over the same root, so each field belongs to this
      // row's tree.
      return new VideoItemBinding((LinearLayout) rootView, buttonMore, imageView, layoutImage,
          textDuration, textTitle);
    }
    // Example: a row lacking textDuration exits with id set to textDuration's value, so the
    // message ends in id/textDuration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
