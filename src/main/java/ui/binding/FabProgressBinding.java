/*
 * Wraps an inflated layout whose root must be a RelativeLayout, collecting a CoordinatorLayout
 * container, a floating action button and a MaterialProgressBar by id. bind checks them in that
 * order and names the first missing id in a NullPointerException; no inflate method exists here.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrenor.R;
import com.ralrenor.widgets.FloatingActionButton;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class FabProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Found among the root's descendants by id, not taken from the RelativeLayout root itself.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final FloatingActionButton floatButton;

  @NonNull
  public final MaterialProgressBar progressBar;

  private FabProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull FloatingActionButton floatButton,
      @NonNull MaterialProgressBar progressBar) {
    this.root = rootView;
    this.container = container;
    this.floatButton = floatButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FabProgressBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.container;
      CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.floatButton;
      FloatingActionButton floatButton = ViewBindings.findChildViewById(rootView, id);
      if (floatButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found, so a wrong root type
      // surfaces as ClassCastException only when the children exist.
      return new FabProgressBinding((RelativeLayout) rootView, container, floatButton,
          progressBar);
    }
    // Example: with the progress bar missing, id still holds progressBar's value and the message
    // ends in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
