/*
 * Builds or wraps one download row: a LinearLayout root with two icon views, a progress bar and
 * four text views. inflate always creates the row detached and optionally adds it to the parent,
 * then bind looks up the seven children in declaration order. It either returns a holder of them
 * or throws a NullPointerException naming the first missing id. Holding the references lets a
 * caller update a row without repeated id searches.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrenor.R;
import com.mikepenz.iconics.view.IconicsImageView;

public final class DownloadItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final IconicsImageView buttonMore;

  @NonNull
  public final IconicsImageView iconView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textRemaining;

  @NonNull
  public final TextView textSpeed;

  private DownloadItemBinding(@NonNull LinearLayout rootView, @NonNull IconicsImageView buttonMore,
      @NonNull IconicsImageView iconView, @NonNull ProgressBar progressBar,
      @NonNull TextView textName, @NonNull TextView textProgress, @NonNull TextView textRemaining,
      @NonNull TextView textSpeed) {
    this.root = rootView;
    this.buttonMore = buttonMore;
    this.iconView = iconView;
    this.progressBar = progressBar;
    this.textName = textName;
    this.textProgress = textProgress;
    this.textRemaining = textRemaining;
    this.textSpeed = textSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the parent shape the row's layout
    // parameters while returning the row itself, which bind requires.
    View root = inflater.inflate(R.layout.item_download, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Order matters only for the error: with both textName and textSpeed missing, the textName
    // lookup breaks first, so only it is reported.
    missingId: {
      id = R.id.buttonMore;
      IconicsImageView buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.iconView;
      IconicsImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Assigning the generic lookup result casts it, so a view under this id that is not a
      // ProgressBar throws ClassCastException instead of breaking out.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.textRemaining;
      TextView textRemaining = ViewBindings.findChildViewById(rootView, id);
      if (textRemaining == null) {
        break missingId;
      }

      id = R.id.textSpeed;
      TextView textSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textSpeed == null) {
        break missingId;
      }

      // The root cast runs last, so a non-LinearLayout root is caught only after all seven
      // children are found.
      return new DownloadItemBinding((LinearLayout) rootView, buttonMore, iconView, progressBar,
          textName, textProgress, textRemaining, textSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
