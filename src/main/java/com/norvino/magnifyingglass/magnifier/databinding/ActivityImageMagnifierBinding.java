/*
 * Gathers the child views of one inflated layout into an object with a typed final field for each,
 * so callers reach every widget without repeated id lookups. The two inflate overloads inflate the
 * layout and pass its root to bind, which looks up each required child by id in a fixed order and
 * builds the binding only when every lookup succeeds. If any lookup comes back null, bind throws a
 * NullPointerException naming the first missing id's resource. An instance holds only these final
 * references, and getRoot returns the root as a ConstraintLayout.
 */
package com.norvino.magnifyingglass.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvino.magnifyingglass.magnifier.R;
import com.norvino.magnifyingglass.magnifier.util.LoupeView;
import com.canhub.cropper.CropImageView;

/**
 * Built only through bind, so every public field is non-null once an instance exists; fields are
 * named in camelCase after their ids, with snake_case ids such as iv_select_image becoming
 * ivSelectImage.
 */
public final class ActivityImageMagnifierBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to ConstraintLayout, so a layout
   * whose root is another type fails there with a ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView bottomSeekBarBackground;

  @NonNull
  public final ImageView cameraPicker;

  @NonNull
  public final ConstraintLayout clSeekbars;

  @NonNull
  public final ConstraintLayout clTools;

  @NonNull
  public final ImageView cleanAll;

  /**
   * Typed as the cropper library's CropImageView, so a view with this id must be that class for
   * the generic lookup in bind to assign it.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView cropper;

  @NonNull
  public final ImageView drawLine;

  @NonNull
  public final ImageView galleryPicking;

  /**
   * Found under the id image_view, not imageView, and typed as the app's LoupeView.
   */
  @NonNull
  public final LoupeView imageView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivSelectImage;

  @NonNull
  public final LinearLayout llPlaceHolder;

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
  public final FrameLayout nativeAdsFrame;

  @NonNull
  public final RelativeLayout rlImageContainer;

  /**
   * Each SeekBar field is bound like the other widgets; this class sets no range or listener on
   * it.
   */
  @NonNull
  public final SeekBar sbFactorBar;

  @NonNull
  public final SeekBar sbRadiusBar;

  @NonNull
  public final TextView seekBarLabel;

  @NonNull
  public final ImageView sun;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView topSeekBarBackground;

  @NonNull
  public final ImageView zoomIn;

  @NonNull
  public final TextView zoomLabel;

  @NonNull
  public final ImageView zoomOut;

  /**
   * Private so that the only caller is bind, which passes a reference only after checking that it
   * is non-null.
   */
  private ActivityImageMagnifierBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView backgroundImage,
      @NonNull ImageView bottomSeekBarBackground, @NonNull ImageView cameraPicker,
      @NonNull ConstraintLayout clSeekbars, @NonNull ConstraintLayout clTools,
      @NonNull ImageView cleanAll, @NonNull CropImageView cropImageView, @NonNull ImageView cropper,
      @NonNull ImageView drawLine, @NonNull ImageView galleryPicking, @NonNull LoupeView imageView,
      @NonNull ImageView ivBack, @NonNull ImageView ivRotate, @NonNull ImageView ivSave,
      @NonNull ImageView ivSelectImage, @NonNull LinearLayout llPlaceHolder,
      @NonNull TextView loupeRadiusLabel, @NonNull TextView loupeRadiusValueText,
      @NonNull TextView magnificientFactorLabel, @NonNull TextView magnificientFactorValueText,
      @NonNull ImageView moon, @NonNull FrameLayout nativeAdsFrame,
      @NonNull RelativeLayout rlImageContainer, @NonNull SeekBar sbFactorBar,
      @NonNull SeekBar sbRadiusBar, @NonNull TextView seekBarLabel, @NonNull ImageView sun,
      @NonNull TextView titleText, @NonNull ImageView topSeekBarBackground,
      @NonNull ImageView zoomIn, @NonNull TextView zoomLabel, @NonNull ImageView zoomOut) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.backgroundImage = backgroundImage;
    this.bottomSeekBarBackground = bottomSeekBarBackground;
    this.cameraPicker = cameraPicker;
    this.clSeekbars = clSeekbars;
    this.clTools = clTools;
    this.cleanAll = cleanAll;
    this.cropImageView = cropImageView;
    this.cropper = cropper;
    this.drawLine = drawLine;
    this.galleryPicking = galleryPicking;
    this.imageView = imageView;
    this.ivBack = ivBack;
    this.ivRotate = ivRotate;
    this.ivSave = ivSave;
    this.ivSelectImage = ivSelectImage;
    this.llPlaceHolder = llPlaceHolder;
    this.loupeRadiusLabel = loupeRadiusLabel;
    this.loupeRadiusValueText = loupeRadiusValueText;
    this.magnificientFactorLabel = magnificientFactorLabel;
    this.magnificientFactorValueText = magnificientFactorValueText;
    this.moon = moon;
    this.nativeAdsFrame = nativeAdsFrame;
    this.rlImageContainer = rlImageContainer;
    this.sbFactorBar = sbFactorBar;
    this.sbRadiusBar = sbRadiusBar;
    this.seekBarLabel = seekBarLabel;
    this.sun = sun;
    this.titleText = titleText;
    this.topSeekBarBackground = topSeekBarBackground;
    this.zoomIn = zoomIn;
    this.zoomLabel = zoomLabel;
    this.zoomOut = zoomOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, not a copy or a wrapper.
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is attached to no parent.
   */
  @NonNull
  public static ActivityImageMagnifierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageMagnifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater returns the parent instead
    // of the layout's own root when it attaches; bind needs the layout root to find children and
    // to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_image_magnifier, parent, false);
    // A true flag needs a non-null parent, since the root is added to it here by hand after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only once the root is already in
    // the parent.
    return bind(root);
  }

  /**
   * Looks up all 33 required children under rootView, or throws if any is absent; rootView must be
   * the root of the magnifier layout, not its parent.
   */
  @NonNull
  public static ActivityImageMagnifierBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id kept for the error message.
    int id;
    // The labeled block lets any failed lookup skip the remaining ones and jump to the throw, with
    // id still holding the failed id; lookup order decides which id is reported when several are
    // missing, e.g. if both cropper and zoomOut are absent, the message names cropper because it
    // is checked first.
    missingId: {
      // Each lookup searches rootView's descendants and gives null when no view has the id; the
      // target type comes from the local variable, so a view of the wrong class fails with a
      // ClassCastException rather than reaching the missing-id path.
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bottomSeekBarBackground;
      ImageView bottomSeekBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekBarBackground == null) {
        break missingId;
      }

      id = R.id.cameraPicker;
      ImageView cameraPicker = ViewBindings.findChildViewById(rootView, id);
      if (cameraPicker == null) {
        break missingId;
      }

      id = R.id.clSeekbars;
      ConstraintLayout clSeekbars = ViewBindings.findChildViewById(rootView, id);
      if (clSeekbars == null) {
        break missingId;
      }

      id = R.id.clTools;
      ConstraintLayout clTools = ViewBindings.findChildViewById(rootView, id);
      if (clTools == null) {
        break missingId;
      }

      id = R.id.cleanAll;
      ImageView cleanAll = ViewBindings.findChildViewById(rootView, id);
      if (cleanAll == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.cropper;
      ImageView cropper = ViewBindings.findChildViewById(rootView, id);
      if (cropper == null) {
        break missingId;
      }

      id = R.id.drawLine;
      ImageView drawLine = ViewBindings.findChildViewById(rootView, id);
      if (drawLine == null) {
        break missingId;
      }

      id = R.id.galleryPicking;
      ImageView galleryPicking = ViewBindings.findChildViewById(rootView, id);
      if (galleryPicking == null) {
        break missingId;
      }

      // The only lookup typed to the app's LoupeView; the layout must declare that exact class
      // under this id.
      id = R.id.image_view;
      LoupeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivRotate;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      // Snake_case id mapped to a camelCase local, like image_view above and the two label ids
      // below.
      id = R.id.iv_select_image;
      ImageView ivSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectImage == null) {
        break missingId;
      }

      id = R.id.llPlaceHolder;
      LinearLayout llPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceHolder == null) {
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

      id = R.id.nativeAdsFrame;
      FrameLayout nativeAdsFrame = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsFrame == null) {
        break missingId;
      }

      id = R.id.rlImageContainer;
      RelativeLayout rlImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlImageContainer == null) {
        break missingId;
      }

      // The two SeekBars are fetched one after the other, so the factor bar is reported first if
      // both are missing.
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

      id = R.id.sun;
      ImageView sun = ViewBindings.findChildViewById(rootView, id);
      if (sun == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topSeekBarBackground;
      ImageView topSeekBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (topSeekBarBackground == null) {
        break missingId;
      }

      id = R.id.zoomIn;
      ImageView zoomIn = ViewBindings.findChildViewById(rootView, id);
      if (zoomIn == null) {
        break missingId;
      }

      id = R.id.zoomLabel;
      TextView zoomLabel = ViewBindings.findChildViewById(rootView, id);
      if (zoomLabel == null) {
        break missingId;
      }

      // Last check in the chain; reaching the constructor below means all 33 lookups returned
      // non-null views.
      id = R.id.zoomOut;
      ImageView zoomOut = ViewBindings.findChildViewById(rootView, id);
      if (zoomOut == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly, since several
      // neighbouring parameters share a type and a swap would still compile.
      return new ActivityImageMagnifierBinding((ConstraintLayout) rootView, adContainer,
          backgroundImage, bottomSeekBarBackground, cameraPicker, clSeekbars, clTools, cleanAll,
          cropImageView, cropper, drawLine, galleryPicking, imageView, ivBack, ivRotate, ivSave,
          ivSelectImage, llPlaceHolder, loupeRadiusLabel, loupeRadiusValueText,
          magnificientFactorLabel, magnificientFactorValueText, moon, nativeAdsFrame,
          rlImageContainer, sbFactorBar, sbRadiusBar, seekBarLabel, sun, titleText,
          topSeekBarBackground, zoomIn, zoomLabel, zoomOut);
    }
    // Reached only through a break, so id is the failed lookup's id; getResourceName turns it into
    // the package:type/entry form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of inflate or bind get no checked failure and
    // a broken layout crashes at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
