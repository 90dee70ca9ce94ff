package com.norvino.magnifyingglass.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norvino.magnifyingglass.magnifier.R;

/**
 * Binding class for the activity_splash_animation layout.
 * Provides direct access to UI components in the splash animation screen using ViewBinding.
 */
public final class ActivitySplashAnimationBinding implements ViewBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Lottie animation view that displays the splash animation.
     */
    @NonNull
    public final LottieAnimationView animationView;

    /**
     * Private constructor to create instance of binding.
     * This is created by the binding framework.
     */
    private ActivitySplashAnimationBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView) {
        // bind() passes a non-null animation view, so this field is never null after construction.
        this.rootView = rootView;
        this.animationView = animationView;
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
    public static ActivitySplashAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no parent-derived layout params. The caller attaches
        // it.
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
    public static ActivitySplashAnimationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below. The parent only shapes layout params, and it must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_splash_animation, parent, false);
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
    public static ActivitySplashAnimationBinding bind(@NonNull View rootView) {
        // Find view by ID and create the binding object
        int id;
        // There is only one lookup, so a break here always means animation_view was not found
        // under rootView.
        missingId: {
            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            // The cast requires the top element of activity_splash_animation to be a
            // ConstraintLayout.
            return new ActivitySplashAnimationBinding((ConstraintLayout) rootView, animationView);
        }
        // If view is missing, throw an exception
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing prevents a binding with a null animation view. The message names the ID
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
