package com.norvino.magnifyingglass.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvino.magnifyingglass.magnifier.R;

/**
 * Binding class for the activity_splash layout.
 * Provides direct access to UI components in the splash screen using ViewBinding.
 */
public final class ActivitySplashBinding implements ViewBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Card view that contains the app logo.
     */
    @NonNull
    public final CardView cvLogo;

    /**
     * Button for getting started with the app.
     */
    @NonNull
    public final Button getStartedBtn;

    /**
     * Image view with ID imageView3.
     */
    @NonNull
    public final ImageView imageView3;

    /**
     * Frame layout for displaying native ads.
     */
    @NonNull
    public final FrameLayout nativeAdsFrame;

    /**
     * Progress bar to indicate loading state.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Private constructor to create instance of binding.
     * This is created by the binding framework.
     */
    private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvLogo,
            @NonNull Button getStartedBtn, @NonNull ImageView imageView3,
            @NonNull FrameLayout nativeAdsFrame, @NonNull ProgressBar progressBar) {
        // All five child views arrive already null-checked by bind(), so the public fields are
        // never null.
        this.rootView = rootView;
        this.cvLogo = cvLogo;
        this.getStartedBtn = getStartedBtn;
        this.imageView3 = imageView3;
        this.nativeAdsFrame = nativeAdsFrame;
        this.progressBar = progressBar;
    }

    /**
     * Returns the root view of this binding's layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout for this binding.
     * @param inflater The LayoutInflater to use for inflating the layout.
     * @return A new instance of this binding.
     */
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no parent-based layout params until the caller attaches
        // it, for example through setContentView.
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
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root. The parent, if any,
        // only shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        // A true attachToParent with a null parent makes addView throw.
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
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Find all views by their IDs and create the binding object
        int id;
        // Lookups run in field order, and id is set before each one. The first missing view
        // (cvLogo, then getStartedBtn, and so on) is the one reported below.
        missingId: {
            id = R.id.cvLogo;
            CardView cvLogo = ViewBindings.findChildViewById(rootView, id);
            if (cvLogo == null) {
                break missingId;
            }

            id = R.id.getStartedBtn;
            Button getStartedBtn = ViewBindings.findChildViewById(rootView, id);
            if (getStartedBtn == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.nativeAdsFrame;
            FrameLayout nativeAdsFrame = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdsFrame == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root cast expects a ConstraintLayout at the top of activity_splash. It happens
            // only after every child lookup succeeded.
            return new ActivitySplashBinding((ConstraintLayout) rootView, cvLogo, getStartedBtn,
                    imageView3, nativeAdsFrame, progressBar);
        }
        // If any view is missing, throw an exception
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps callers from ever seeing a binding with a null view. The message carries
        // the full resource name of the missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
