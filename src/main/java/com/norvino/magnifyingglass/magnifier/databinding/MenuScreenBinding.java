/*
 * Binds the menu screen layout's six required child views to typed fields, so callers reach them
 * without lookups. Both inflate overloads end in bind. bind looks up each id under the given root
 * in turn, then either builds the binding with the root as a ConstraintLayout or throws, naming
 * the first id it could not find.
 */
package com.norvino.magnifyingglass.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvino.magnifyingglass.magnifier.R;

/**
 * Holds the menu_screen views; DrawerLayoutBinding binds it from the included contentIncluded.
 */
public final class MenuScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout imageMagnifier;

  @NonNull
  public final ImageView ivDrawer;

  @NonNull
  public final LinearLayout liveMagnifier;

  @NonNull
  public final FrameLayout nativeAdsFrame;

  @NonNull
  public final ImageView premium;

  @NonNull
  public final LinearLayout savedFiles;

  private MenuScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout imageMagnifier, @NonNull ImageView ivDrawer,
      @NonNull LinearLayout liveMagnifier, @NonNull FrameLayout nativeAdsFrame,
      @NonNull ImageView premium, @NonNull LinearLayout savedFiles) {
    this.rootView = rootView;
    this.imageMagnifier = imageMagnifier;
    this.ivDrawer = ivDrawer;
    this.liveMagnifier = liveMagnifier;
    this.nativeAdsFrame = nativeAdsFrame;
    this.premium = premium;
    this.savedFiles = savedFiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build layout params. The view is
    // added by hand below so that bind always receives the inflated root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.menu_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuScreenBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a lookup fails, id still names the view that was missing.
    int id;
    // A labeled block: any break skips the construction and falls through to the exception, which
    // keeps a single error path.
    missingId: {
      id = R.id.imageMagnifier;
      LinearLayout imageMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (imageMagnifier == null) {
        break missingId;
      }

      id = R.id.ivDrawer;
      ImageView ivDrawer = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawer == null) {
        break missingId;
      }

      id = R.id.liveMagnifier;
      LinearLayout liveMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (liveMagnifier == null) {
        break missingId;
      }

      id = R.id.nativeAdsFrame;
      FrameLayout nativeAdsFrame = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsFrame == null) {
        break missingId;
      }

      id = R.id.premium;
      ImageView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.savedFiles;
      LinearLayout savedFiles = ViewBindings.findChildViewById(rootView, id);
      if (savedFiles == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new MenuScreenBinding((ConstraintLayout) rootView, imageMagnifier, ivDrawer,
          liveMagnifier, nativeAdsFrame, premium, savedFiles);
    }
    // getResourceName gives the full package:type/name form, so the message shows exactly which
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
