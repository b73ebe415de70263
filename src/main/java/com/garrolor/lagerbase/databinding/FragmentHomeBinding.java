/*
 * Binds the inflated fragment_home layout to typed fields so callers can reach its title text, a
 * message FrameLayout, three container layouts and four button groups (info, login, quit and
 * settings), each made of a container, an image and a text. Both inflate overloads inflate
 * fragment_home and pass the root to bind. bind looks up every required view under that root in a
 * fixed order and calls the private constructor only when all of them are present. The first view
 * not found makes bind throw a NullPointerException naming its id, so a partly filled binding is
 * never returned.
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
 * A view binding class for the 'fragment_home' XML layout file.
 * <p>
 * This class provides access to the UI components defined in 'fragment_home', allowing for
 * type-safe access to view components. It does not require the 'findViewById' method
 * and is built on the {@link ViewBinding} interface, providing a cleaner way to interact
 * with the views in the fragment.
 * <p>
 * Instances of this class can be created using the static inflate methods.
 * <p>
 * <b>Usage example:</b>
 * <pre>
 *     FragmentHomeBinding binding = FragmentHomeBinding.inflate(getLayoutInflater());
 *     binding.loginButton.setOnClickListener(...);
 * </pre>
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Holds the view given to bind, cast to ConstraintLayout, so getRoot hands back the same
     * object the caller passed in or inflate created.
     */
    @NonNull private final ConstraintLayout rootView;

    public final ConstraintLayout buttons;

    public final TextView hometitle;

    public final ConstraintLayout infoButton;

    public final ImageView infoButtonImage;

    public final TextView infoButtonText;

    /**
     * FrameLayout found by R.id.layoutForMessages. If the layout gives that id to a view of
     * another type, the assignment in bind fails with a ClassCastException rather than the
     * missing-view exception.
     */
    public final FrameLayout layoutForMessages;

    public final ConstraintLayout loginButton;

    public final ImageView loginButtonImage;

    public final TextView loginButtonText;

    public final ConstraintLayout quitButton;

    public final ImageView quitButtonImage;

    public final TextView quitButtonText;

    public final ConstraintLayout row1;

    public final ConstraintLayout row2;

    public final ConstraintLayout settingsButton;

    public final ImageView settingsButtonImage;

    public final TextView settingsButtonText;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     * The parameters follow the same order in which bind looks the views up.
     */
    private FragmentHomeBinding(@NonNull ConstraintLayout rootView, ConstraintLayout buttons,
            TextView hometitle, ConstraintLayout infoButton, ImageView infoButtonImage,
            TextView infoButtonText, FrameLayout layoutForMessages, ConstraintLayout loginButton,
            ImageView loginButtonImage, TextView loginButtonText, ConstraintLayout quitButton,
            ImageView quitButtonImage, TextView quitButtonText, ConstraintLayout row1,
            ConstraintLayout row2, ConstraintLayout settingsButton,
            ImageView settingsButtonImage, TextView settingsButtonText) {
        this.rootView = rootView;
        this.buttons = buttons;
        this.hometitle = hometitle;
        this.infoButton = infoButton;
        this.infoButtonImage = infoButtonImage;
        this.infoButtonText = infoButtonText;
        this.layoutForMessages = layoutForMessages;
        this.loginButton = loginButton;
        this.loginButtonImage = loginButtonImage;
        this.loginButtonText = loginButtonText;
        this.quitButton = quitButton;
        this.quitButtonImage = quitButtonImage;
        this.quitButtonText = quitButtonText;
        this.row1 = row1;
        this.row2 = row2;
        this.settingsButton = settingsButton;
        this.settingsButtonImage = settingsButtonImage;
        this.settingsButtonText = settingsButtonText;
    }

    /**
     * Returns the root held since construction. The covariant ConstraintLayout return type lets
     * callers use it as a ConstraintLayout without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attach, so the root is inflated without layout params from a
     * container and the caller must add it somewhere itself.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so it returns the layout's own root rather than
     * the parent. The parent, when given, is still passed so the root receives layout params
     * suited to it.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // Attaching is done by hand with addView. A true attachToParent therefore needs a non-null
        // parent, because parent is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root, attached or not, is then bound exactly as a view handed directly to bind would
        // be.
        return bind(root);
    }

    /**
     * Works on any view that already holds this layout. Example: if buttons is found but hometitle
     * is not, id is left at R.id.hometitle, the later lookups never run, and the message reads
     * "Missing required view with ID: " followed by the resource name in package:id/entry form,
     * ending in id/hometitle.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Labeled block: each failed lookup breaks out to the throw below, while a complete set of
        // views returns from inside. Code after the block therefore runs only when a view is
        // missing.
        missingId: {
            id = R.id.buttons;
            ConstraintLayout buttons = ViewBindings.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }

            id = R.id.hometitle;
            TextView hometitle = ViewBindings.findChildViewById(rootView, id);
            if (hometitle == null) {
                break missingId;
            }

            id = R.id.info_button;
            ConstraintLayout infoButton = ViewBindings.findChildViewById(rootView, id);
            if (infoButton == null) {
                break missingId;
            }

            id = R.id.info_button_image;
            ImageView infoButtonImage = ViewBindings.findChildViewById(rootView, id);
            if (infoButtonImage == null) {
                break missingId;
            }

            id = R.id.info_button_text;
            TextView infoButtonText = ViewBindings.findChildViewById(rootView, id);
            if (infoButtonText == null) {
                break missingId;
            }

            id = R.id.layoutForMessages;
            FrameLayout layoutForMessages = ViewBindings.findChildViewById(rootView, id);
            if (layoutForMessages == null) {
                break missingId;
            }

            id = R.id.login_button;
            ConstraintLayout loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.login_button_image;
            ImageView loginButtonImage = ViewBindings.findChildViewById(rootView, id);
            if (loginButtonImage == null) {
                break missingId;
            }

            id = R.id.login_button_text;
            TextView loginButtonText = ViewBindings.findChildViewById(rootView, id);
            if (loginButtonText == null) {
                break missingId;
            }

            id = R.id.quit_button;
            ConstraintLayout quitButton = ViewBindings.findChildViewById(rootView, id);
            if (quitButton == null) {
                break missingId;
            }

            id = R.id.quit_button_image;
            ImageView quitButtonImage = ViewBindings.findChildViewById(rootView, id);
            if (quitButtonImage == null) {
                break missingId;
            }

            id = R.id.quit_button_text;
            TextView quitButtonText = ViewBindings.findChildViewById(rootView, id);
            if (quitButtonText == null) {
                break missingId;
            }

            id = R.id.row1;
            ConstraintLayout row1 = ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = R.id.row2;
            ConstraintLayout row2 = ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }

            id = R.id.settings_button;
            ConstraintLayout settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }

            id = R.id.settings_button_image;
            ImageView settingsButtonImage = ViewBindings.findChildViewById(rootView, id);
            if (settingsButtonImage == null) {
                break missingId;
            }

            id = R.id.settings_button_text;
            TextView settingsButtonText = ViewBindings.findChildViewById(rootView, id);
            if (settingsButtonText == null) {
                break missingId;
            }

            // The cast requires the root itself to be a ConstraintLayout. Any other root type
            // fails here with a ClassCastException, even after every child lookup has passed.
            return new FragmentHomeBinding((ConstraintLayout) rootView, buttons, hometitle,
                    infoButton, infoButtonImage, infoButtonText, layoutForMessages, loginButton,
                    loginButtonImage, loginButtonText, quitButton, quitButtonImage, quitButtonText,
                    row1, row2, settingsButton, settingsButtonImage, settingsButtonText);
        }
        // Turns the numeric id of the first missing view into its resource name so the message can
        // name it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
