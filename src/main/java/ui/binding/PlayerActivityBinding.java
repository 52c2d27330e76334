/*
 * Builds or wraps the player screen layout, whose root must be a LinearLayout. bind finds the
 * fragment container, then the footer and toolbar views, and wraps those two in AdBannerBinding
 * and ToolbarBinding so callers reach their inner views through nested bindings. The first missing
 * id stops the bind with a NullPointerException naming it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrenor.R;

public final class PlayerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout frameFragment;

  @NonNull
  public final AdBannerBinding footer;

  @NonNull
  public final ToolbarBinding toolbar;

  private PlayerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameFragment, @NonNull AdBannerBinding footer,
      @NonNull ToolbarBinding toolbar) {
    this.root = rootView;
    this.frameFragment = frameFragment;
    this.footer = footer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the layout root rather than the parent; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.frameFragment;
      FrameLayout frameFragment = ViewBindings.findChildViewById(rootView, id);
      if (frameFragment == null) {
        break missingId;
      }

      id = R.id.layoutFooter;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // AdBannerBinding casts the footer to BannerView, so a footer of another class throws
      // ClassCastException here.
      AdBannerBinding footerBinding = AdBannerBinding.bind(footer);

      id = R.id.layoutToolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Likewise, the toolbar view must itself be the Toolbar type that ToolbarBinding casts to.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // The root cast runs only after every lookup succeeds, so a missing child is reported before
      // a wrong root type.
      return new PlayerActivityBinding((LinearLayout) rootView, frameFragment, footerBinding,
          toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
