/*
 * Wraps an already inflated player layout whose root must be a CoordinatorLayout, finding its
 * StyledPlayerView child by id; no inflate method exists here, so the caller creates the view
 * tree.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrenor.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class PlayerViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final StyledPlayerView playerView;

  private PlayerViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull StyledPlayerView playerView) {
    this.root = rootView;
    this.coordinator = coordinator;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlayerViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The root is cast, not searched, and no id is set for it; a wrong root type throws
      // ClassCastException rather than reaching the message below.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // coordinator and getRoot return the same object.
      return new PlayerViewBinding((CoordinatorLayout) rootView, coordinator, playerView);
    }
    // Only the player view lookup can break, so id always holds that view's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
