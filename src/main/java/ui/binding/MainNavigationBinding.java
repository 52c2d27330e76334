/*
 * Builds or wraps the main navigation screen's view tree. inflate creates the tree from its layout
 * resource and passes it to bind, which finds each required child by id, binds the footer through
 * BannerViewBinding, and returns a holder of direct references. Lookups run in a fixed order, so
 * only the first missing view is reported. The root must itself be a DrawerLayout, and it is
 * exposed as both getRoot and drawerLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrenor.R;
import com.ralrenor.widgets.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

public final class MainNavigationBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout root;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final MaterialDrawerSliderView drawer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout frameFragment;

  /**
   * Nested binding rather than a plain view; its banner is the view found under the layoutFooter
   * id.
   */
  @NonNull
  public final BannerViewBinding footer;

  @NonNull
  public final MaterialToolbar toolbar;

  private MainNavigationBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull CoordinatorLayout coordinator,
      @NonNull MaterialDrawerSliderView drawer, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout frameFragment, @NonNull BannerViewBinding footer,
      @NonNull MaterialToolbar toolbar) {
    this.root = rootView;
    this.bottomNavigation = bottomNavigation;
    this.coordinator = coordinator;
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
    this.frameFragment = frameFragment;
    this.footer = footer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs; a given
    // parent still supplies layout parameters, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_main_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNavigationBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.drawer;
      MaterialDrawerSliderView drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      // The drawer layout is the root itself, not a child, so it is cast rather than searched; a
      // root of another type throws ClassCastException here, after the first three lookups
      // succeed.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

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
      // Requires the footer view itself to be a BannerView, or this throws ClassCastException.
      BannerViewBinding footerBinding = BannerViewBinding.bind(footer);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MainNavigationBinding((DrawerLayout) rootView, bottomNavigation, coordinator,
          drawer, drawerLayout, frameFragment, footerBinding, toolbar);
    }
    // getResourceName gives the package:type/entry form, so a missing toolbar yields a message
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
