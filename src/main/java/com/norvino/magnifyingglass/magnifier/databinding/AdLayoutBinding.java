/*
 * Inflates or wraps the ad_layout view tree and keeps typed references to its ConstraintLayout
 * root and two FrameLayout children. The inflate methods build the tree and pass its root to bind.
 * bind looks up each child by id and either builds the holder or throws, naming the first id it
 * could not find.
 */
package com.norvino.magnifyingglass.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvino.magnifyingglass.magnifier.R;

@SuppressWarnings("unchecked")
public final class AdLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final FrameLayout constraintAd;

  private AdLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull FrameLayout constraintAd) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.constraintAd = constraintAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, so
    // bind receives the tree it expects while the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that lookup; for example, if adViewContainer
    // is found but constraintAd is not, the message names constraintAd.
    missingId: {
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.constraintAd;
      FrameLayout constraintAd = ViewBindings.findChildViewById(rootView, id);
      if (constraintAd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new AdLayoutBinding((ConstraintLayout) rootView, adViewContainer, constraintAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
