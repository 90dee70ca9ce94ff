/*
 * Binds the drawer_layout tree, whose DrawerLayout root holds a NavigationView, menu rows, a title
 * image and title text, plus an included screen bound through MenuScreenBinding. inflate builds
 * the tree and hands its root to bind. bind first binds the included content, then looks up each
 * remaining view by id in a fixed order. It stops at the first missing view with a
 * NullPointerException that names it. The drawerLayout field is the root itself rather than a
 * looked-up child, so it and getRoot return the same object.
 */
package com.norvino.magnifyingglass.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvino.magnifyingglass.magnifier.R;
import com.google.android.material.navigation.NavigationView;

@SuppressWarnings("unchecked")
public final class DrawerLayoutBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Holds a nested binding rather than a raw view, so callers reach the included screen's views
   * through it.
   */
  @NonNull
  public final MenuScreenBinding contentIncluded;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout llDrawerTop;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llRateUs;

  @NonNull
  public final LinearLayout llSavedFiles;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final LinearLayout llTermsAndPrivacy;

  @NonNull
  public final LinearLayout lllanguages;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView titleText;

  private DrawerLayoutBinding(@NonNull DrawerLayout rootView,
      @NonNull MenuScreenBinding contentIncluded, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout llDrawerTop, @NonNull LinearLayout llHome, @NonNull LinearLayout llRateUs,
      @NonNull LinearLayout llSavedFiles, @NonNull LinearLayout llShareApp,
      @NonNull LinearLayout llTermsAndPrivacy, @NonNull LinearLayout lllanguages,
      @NonNull NavigationView navView, @NonNull ImageView titleImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentIncluded = contentIncluded;
    this.drawerLayout = drawerLayout;
    this.llDrawerTop = llDrawerTop;
    this.llHome = llHome;
    this.llRateUs = llRateUs;
    this.llSavedFiles = llSavedFiles;
    this.llShareApp = llShareApp;
    this.llTermsAndPrivacy = llTermsAndPrivacy;
    this.lllanguages = lllanguages;
    this.navView = navView;
    this.titleImage = titleImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the DrawerLayout root instead of the parent; returning
    // the parent would make the cast in bind fail.
    View root = inflater.inflate(R.layout.drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentIncluded;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root itself, and returns null when nothing matches.
      View contentIncluded = ViewBindings.findChildViewById(rootView, id);
      if (contentIncluded == null) {
        break missingId;
      }
      // The included layout is bound before any drawer id is checked, so it is handled first even
      // if a later drawer view is missing.
      MenuScreenBinding binding_contentIncluded = MenuScreenBinding.bind(contentIncluded);

      // The root is cast here because the child lookup never matches the root view; a root that is
      // not a DrawerLayout throws ClassCastException at this point.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.llDrawerTop;
      LinearLayout llDrawerTop = ViewBindings.findChildViewById(rootView, id);
      if (llDrawerTop == null) {
        break missingId;
      }

      id = R.id.llHome;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.llRateUs;
      LinearLayout llRateUs = ViewBindings.findChildViewById(rootView, id);
      if (llRateUs == null) {
        break missingId;
      }

      id = R.id.llSavedFiles;
      LinearLayout llSavedFiles = ViewBindings.findChildViewById(rootView, id);
      if (llSavedFiles == null) {
        break missingId;
      }

      id = R.id.llShareApp;
      LinearLayout llShareApp = ViewBindings.findChildViewById(rootView, id);
      if (llShareApp == null) {
        break missingId;
      }

      id = R.id.llTermsAndPrivacy;
      LinearLayout llTermsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llTermsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.lllanguages;
      LinearLayout lllanguages = ViewBindings.findChildViewById(rootView, id);
      if (lllanguages == null) {
        break missingId;
      }

      // The id is nav_view while the field is navView; the failure message uses the resource
      // spelling.
      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same object already held in
      // drawerLayout.
      return new DrawerLayoutBinding((DrawerLayout) rootView, binding_contentIncluded, drawerLayout,
          llDrawerTop, llHome, llRateUs, llSavedFiles, llShareApp, llTermsAndPrivacy, lllanguages,
          navView, titleImage, titleText);
    }
    // Reaching here means a break fired and id holds the failing lookup; for example, if
    // llShareApp is missing, the five lookups before it passed and those after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
