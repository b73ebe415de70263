/*
 * Binds the inflated fragment_info layout to typed fields: a back button group made of a
 * container, an image and a text, a logo ImageView, a message FrameLayout, a ConstraintLayout
 * found by scrollView_directChild, and eight further TextViews. Either inflate overload inflates
 * fragment_info and hands its root to bind. bind looks up the fourteen required views in a fixed
 * order and passes them, with the root cast to ConstraintLayout, to the private constructor. The
 * first view not found ends bind with a NullPointerException naming its id.
 */
package com.garrolor.lagerbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolor.lagerbase.R;

/**
 * A view binding implementation for the 'fragment_info.xml' layout file.
 * <p>
 * This class provides direct access to the views within the corresponding layout, allowing for
 * type-safe references and ensuring a more streamlined and maintainable code structure.
 * It implements the {@link ViewBinding} interface, which provides a method for accessing the root view.
 * <p>
 * This binding class should be instantiated using the provided static methods.
 * <p>
 * Usage example:
 *
 * <pre>{@code
 *     FragmentInfoBinding binding = FragmentInfoBinding.inflate(LayoutInflater.from(getContext()));
 *     View rootView = binding.getRoot();
 * }</pre>
 */
public final class FragmentInfoBinding implements ViewBinding {
    /**
     * Root returned by getRoot. It is the view passed to bind itself and is not found by an id
     * lookup like the other fields.
     */
    @NonNull private final ConstraintLayout rootView;

    public final ConstraintLayout backButton;

    public final ImageView backButtonImage;

    public final TextView backButtonText;

    public final ImageView imageLogo;

    public final FrameLayout layoutForMessages;

    /**
     * Found by R.id.scrollView_directChild anywhere below the root, not only among its direct
     * children, so the layout may nest it inside other views.
     */
    public final ConstraintLayout scrollViewDirectChild;

    public final TextView textCompany;

    public final TextView textContact1;

    public final TextView textContact2;

    public final TextView textProductDeviceID;

    public final TextView textProductName;

    public final TextView textProductVersion;

    public final TextView textStreet;

    public final TextView textZipAndCity;

    /**
     * Reached only from bind after all fourteen lookups succeed, which is why the view fields are
     * non-null even though they carry no annotations.
     */
    private FragmentInfoBinding(@NonNull ConstraintLayout rootView, ConstraintLayout backButton,
            ImageView backButtonImage, TextView backButtonText, ImageView imageLogo,
            FrameLayout layoutForMessages, ConstraintLayout scrollViewDirectChild,
            TextView textCompany, TextView textContact1, TextView textContact2,
            TextView textProductDeviceID, TextView textProductName, TextView textProductVersion,
            TextView textStreet, TextView textZipAndCity) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.backButtonImage = backButtonImage;
        this.backButtonText = backButtonText;
        this.imageLogo = imageLogo;
        this.layoutForMessages = layoutForMessages;
        this.scrollViewDirectChild = scrollViewDirectChild;
        this.textCompany = textCompany;
        this.textContact1 = textContact1;
        this.textContact2 = textContact2;
        this.textProductDeviceID = textProductDeviceID;
        this.textProductName = textProductName;
        this.textProductVersion = textProductVersion;
        this.textStreet = textStreet;
        this.textZipAndCity = textZipAndCity;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout attributes are not turned into layout params until
     * the caller adds the root to a container.
     */
    @NonNull
    public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent because addView is called on it. The inflater
     * itself never attaches, so bind always receives the layout root.
     */
    @NonNull
    public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if the back button group and imageLogo are found but layoutForMessages is not, the
     * block breaks with id set to R.id.layoutForMessages, and later views such as textCompany are
     * never looked up.
     */
    @NonNull
    public static FragmentInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Breaking out of this label skips the return and lands on the throw, so only a complete
        // set of views reaches the constructor.
        missingId: {
            id = R.id.back_button;
            ConstraintLayout backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.back_button_image;
            ImageView backButtonImage = ViewBindings.findChildViewById(rootView, id);
            if (backButtonImage == null) {
                break missingId;
            }

            id = R.id.back_button_text;
            TextView backButtonText = ViewBindings.findChildViewById(rootView, id);
            if (backButtonText == null) {
                break missingId;
            }

            id = R.id.imageLogo;
            ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
            if (imageLogo == null) {
                break missingId;
            }

            id = R.id.layoutForMessages;
            FrameLayout layoutForMessages = ViewBindings.findChildViewById(rootView, id);
            if (layoutForMessages == null) {
                break missingId;
            }

            id = R.id.scrollView_directChild;
            ConstraintLayout scrollViewDirectChild = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewDirectChild == null) {
                break missingId;
            }

            id = R.id.textCompany;
            TextView textCompany = ViewBindings.findChildViewById(rootView, id);
            if (textCompany == null) {
                break missingId;
            }

            id = R.id.textContact1;
            TextView textContact1 = ViewBindings.findChildViewById(rootView, id);
            if (textContact1 == null) {
                break missingId;
            }

            id = R.id.textContact2;
            TextView textContact2 = ViewBindings.findChildViewById(rootView, id);
            if (textContact2 == null) {
                break missingId;
            }

            id = R.id.textProductDeviceID;
            TextView textProductDeviceID = ViewBindings.findChildViewById(rootView, id);
            if (textProductDeviceID == null) {
                break missingId;
            }

            id = R.id.textProductName;
            TextView textProductName = ViewBindings.findChildViewById(rootView, id);
            if (textProductName == null) {
                break missingId;
            }

            id = R.id.textProductVersion;
            TextView textProductVersion = ViewBindings.findChildViewById(rootView, id);
            if (textProductVersion == null) {
                break missingId;
            }

            id = R.id.textStreet;
            TextView textStreet = ViewBindings.findChildViewById(rootView, id);
            if (textStreet == null) {
                break missingId;
            }

            id = R.id.textZipAndCity;
            TextView textZipAndCity = ViewBindings.findChildViewById(rootView, id);
            if (textZipAndCity == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout. A root of any other type throws a
            // ClassCastException here, not the missing-view exception.
            return new FragmentInfoBinding((ConstraintLayout) rootView, backButton, backButtonImage,
                    backButtonText, imageLogo, layoutForMessages, scrollViewDirectChild,
                    textCompany, textContact1, textContact2, textProductDeviceID, textProductName,
                    textProductVersion, textStreet, textZipAndCity);
        }
        // getResourceName gives the id in package:type/entry form, so the message ends with id/
        // and the entry name of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
