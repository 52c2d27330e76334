/*
 * Wraps a view that must itself be a BannerView, using that one object as both root and banner;
 * PlayerActivityBinding builds it from its footer view.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.ads.impl.BannerView;

public final class AdBannerBinding implements ViewBinding {
  @NonNull
  private final BannerView root;

  @NonNull
  public final BannerView banner;

  private AdBannerBinding(@NonNull BannerView rootView, @NonNull BannerView banner) {
    this.root = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public BannerView getRoot() {
    return root;
  }

  @NonNull
  public static AdBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other view class throws ClassCastException here.
    BannerView view = (BannerView) rootView;

    return new AdBannerBinding(view, view);
  }
}
