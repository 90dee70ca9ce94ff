/*
 * Wraps an inflated fragment_camera_x layout in an object whose final public fields each hold one
 * named view from it, so callers reach the views without calling findViewById. Control runs one
 * way: either inflate overload inflates the layout and hands its root to bind. bind looks up every
 * view by id in a fixed order and calls the private constructor only when all of them are present.
 * A missing view stops the lookup at once and raises a NullPointerException naming that id, so
 * bind never returns a half-filled binding. The object keeps no state beyond the view references.
 */
package com.norvino.magnifyingglass.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvino.magnifyingglass.magnifier.R;
import com.norvino.magnifyingglass.magnifier.util.LoupeView;

/**
 * Implements ViewBinding so code holding any binding can reach the root through getRoot; instances
 * come only from bind, because the constructor is private.
 */
public final class FragmentCameraXBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot so callers get it already typed
   * as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsFrame;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView bottomSeekBarBackground;

  @NonNull
  public final ImageView bottomSeekBarBackground1;

  @NonNull
  public final TextView brightnessLabel;

  @NonNull
  public final SeekBar brightnessSeekBar;

  @NonNull
  public final TextView brightnessValueText;

  @NonNull
  public final ImageView btnBack1;

  @NonNull
  public final ImageView changeCameraBtn;

  @NonNull
  public final ConstraintLayout clSeekbars;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView flashLight;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ImageView freezePreviewBtn;

  @NonNull
  public final ConstraintLayout header;

  /**
   * Declared as the app's LoupeView rather than a plain ImageView; if the view with id image_view
   * is some other class, the assignment in bind fails with a ClassCastException rather than the
   * NullPointerException used for missing views.
   */
  @NonNull
  public final LoupeView imageView;

  @NonNull
  public final ConstraintLayout layoutImageMagnifier;

  @NonNull
  public final ConstraintLayout layoutLivePreview;

  @NonNull
  public final TextView loupeRadiusLabel;

  @NonNull
  public final TextView loupeRadiusValueText;

  @NonNull
  public final TextView magnificientFactorLabel;

  @NonNull
  public final TextView magnificientFactorValueText;

  @NonNull
  public final ImageView moon;

  @NonNull
  public final ImageView moon1;

  @NonNull
  public final ProgressBar savingProgressbar;

  @NonNull
  public final SeekBar sbFactorBar;

  @NonNull
  public final SeekBar sbRadiusBar;

  @NonNull
  public final TextView seekBarLabel;

  @NonNull
  public final TextView seekBarValueText;

  @NonNull
  public final ImageView sun;

  @NonNull
  public final ImageView sun1;

  @NonNull
  public final ImageView takePhotoBtn;

  @NonNull
  public final ImageView topSeekBarBackground;

  @NonNull
  public final ImageView topSeekBarBackground1;

  /**
   * Filled from the id view_finder, not viewFinder; renaming either the layout id or this field
   * means changing bind to match.
   */
  @NonNull
  public final PreviewView viewFinder;

  @NonNull
  public final ImageView zoomIn;

  @NonNull
  public final ImageView zoomIn1;

  @NonNull
  public final TextView zoomLabel;

  @NonNull
  public final TextView zoomLabel1;

  @NonNull
  public final ImageView zoomOut;

  @NonNull
  public final ImageView zoomOut1;

  @NonNull
  public final SeekBar zoomSeekBar;

  private FragmentCameraXBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsFrame,
      @NonNull ImageView backButton, @NonNull ImageView bottomSeekBarBackground,
      @NonNull ImageView bottomSeekBarBackground1, @NonNull TextView brightnessLabel,
      @NonNull SeekBar brightnessSeekBar, @NonNull TextView brightnessValueText,
      @NonNull ImageView btnBack1, @NonNull ImageView changeCameraBtn,
      @NonNull ConstraintLayout clSeekbars, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ImageView flashLight, @NonNull ConstraintLayout footer,
      @NonNull ImageView freezePreviewBtn, @NonNull ConstraintLayout header,
      @NonNull LoupeView imageView, @NonNull ConstraintLayout layoutImageMagnifier,
      @NonNull ConstraintLayout layoutLivePreview, @NonNull TextView loupeRadiusLabel,
      @NonNull TextView loupeRadiusValueText, @NonNull TextView magnificientFactorLabel,
      @NonNull TextView magnificientFactorValueText, @NonNull ImageView moon,
      @NonNull ImageView moon1, @NonNull ProgressBar savingProgressbar, @NonNull SeekBar sbFactorBar,
      @NonNull SeekBar sbRadiusBar, @NonNull TextView seekBarLabel,
      @NonNull TextView seekBarValueText, @NonNull ImageView sun, @NonNull ImageView sun1,
      @NonNull ImageView takePhotoBtn, @NonNull ImageView topSeekBarBackground,
      @NonNull ImageView topSeekBarBackground1, @NonNull PreviewView viewFinder,
      @NonNull ImageView zoomIn, @NonNull ImageView zoomIn1, @NonNull TextView zoomLabel,
      @NonNull TextView zoomLabel1, @NonNull ImageView zoomOut, @NonNull ImageView zoomOut1,
      @NonNull SeekBar zoomSeekBar) {
    // Plain reference copies with no checks; the fields are final, so a binding always points at
    // the same views it was built with.
    this.rootView = rootView;
    this.adsFrame = adsFrame;
    this.backButton = backButton;
    this.bottomSeekBarBackground = bottomSeekBarBackground;
    this.bottomSeekBarBackground1 = bottomSeekBarBackground1;
    this.brightnessLabel = brightnessLabel;
    this.brightnessSeekBar = brightnessSeekBar;
    this.brightnessValueText = brightnessValueText;
    this.btnBack1 = btnBack1;
    this.changeCameraBtn = changeCameraBtn;
    this.clSeekbars = clSeekbars;
    this.constraintLayout3 = constraintLayout3;
    this.flashLight = flashLight;
    this.footer = footer;
    this.freezePreviewBtn = freezePreviewBtn;
    this.header = header;
    this.imageView = imageView;
    this.layoutImageMagnifier = layoutImageMagnifier;
    this.layoutLivePreview = layoutLivePreview;
    this.loupeRadiusLabel = loupeRadiusLabel;
    this.loupeRadiusValueText = loupeRadiusValueText;
    this.magnificientFactorLabel = magnificientFactorLabel;
    this.magnificientFactorValueText = magnificientFactorValueText;
    this.moon = moon;
    this.moon1 = moon1;
    this.savingProgressbar = savingProgressbar;
    this.sbFactorBar = sbFactorBar;
    this.sbRadiusBar = sbRadiusBar;
    this.seekBarLabel = seekBarLabel;
    this.seekBarValueText = seekBarValueText;
    this.sun = sun;
    this.sun1 = sun1;
    this.takePhotoBtn = takePhotoBtn;
    this.topSeekBarBackground = topSeekBarBackground;
    this.topSeekBarBackground1 = topSeekBarBackground1;
    this.viewFinder = viewFinder;
    this.zoomIn = zoomIn;
    this.zoomIn1 = zoomIn1;
    this.zoomLabel = zoomLabel;
    this.zoomLabel1 = zoomLabel1;
    this.zoomOut = zoomOut;
    this.zoomOut1 = zoomOut1;
    this.zoomSeekBar = zoomSeekBar;
  }

  /**
   * Returns the same root view bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot build layout params from the root's layout_ attributes,
   * so those are dropped until the view is added to a container.
   */
  @NonNull
  public static FragmentCameraXBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the addView branch that would dereference the null
    // parent is never reached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_camera_x and binds it; a parent, when given, only supplies layout params
   * during inflation, and attaching is done here rather than by the inflater.
   */
  @NonNull
  public static FragmentCameraXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout's own root and not
    // the parent; bind needs that, since it casts the root to ConstraintLayout and searches below
    // it.
    View root = inflater.inflate(R.layout.fragment_camera_x, parent, false);
    // A true flag with a null parent reaches parent.addView and throws NullPointerException, so
    // attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if bind throws for a missing view, the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Works on a view already inflated from fragment_camera_x; rootView must be a ConstraintLayout,
   * or the cast on return throws ClassCastException even after every lookup has succeeded.
   */
  @NonNull
  public static FragmentCameraXBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup sets id before searching, so a break carries the failing id out to the throw
    // below, and the return inside the block is the only way to finish without an exception.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss: if adsFrame is found but
      // backButton is not, id holds R.id.backButton at the break and the later views are never
      // searched, so one failure reports only one missing view.
      id = R.id.adsFrame;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none has the id; a view found with the wrong class is not caught here but fails on the
      // assignment with a ClassCastException.
      FrameLayout adsFrame = ViewBindings.findChildViewById(rootView, id);
      if (adsFrame == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomSeekBarBackground;
      ImageView bottomSeekBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekBarBackground == null) {
        break missingId;
      }

      id = R.id.bottomSeekBarBackground1;
      ImageView bottomSeekBarBackground1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekBarBackground1 == null) {
        break missingId;
      }

      id = R.id.brightnessLabel;
      TextView brightnessLabel = ViewBindings.findChildViewById(rootView, id);
      if (brightnessLabel == null) {
        break missingId;
      }

      id = R.id.brightnessSeekBar;
      SeekBar brightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.brightnessValueText;
      TextView brightnessValueText = ViewBindings.findChildViewById(rootView, id);
      if (brightnessValueText == null) {
        break missingId;
      }

      id = R.id.btnBack1;
      ImageView btnBack1 = ViewBindings.findChildViewById(rootView, id);
      if (btnBack1 == null) {
        break missingId;
      }

      id = R.id.changeCameraBtn;
      ImageView changeCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeCameraBtn == null) {
        break missingId;
      }

      id = R.id.clSeekbars;
      ConstraintLayout clSeekbars = ViewBindings.findChildViewById(rootView, id);
      if (clSeekbars == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.flashLight;
      ImageView flashLight = ViewBindings.findChildViewById(rootView, id);
      if (flashLight == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.freezePreviewBtn;
      ImageView freezePreviewBtn = ViewBindings.findChildViewById(rootView, id);
      if (freezePreviewBtn == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The id uses an underscore while the local and field use camel case; the same mapping
      // applies to loupe_radius_label, magnificient_factor_label and view_finder, so search the
      // layout for the underscore form.
      id = R.id.image_view;
      LoupeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutImageMagnifier;
      ConstraintLayout layoutImageMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageMagnifier == null) {
        break missingId;
      }

      id = R.id.layoutLivePreview;
      ConstraintLayout layoutLivePreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutLivePreview == null) {
        break missingId;
      }

      id = R.id.loupe_radius_label;
      TextView loupeRadiusLabel = ViewBindings.findChildViewById(rootView, id);
      if (loupeRadiusLabel == null) {
        break missingId;
      }

      id = R.id.loupeRadiusValueText;
      TextView loupeRadiusValueText = ViewBindings.findChildViewById(rootView, id);
      if (loupeRadiusValueText == null) {
        break missingId;
      }

      id = R.id.magnificient_factor_label;
      TextView magnificientFactorLabel = ViewBindings.findChildViewById(rootView, id);
      if (magnificientFactorLabel == null) {
        break missingId;
      }

      id = R.id.magnificientFactorValueText;
      TextView magnificientFactorValueText = ViewBindings.findChildViewById(rootView, id);
      if (magnificientFactorValueText == null) {
        break missingId;
      }

      id = R.id.moon;
      ImageView moon = ViewBindings.findChildViewById(rootView, id);
      if (moon == null) {
        break missingId;
      }

      id = R.id.moon1;
      ImageView moon1 = ViewBindings.findChildViewById(rootView, id);
      if (moon1 == null) {
        break missingId;
      }

      id = R.id.savingProgressbar;
      ProgressBar savingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (savingProgressbar == null) {
        break missingId;
      }

      id = R.id.sbFactorBar;
      SeekBar sbFactorBar = ViewBindings.findChildViewById(rootView, id);
      if (sbFactorBar == null) {
        break missingId;
      }

      id = R.id.sbRadiusBar;
      SeekBar sbRadiusBar = ViewBindings.findChildViewById(rootView, id);
      if (sbRadiusBar == null) {
        break missingId;
      }

      id = R.id.seekBarLabel;
      TextView seekBarLabel = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLabel == null) {
        break missingId;
      }

      id = R.id.seekBarValueText;
      TextView seekBarValueText = ViewBindings.findChildViewById(rootView, id);
      if (seekBarValueText == null) {
        break missingId;
      }

      id = R.id.sun;
      ImageView sun = ViewBindings.findChildViewById(rootView, id);
      if (sun == null) {
        break missingId;
      }

      id = R.id.sun1;
      ImageView sun1 = ViewBindings.findChildViewById(rootView, id);
      if (sun1 == null) {
        break missingId;
      }

      id = R.id.takePhotoBtn;
      ImageView takePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoBtn == null) {
        break missingId;
      }

      id = R.id.topSeekBarBackground;
      ImageView topSeekBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (topSeekBarBackground == null) {
        break missingId;
      }

      id = R.id.topSeekBarBackground1;
      ImageView topSeekBarBackground1 = ViewBindings.findChildViewById(rootView, id);
      if (topSeekBarBackground1 == null) {
        break missingId;
      }

      id = R.id.view_finder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      id = R.id.zoomIn;
      ImageView zoomIn = ViewBindings.findChildViewById(rootView, id);
      if (zoomIn == null) {
        break missingId;
      }

      id = R.id.zoomIn1;
      ImageView zoomIn1 = ViewBindings.findChildViewById(rootView, id);
      if (zoomIn1 == null) {
        break missingId;
      }

      id = R.id.zoomLabel;
      TextView zoomLabel = ViewBindings.findChildViewById(rootView, id);
      if (zoomLabel == null) {
        break missingId;
      }

      id = R.id.zoomLabel1;
      TextView zoomLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (zoomLabel1 == null) {
        break missingId;
      }

      id = R.id.zoomOut;
      ImageView zoomOut = ViewBindings.findChildViewById(rootView, id);
      if (zoomOut == null) {
        break missingId;
      }

      id = R.id.zoomOut1;
      ImageView zoomOut1 = ViewBindings.findChildViewById(rootView, id);
      if (zoomOut1 == null) {
        break missingId;
      }

      id = R.id.zoomSeekBar;
      SeekBar zoomSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (zoomSeekBar == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the arguments follow the
      // constructor's parameter order exactly.
      return new FragmentCameraXBinding((ConstraintLayout) rootView, adsFrame, backButton,
          bottomSeekBarBackground, bottomSeekBarBackground1, brightnessLabel, brightnessSeekBar,
          brightnessValueText, btnBack1, changeCameraBtn, clSeekbars, constraintLayout3, flashLight,
          footer, freezePreviewBtn, header, imageView, layoutImageMagnifier, layoutLivePreview,
          loupeRadiusLabel, loupeRadiusValueText, magnificientFactorLabel,
          magnificientFactorValueText, moon, moon1, savingProgressbar, sbFactorBar, sbRadiusBar,
          seekBarLabel, seekBarValueText, sun, sun1, takePhotoBtn, topSeekBarBackground,
          topSeekBarBackground1, viewFinder, zoomIn, zoomIn1, zoomLabel, zoomLabel1, zoomOut,
          zoomOut1, zoomSeekBar);
    }
    // Turns the numeric id into its full name, such as
    // "com.norvino.magnifyingglass.magnifier:id/adsFrame", so the message says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so code
    // that handles a missing-view failure has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
