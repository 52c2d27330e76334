/*
 * Builds or wraps a weather layout: a FrameLayout root (the WeatherView) with an icon image and city and summary
 * texts. inflate creates it detached and optionally adds it to parent, then bind finds the three
 * children by id in that order. It returns direct references or throws a NullPointerException that
 * names the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrenor.R;

public final class WeatherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textCity;

  @NonNull
  public final TextView textSummary;

  private WeatherBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageIcon,
      @NonNull TextView textCity, @NonNull TextView textSummary) {
    this.root = rootView;
    this.imageIcon = imageIcon;
    this.textCity = textCity;
    this.textSummary = textSummary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind casts; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imageIcon;
      // An icon view whose class is not an ImageView throws ClassCastException on assignment
      // instead of breaking out.
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.textCity;
      TextView textCity = ViewBindings.findChildViewById(rootView, id);
      if (textCity == null) {
        break missingId;
      }

      id = R.id.textSummary;
      TextView textSummary = ViewBindings.findChildViewById(rootView, id);
      if (textSummary == null) {
        break missingId;
      }

      return new WeatherBinding((FrameLayout) rootView, imageIcon, textCity, textSummary);
    }
    // Example: with textSummary missing, id holds its value here and the message ends in
    // id/textSummary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
