/*
 * View binding of layout fragment_web_player: the frame that holds the WebView, the button that
 * opens the found media and the page-loading bar.
 */
package com.ralrenor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralrenor.R;

public final class FragmentWebPlayerBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FloatingActionButton floatButton;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentWebPlayerBinding(@NonNull View root, @NonNull FrameLayout container,
      @NonNull FloatingActionButton floatButton, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.container = container;
    this.floatButton = floatButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentWebPlayerBinding bind(@NonNull View rootView) {
    int id = R.id.container;
    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container != null) {
      id = R.id.floatButton;
      FloatingActionButton floatButton = ViewBindings.findChildViewById(rootView, id);
      if (floatButton != null) {
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
          return new FragmentWebPlayerBinding(rootView, container, floatButton, progressBar);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
