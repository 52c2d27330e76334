/*
 * Wraps a view that must itself be a BannerView, exposing that one object as both the binding root
 * and the banner field, so no child lookup or inflation happens here.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.ads.impl.BannerView;

public final class BannerViewBinding implements ViewBinding {
  @NonNull
  private final BannerView root;

  @NonNull
  public final BannerView banner;

  private BannerViewBinding(@NonNull BannerView rootView, @NonNull BannerView banner) {
    this.root = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public BannerView getRoot() {
    return root;
  }

  @NonNull
  public static BannerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class fails here with ClassCastException.
    BannerView view = (BannerView) rootView;

    return new BannerViewBinding(view, view);
  }
}
