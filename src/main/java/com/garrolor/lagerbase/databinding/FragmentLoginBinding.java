/*
 * Binds the inflated fragment_login layout to typed fields. These cover three input groups
 * (identification, password and username), each a TextView, an EditText and an ImageButton, plus a
 * second ImageButton for the password. They also include back and login button groups of
 * container, image and text, a message FrameLayout, a NestedScrollView, and a ConstraintLayout
 * found by scrollView_directChild. Both inflate overloads inflate fragment_login and pass its root
 * to bind. bind looks up all twenty required views in a fixed order and constructs the binding
 * only when every one is found; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.garrolor.lagerbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolor.lagerbase.R;

/**
 * This class is the fragment-level implementation of the {@link ViewBinding} interface
 * for the 'fragment_login.xml' layout file. It provides a concrete implementation that
 * enables view access and reduces boilerplate code for UI components within the
 * login screen.
 *
 * <p>
 * The binding enables you to refer to the views within your layout file directly through
 * public fields. It handles the view retrieval process internally, simplifying the
 * code necessary to handle all UI elements within your Fragment layout.
 * </p>
 *
 * <p>
 * To use this view binding, inflate the layout using the static method
 * {@link #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
 * You can then access the root view via {@link #getRoot()}.
 * </p>
 */
public final class FragmentLoginBinding implements ViewBinding {
    /**
     * The view passed to bind, stored after its cast to ConstraintLayout, and returned by getRoot.
     */
    @NonNull private final ConstraintLayout rootView;

    public final ConstraintLayout backButton;

    public final ImageView backButtonImage;

    public final TextView backButtonText;

    public final ConstraintLayout buttons;

    /**
     * EditText found by R.id.identification_input. The binding only holds the reference, so any
     * entered text must be read from the view itself.
     */
    public final EditText identificationInput;

    public final ImageButton identificationKeyboard;

    public final TextView identificationText;

    public final FrameLayout layoutForMessages;

    public final ConstraintLayout loginButton;

    public final ImageView loginButtonImage;

    public final TextView loginButtonText;

    public final EditText passwordInput;

    /**
     * An ImageButton separate from passwordKeyboard, found by its own id. Both must be present, or
     * bind throws at whichever of them is missing.
     */
    public final ImageButton passwordInputToggle;

    public final ImageButton passwordKeyboard;

    public final TextView passwordText;

    /**
     * Looked up by id on its own, with no link to scrollViewWorkArea; bind does not check that
     * either view contains the other.
     */
    public final ConstraintLayout scrollViewDirectChild;

    /**
     * Typed as the androidx NestedScrollView, so the view at scrollView_workArea must be that
     * class or a subclass, or the assignment in bind throws a ClassCastException.
     */
    public final NestedScrollView scrollViewWorkArea;

    public final EditText usernameInput;

    public final ImageButton usernameKeyboard;

    public final TextView usernameText;

    /**
     * Private and called only by bind once all twenty lookups have succeeded, so every view field
     * it sets is non-null. The parameter order matches the lookup order in bind.
     */
    private FragmentLoginBinding(@NonNull ConstraintLayout rootView, ConstraintLayout backButton,
            ImageView backButtonImage, TextView backButtonText, ConstraintLayout buttons,
            EditText identificationInput, ImageButton identificationKeyboard,
            TextView identificationText, FrameLayout layoutForMessages,
            ConstraintLayout loginButton, ImageView loginButtonImage, TextView loginButtonText,
            EditText passwordInput, ImageButton passwordInputToggle, ImageButton passwordKeyboard,
            TextView passwordText, ConstraintLayout scrollViewDirectChild,
            NestedScrollView scrollViewWorkArea, EditText usernameInput,
            ImageButton usernameKeyboard, TextView usernameText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.backButtonImage = backButtonImage;
        this.backButtonText = backButtonText;
        this.buttons = buttons;
        this.identificationInput = identificationInput;
        this.identificationKeyboard = identificationKeyboard;
        this.identificationText = identificationText;
        this.layoutForMessages = layoutForMessages;
        this.loginButton = loginButton;
        this.loginButtonImage = loginButtonImage;
        this.loginButtonText = loginButtonText;
        this.passwordInput = passwordInput;
        this.passwordInputToggle = passwordInputToggle;
        this.passwordKeyboard = passwordKeyboard;
        this.passwordText = passwordText;
        this.scrollViewDirectChild = scrollViewDirectChild;
        this.scrollViewWorkArea = scrollViewWorkArea;
        this.usernameInput = usernameInput;
        this.usernameKeyboard = usernameKeyboard;
        this.usernameText = usernameText;
    }

    /**
     * Returns the stored root typed as ConstraintLayout, so callers can use it as one without a
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the caller receives a detached root without layout
     * params from any container.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false, so the inflater returns the layout root. A supplied parent is
     * used only to build layout params and, when asked, to attach the root afterwards.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        // Manual attach. A true attachToParent with a null parent fails here, because parent is
        // dereferenced.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a NullPointerException from a missing view leaves
        // the root already added to the parent.
        return bind(root);
    }

    /**
     * Example: if the views up to password_text are found but scrollView_directChild is not, id is
     * left at R.id.scrollView_directChild, scrollViewWorkArea and the three username views are
     * never looked up, and the exception names scrollView_directChild.
     */
    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Each null result breaks out of this labeled block to the throw after it. A full set
        // returns from inside the block, so the code after it runs only on failure.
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

            id = R.id.buttons;
            ConstraintLayout buttons = ViewBindings.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }

            id = R.id.identification_input;
            EditText identificationInput = ViewBindings.findChildViewById(rootView, id);
            if (identificationInput == null) {
                break missingId;
            }

            id = R.id.identification_keyboard;
            ImageButton identificationKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (identificationKeyboard == null) {
                break missingId;
            }

            id = R.id.identification_text;
            TextView identificationText = ViewBindings.findChildViewById(rootView, id);
            if (identificationText == null) {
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

            id = R.id.password_input;
            EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.password_input_toggle;
            ImageButton passwordInputToggle = ViewBindings.findChildViewById(rootView, id);
            if (passwordInputToggle == null) {
                break missingId;
            }

            id = R.id.password_keyboard;
            ImageButton passwordKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (passwordKeyboard == null) {
                break missingId;
            }

            id = R.id.password_text;
            TextView passwordText = ViewBindings.findChildViewById(rootView, id);
            if (passwordText == null) {
                break missingId;
            }

            id = R.id.scrollView_directChild;
            ConstraintLayout scrollViewDirectChild = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewDirectChild == null) {
                break missingId;
            }

            id = R.id.scrollView_workArea;
            NestedScrollView scrollViewWorkArea = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewWorkArea == null) {
                break missingId;
            }

            id = R.id.username_input;
            EditText usernameInput = ViewBindings.findChildViewById(rootView, id);
            if (usernameInput == null) {
                break missingId;
            }

            id = R.id.username_keyboard;
            ImageButton usernameKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (usernameKeyboard == null) {
                break missingId;
            }

            id = R.id.username_text;
            TextView usernameText = ViewBindings.findChildViewById(rootView, id);
            if (usernameText == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout. Another root type throws a
            // ClassCastException here after all twenty lookups have passed.
            return new FragmentLoginBinding((ConstraintLayout) rootView, backButton, backButtonImage,
                    backButtonText, buttons, identificationInput, identificationKeyboard,
                    identificationText, layoutForMessages, loginButton, loginButtonImage,
                    loginButtonText, passwordInput, passwordInputToggle, passwordKeyboard,
                    passwordText, scrollViewDirectChild, scrollViewWorkArea, usernameInput,
                    usernameKeyboard, usernameText);
        }
        // The label and this local share the name missingId without conflict, because Java keeps
        // labels in a separate namespace. The local holds the package:id/entry name of the first
        // view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
