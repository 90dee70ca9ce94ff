package com.norvino.magnifyingglass.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvino.magnifyingglass.magnifier.R;

/**
 * Binding class for the activity_saved_files layout.
 * Provides direct access to UI components in the saved files screen using ViewBinding.
 */
public final class ActivitySavedFilesBinding implements ViewBinding {
    // Root view of the layout
    @NonNull
    private final ConstraintLayout rootView;

    // Container for small ad banner
    @NonNull
    public final FrameLayout adContainerSmall;

    // Button to delete all selected files
    @NonNull
    public final ImageView btnDeleteAll;

    // Checkbox for selecting all files
    @NonNull
    public final CheckBox btnSelectAll;

    // Card view for ad frame
    @NonNull
    public final CardView cvAdFrame;

    // Guideline for layout
    @NonNull
    public final Guideline guideline2;

    // Back button
    @NonNull
    public final ImageView ivBack;

    // Placeholder image
    @NonNull
    public final ImageView ivPlaceHolder;

    // Sort button
    @NonNull
    public final ImageView ivSort;

    // Loading progress indicator
    @NonNull
    public final ProgressBar progressbar;

    // RecyclerView for displaying images
    @NonNull
    public final RecyclerView rvImages;

    // Title text
    @NonNull
    public final TextView titleText;

    /**
     * Private constructor to create instance of binding.
     * This is created by the binding framework.
     */
    private ActivitySavedFilesBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainerSmall,
                                     @NonNull ImageView btnDeleteAll, @NonNull CheckBox btnSelectAll,
                                     @NonNull CardView cvAdFrame, @NonNull Guideline guideline2,
                                     @NonNull ImageView ivBack, @NonNull ImageView ivPlaceHolder,
                                     @NonNull ImageView ivSort, @NonNull ProgressBar progressbar,
                                     @NonNull RecyclerView rvImages, @NonNull TextView titleText) {
        // Fields are only assigned here. bind() has already null-checked every view, so none of
        // these fields is ever null once the object exists.
        this.rootView = rootView;
        this.adContainerSmall = adContainerSmall;
        this.btnDeleteAll = btnDeleteAll;
        this.btnSelectAll = btnSelectAll;
        this.cvAdFrame = cvAdFrame;
        this.guideline2 = guideline2;
        this.ivBack = ivBack;
        this.ivPlaceHolder = ivPlaceHolder;
        this.ivSort = ivSort;
        this.progressbar = progressbar;
        this.rvImages = rvImages;
        this.titleText = titleText;
    }

    /**
     * Returns the root view of this binding's layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The return type is narrowed to ConstraintLayout, so callers can use the root's
        // constraint features without a cast.
        return rootView;
    }

    /**
     * Inflates the layout for this binding.
     * @param inflater The LayoutInflater to use for inflating the layout.
     * @return A new instance of this binding.
     */
    @NonNull
    public static ActivitySavedFilesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes have nothing to resolve against until the
        // caller attaches the view, for example through setContentView.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for this binding with a parent view.
     * @param inflater The LayoutInflater to use for inflating the layout.
     * @param parent The parent view to attach the inflated layout to.
     * @param attachToParent Whether to attach the inflated layout to the parent.
     * @return A new instance of this binding.
     */
    @NonNull
    public static ActivitySavedFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root rather than the
        // parent. The parent, if given, only supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_saved_files, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a view to an instance of this binding.
     * @param rootView The root view of the layout to bind.
     * @return A new instance of this binding.
     */
    @NonNull
    public static ActivitySavedFilesBinding bind(@NonNull View rootView) {
        // Find all views by their IDs and create the binding object
        int id;
        // id is set before each lookup. A break therefore leaves id holding the first view not
        // found, in the order listed, and only that one is reported even if several are absent.
        missingId: {
            id = R.id.adContainerSmall;
            FrameLayout adContainerSmall = ViewBindings.findChildViewById(rootView, id);
            if (adContainerSmall == null) {
                break missingId;
            }

            id = R.id.btnDeleteAll;
            ImageView btnDeleteAll = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteAll == null) {
                break missingId;
            }

            id = R.id.btnSelectAll;
            CheckBox btnSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectAll == null) {
                break missingId;
            }

            id = R.id.cv_ad_frame;
            CardView cvAdFrame = ViewBindings.findChildViewById(rootView, id);
            if (cvAdFrame == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivPlaceHolder;
            ImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaceHolder == null) {
                break missingId;
            }

            id = R.id.ivSort;
            ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
            if (ivSort == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.rvImages;
            RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
            if (rvImages == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout. It runs only
            // after all eleven child views were found.
            return new ActivitySavedFilesBinding((ConstraintLayout) rootView, adContainerSmall, btnDeleteAll,
                    btnSelectAll, cvAdFrame, guideline2, ivBack, ivPlaceHolder, ivSort, progressbar, rvImages,
                    titleText);
        }
        // If any view is missing, throw an exception
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here keeps a partial binding from ever being returned. The message carries the
        // full resource name of the ID, in package:id/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
