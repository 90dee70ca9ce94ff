package com.norvino.magnifyingglass.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvino.magnifyingglass.magnifier.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding class for the activity_subscrption layout.
 * Provides direct access to UI components in the subscription screen using ViewBinding.
 */
public final class ActivitySubscrptionBinding implements ViewBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Layout with ID actionLayout.
     */
    @NonNull
    public final ConstraintLayout actionLayout;

    /**
     * Text view showing ad-free feature.
     */
    @NonNull
    public final AppCompatTextView adsFree;

    /**
     * Text view showing AI grammar feature.
     */
    @NonNull
    public final AppCompatTextView aiGrammar;

    /**
     * Text view showing basic feature.
     */
    @NonNull
    public final TextView basicFeature;

    /**
     * Button to close the subscription screen.
     */
    @NonNull
    public final ImageView closeButton;

    /**
     * Bottom layout.
     */
    @NonNull
    public final ConstraintLayout constraintBottom;

    /**
     * Image view with ID d1.
     */
    @NonNull
    public final AppCompatImageView d1;

    /**
     * Image view with ID d2.
     */
    @NonNull
    public final AppCompatImageView d2;

    /**
     * Image view with ID d4.
     */
    @NonNull
    public final AppCompatImageView d4;

    /**
     * Image view with ID d5.
     */
    @NonNull
    public final AppCompatImageView d5;

    /**
     * Icon for dictionary feature.
     */
    @NonNull
    public final AppCompatImageView dictionaryIcon;

    /**
     * First feature list item.
     */
    @NonNull
    public final ConstraintLayout featureList1;

    /**
     * Second feature list item.
     */
    @NonNull
    public final ConstraintLayout featureList2;

    /**
     * Fourth feature list item.
     */
    @NonNull
    public final ConstraintLayout featureList4;

    /**
     * Fifth feature list item.
     */
    @NonNull
    public final ConstraintLayout featureList5;

    /**
     * Scrollable layout containing all features.
     */
    @NonNull
    public final ScrollView featuresLayout;

    /**
     * Header text view.
     */
    @NonNull
    public final TextView header;

    /**
     * First inner layout.
     */
    @NonNull
    public final ConstraintLayout inner1;

    /**
     * Icon for no ads feature.
     */
    @NonNull
    public final AppCompatImageView noAdsIcon;

    /**
     * Premium feature text view.
     */
    @NonNull
    public final TextView premiumFeature;

    /**
     * Icon for pro feature.
     */
    @NonNull
    public final AppCompatImageView proIcon;

    /**
     * Icon for pronounce feature.
     */
    @NonNull
    public final AppCompatImageView pronounce;

    /**
     * Text view showing pronounce feature.
     */
    @NonNull
    public final AppCompatTextView pronounceText;

    /**
     * Button to subscribe now.
     */
    @NonNull
    public final MaterialButton subscribeNow;

    /**
     * Subtitle text view.
     */
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Image view with ID t1.
     */
    @NonNull
    public final AppCompatImageView t1;

    /**
     * Image view with ID t2.
     */
    @NonNull
    public final AppCompatImageView t2;

    /**
     * Image view with ID t4.
     */
    @NonNull
    public final AppCompatImageView t4;

    /**
     * Image view with ID t5.
     */
    @NonNull
    public final AppCompatImageView t5;

    /**
     * Layout containing terms and conditions.
     */
    @NonNull
    public final LinearLayout termsConditionsLayout;

    /**
     * Text view for terms of service.
     */
    @NonNull
    public final TextView termsOfService;

    /**
     * Title text view.
     */
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Text view for unlimited access feature.
     */
    @NonNull
    public final AppCompatTextView unlimitedAccess;

    /**
     * Icon for unlimited feature.
     */
    @NonNull
    public final ImageView unlimitedIcon;

    /**
     * Text view showing weekly price.
     */
    @NonNull
    public final TextView weeklyprice;

    /**
     * Private constructor to create instance of binding.
     * This is created by the binding framework.
     */
    private ActivitySubscrptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout actionLayout, @NonNull AppCompatTextView adsFree,
            @NonNull AppCompatTextView aiGrammar, @NonNull TextView basicFeature,
            @NonNull ImageView closeButton, @NonNull ConstraintLayout constraintBottom,
            @NonNull AppCompatImageView d1, @NonNull AppCompatImageView d2,
            @NonNull AppCompatImageView d4, @NonNull AppCompatImageView d5,
            @NonNull AppCompatImageView dictionaryIcon, @NonNull ConstraintLayout featureList1,
            @NonNull ConstraintLayout featureList2, @NonNull ConstraintLayout featureList4,
            @NonNull ConstraintLayout featureList5, @NonNull ScrollView featuresLayout,
            @NonNull TextView header, @NonNull ConstraintLayout inner1,
            @NonNull AppCompatImageView noAdsIcon, @NonNull TextView premiumFeature,
            @NonNull AppCompatImageView proIcon, @NonNull AppCompatImageView pronounce,
            @NonNull AppCompatTextView pronounceText, @NonNull MaterialButton subscribeNow,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatImageView t1,
            @NonNull AppCompatImageView t2, @NonNull AppCompatImageView t4,
            @NonNull AppCompatImageView t5, @NonNull LinearLayout termsConditionsLayout,
            @NonNull TextView termsOfService, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView unlimitedAccess, @NonNull ImageView unlimitedIcon,
            @NonNull TextView weeklyprice) {
        // Every argument has passed a null check in bind(), so all thirty-five view fields are
        // non-null for the binding's lifetime. The constructor does no lookups of its own.
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.adsFree = adsFree;
        this.aiGrammar = aiGrammar;
        this.basicFeature = basicFeature;
        this.closeButton = closeButton;
        this.constraintBottom = constraintBottom;
        this.d1 = d1;
        this.d2 = d2;
        this.d4 = d4;
        this.d5 = d5;
        this.dictionaryIcon = dictionaryIcon;
        this.featureList1 = featureList1;
        this.featureList2 = featureList2;
        this.featureList4 = featureList4;
        this.featureList5 = featureList5;
        this.featuresLayout = featuresLayout;
        this.header = header;
        this.inner1 = inner1;
        this.noAdsIcon = noAdsIcon;
        this.premiumFeature = premiumFeature;
        this.proIcon = proIcon;
        this.pronounce = pronounce;
        this.pronounceText = pronounceText;
        this.subscribeNow = subscribeNow;
        this.subtitleText = subtitleText;
        this.t1 = t1;
        this.t2 = t2;
        this.t4 = t4;
        this.t5 = t5;
        this.termsConditionsLayout = termsConditionsLayout;
        this.termsOfService = termsOfService;
        this.titleText = titleText;
        this.unlimitedAccess = unlimitedAccess;
        this.unlimitedIcon = unlimitedIcon;
        this.weeklyprice = weeklyprice;
    }

    /**
     * Returns the root view of this binding's layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returning ConstraintLayout rather than View lets callers use the root's constraint
        // features without a cast.
        return rootView;
    }

    /**
     * Inflates the layout for this binding.
     * @param inflater The LayoutInflater to use for inflating the layout.
     * @return A new instance of this binding.
     */
    @NonNull
    public static ActivitySubscrptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the root without parent-derived layout params until the caller
        // attaches it, for example through setContentView.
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
    public static ActivitySubscrptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag given to the inflater is always false, so it returns the layout root.
        // The parent only supplies layout params, and attaching is done below.
        View root = inflater.inflate(R.layout.activity_subscrption, parent, false);
        // A true flag with a null parent makes addView throw, so callers asking to attach must
        // supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound after any attach. A missing view still throws even though the root may
        // already sit inside parent.
        return bind(root);
    }

    /**
     * Binds a view to an instance of this binding.
     * @param rootView The root view of the layout to bind.
     * @return A new instance of this binding.
     */
    @NonNull
    public static ActivitySubscrptionBinding bind(@NonNull View rootView) {
        // Find all views by their IDs and create the binding object
        int id;
        // id is updated before every lookup. Breaking out leaves it at the first view not found,
        // in the order listed, and only that one is reported even if several are absent.
        missingId: {
            id = R.id.actionLayout;
            // Each typed local relies on an unchecked generic cast. If the element with this ID is
            // of another class, a ClassCastException is raised here instead of the missing-view
            // error.
            ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            // Layout IDs with underscores, such as ads_free, map to camel-case fields like
            // adsFree. Renaming an ID in the layout changes the R.id constant this line refers to.
            id = R.id.ads_free;
            AppCompatTextView adsFree = ViewBindings.findChildViewById(rootView, id);
            if (adsFree == null) {
                break missingId;
            }

            id = R.id.ai_grammar;
            AppCompatTextView aiGrammar = ViewBindings.findChildViewById(rootView, id);
            if (aiGrammar == null) {
                break missingId;
            }

            id = R.id.basicFeature;
            TextView basicFeature = ViewBindings.findChildViewById(rootView, id);
            if (basicFeature == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.constraintBottom;
            ConstraintLayout constraintBottom = ViewBindings.findChildViewById(rootView, id);
            if (constraintBottom == null) {
                break missingId;
            }

            // The d views are checked one by one. The first absent one stops the search, so later
            // views such as dictionaryIcon are not looked up at all.
            id = R.id.d1;
            AppCompatImageView d1 = ViewBindings.findChildViewById(rootView, id);
            if (d1 == null) {
                break missingId;
            }

            id = R.id.d2;
            AppCompatImageView d2 = ViewBindings.findChildViewById(rootView, id);
            if (d2 == null) {
                break missingId;
            }

            id = R.id.d4;
            AppCompatImageView d4 = ViewBindings.findChildViewById(rootView, id);
            if (d4 == null) {
                break missingId;
            }

            id = R.id.d5;
            AppCompatImageView d5 = ViewBindings.findChildViewById(rootView, id);
            if (d5 == null) {
                break missingId;
            }

            id = R.id.dictionaryIcon;
            AppCompatImageView dictionaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (dictionaryIcon == null) {
                break missingId;
            }

            id = R.id.featureList1;
            ConstraintLayout featureList1 = ViewBindings.findChildViewById(rootView, id);
            if (featureList1 == null) {
                break missingId;
            }

            id = R.id.featureList2;
            ConstraintLayout featureList2 = ViewBindings.findChildViewById(rootView, id);
            if (featureList2 == null) {
                break missingId;
            }

            id = R.id.featureList4;
            ConstraintLayout featureList4 = ViewBindings.findChildViewById(rootView, id);
            if (featureList4 == null) {
                break missingId;
            }

            id = R.id.featureList5;
            ConstraintLayout featureList5 = ViewBindings.findChildViewById(rootView, id);
            if (featureList5 == null) {
                break missingId;
            }

            // The search covers every descendant of rootView but not rootView itself, so
            // featuresLayout matches wherever it sits in the tree.
            id = R.id.featuresLayout;
            ScrollView featuresLayout = ViewBindings.findChildViewById(rootView, id);
            if (featuresLayout == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.inner_1;
            ConstraintLayout inner1 = ViewBindings.findChildViewById(rootView, id);
            if (inner1 == null) {
                break missingId;
            }

            id = R.id.noAdsIcon;
            AppCompatImageView noAdsIcon = ViewBindings.findChildViewById(rootView, id);
            if (noAdsIcon == null) {
                break missingId;
            }

            id = R.id.premiumFeature;
            TextView premiumFeature = ViewBindings.findChildViewById(rootView, id);
            if (premiumFeature == null) {
                break missingId;
            }

            id = R.id.proIcon;
            AppCompatImageView proIcon = ViewBindings.findChildViewById(rootView, id);
            if (proIcon == null) {
                break missingId;
            }

            id = R.id.pronounce;
            AppCompatImageView pronounce = ViewBindings.findChildViewById(rootView, id);
            if (pronounce == null) {
                break missingId;
            }

            id = R.id.pronounce_text;
            AppCompatTextView pronounceText = ViewBindings.findChildViewById(rootView, id);
            if (pronounceText == null) {
                break missingId;
            }

            // subscribeNow is typed as MaterialButton, so the layout element must be a
            // MaterialButton or a subclass, not a plain Button.
            id = R.id.subscribe_now;
            MaterialButton subscribeNow = ViewBindings.findChildViewById(rootView, id);
            if (subscribeNow == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.t1;
            AppCompatImageView t1 = ViewBindings.findChildViewById(rootView, id);
            if (t1 == null) {
                break missingId;
            }

            id = R.id.t2;
            AppCompatImageView t2 = ViewBindings.findChildViewById(rootView, id);
            if (t2 == null) {
                break missingId;
            }

            id = R.id.t4;
            AppCompatImageView t4 = ViewBindings.findChildViewById(rootView, id);
            if (t4 == null) {
                break missingId;
            }

            id = R.id.t5;
            AppCompatImageView t5 = ViewBindings.findChildViewById(rootView, id);
            if (t5 == null) {
                break missingId;
            }

            id = R.id.termsConditionsLayout;
            LinearLayout termsConditionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (termsConditionsLayout == null) {
                break missingId;
            }

            id = R.id.termsOfService;
            TextView termsOfService = ViewBindings.findChildViewById(rootView, id);
            if (termsOfService == null) {
                break missingId;
            }

            // Here titleText is held as an AppCompatTextView. Each binding types the same ID name
            // against its own layout, so activity_saved_files holds it as a TextView.
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.unlimited_access;
            AppCompatTextView unlimitedAccess = ViewBindings.findChildViewById(rootView, id);
            if (unlimitedAccess == null) {
                break missingId;
            }

            // unlimitedIcon is typed as plain ImageView. Since AppCompatImageView extends
            // ImageView, either class in the layout satisfies this lookup.
            id = R.id.unlimitedIcon;
            ImageView unlimitedIcon = ViewBindings.findChildViewById(rootView, id);
            if (unlimitedIcon == null) {
                break missingId;
            }

            id = R.id.weeklyprice;
            TextView weeklyprice = ViewBindings.findChildViewById(rootView, id);
            if (weeklyprice == null) {
                break missingId;
            }

            // The cast requires the top element of activity_subscrption to be a ConstraintLayout.
            // It runs only after all thirty-five children were found, so a wrong root type shows
            // up as a ClassCastException, not the missing-view error.
            return new ActivitySubscrptionBinding((ConstraintLayout) rootView, actionLayout,
                    adsFree, aiGrammar, basicFeature, closeButton, constraintBottom, d1, d2, d4, d5,
                    dictionaryIcon, featureList1, featureList2, featureList4, featureList5,
                    featuresLayout, header, inner1, noAdsIcon, premiumFeature, proIcon, pronounce,
                    pronounceText, subscribeNow, subtitleText, t1, t2, t4, t5, termsConditionsLayout,
                    termsOfService, titleText, unlimitedAccess, unlimitedIcon, weeklyprice);
        }
        // If any view is missing, throw an exception
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning keeps a partial binding from escaping. The message is the
        // resource name of the first missing ID, in package:id/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
