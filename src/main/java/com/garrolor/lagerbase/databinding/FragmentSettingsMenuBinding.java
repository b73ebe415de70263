/*
 * Binds the settings menu layout to typed fields. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up seventeen child views by resource id in a
 * fixed order and passes them, with the root cast to ConstraintLayout, to the private constructor.
 * The binding holds only final references, so it reflects the tree as it was when bind ran.
 * Lookups stop at the first id that is not found, and bind then throws a NullPointerException
 * naming that id instead of returning a partly filled binding.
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
 * Ermöglicht einfachen Zugang zu den gebundenen {@link View}s des Einstellungsmenüs.
 */
public final class FragmentSettingsMenuBinding implements ViewBinding {
    /**
     * Wurzel dieses ViewBindings.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Enthält den Zurück-Button im Einstellungsmenü.
     */
    @NonNull
    public final ConstraintLayout backButton;
    /**
     * Enthält die Grafik für den Zurück-Button im Einstellungsmenü.
     */
    @NonNull
    public final ImageView backButtonImage;
    /**
     * Enthält die Textbeschriftung für den Zurück-Button im Einstellungsmenü.
     */
    @NonNull
    public final TextView backButtonText;
    /**
     * Enthält den Button zum Verbindungsbildschirm im Einstellungsmenü.
     */
    @NonNull
    public final ConstraintLayout connectionButton;
    /**
     * Enthält die Grafik für den Button zum Verbindungsbildschirm im Einstellungsmenü.
     */
    @NonNull
    public final ImageView connectionButtonImage;
    /**
     * Enthält die Textbeschriftung für den Button zum Verbindungsbildschirm im Einstellungsmenü.
     */
    @NonNull
    public final TextView connectionButtonText;
    /**
     * Enthält den Button zum Felder-Bildschirm im Einstellungsmenü.
     */
    @NonNull
    public final ConstraintLayout fieldsButton;
    /**
     * Enthält die Grafik für den Button zum Felder-Bildschirm im Einstellungsmenü.
     */
    @NonNull
    public final ImageView fieldsButtonImage;
    /**
     * Enthält die Textbeschriftung für den Button zum Felder-Bildschirm im Einstellungsmenü.
     */
    @NonNull
    public final TextView fieldsButtonText;
    /**
     * Enthält Fehler- oder Warnmeldungen
     */
    @NonNull
    public final FrameLayout layoutForMessages;
    /**
     * Enthält den Button zum Kennwörter-Bildschirm im Einstellungsmenü.
     */
    @NonNull
    public final ConstraintLayout passwordsButton;
    /**
     * Enthält die Grafik für den Button zum Kennwörter-Bildschirm im Einstellungsmenü.
     */
    @NonNull
    public final ImageView passwordsButtonImage;
    /**
     * Enthält die Textbeschriftung für den Button zum Kennwörter-Bildschirm im Einstellungsmenü.
     */
    @NonNull
    public final TextView passwordsButtonText;
    /**
     * Enthält die erste Zeile mit Buttons im Einstellungsmenü.
     */
    @NonNull
    public final ConstraintLayout row1;
    /**
     * Enthält die zweite Zeile mit Buttons im Einstellungsmenü.
     */
    @NonNull
    public final ConstraintLayout row2;
    /**
     * Enthält die dritte Zeile mit Buttons im Einstellungsmenü.
     */
    @NonNull
    public final ConstraintLayout row3;
    /**
     * Enthält die vierte Zeile mit Buttons im Einstellungsmenü.
     */
    @NonNull
    public final ConstraintLayout row4;

    /**
     * Konstruktor, um alle gebunden Views zu enthalten.
     */
    private FragmentSettingsMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout backButton, @NonNull ImageView backButtonImage,
            @NonNull TextView backButtonText, @NonNull ConstraintLayout connectionButton,
            @NonNull ImageView connectionButtonImage, @NonNull TextView connectionButtonText,
            @NonNull ConstraintLayout fieldsButton, @NonNull ImageView fieldsButtonImage,
            @NonNull TextView fieldsButtonText, @NonNull FrameLayout layoutForMessages,
            @NonNull ConstraintLayout passwordsButton, @NonNull ImageView passwordsButtonImage,
            @NonNull TextView passwordsButtonText, @NonNull ConstraintLayout row1,
            @NonNull ConstraintLayout row2, @NonNull ConstraintLayout row3,
            @NonNull ConstraintLayout row4) {
        // Only bind calls this constructor, and it does so after checking every view for null, so
        // each field assigned here is non-null and stays fixed for the life of the binding.
        this.rootView = rootView;
        this.backButton = backButton;
        this.backButtonImage = backButtonImage;
        this.backButtonText = backButtonText;
        this.connectionButton = connectionButton;
        this.connectionButtonImage = connectionButtonImage;
        this.connectionButtonText = connectionButtonText;
        this.fieldsButton = fieldsButton;
        this.fieldsButtonImage = fieldsButtonImage;
        this.fieldsButtonText = fieldsButtonText;
        this.layoutForMessages = layoutForMessages;
        this.passwordsButton = passwordsButton;
        this.passwordsButtonImage = passwordsButtonImage;
        this.passwordsButtonText = passwordsButtonText;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
    }

    /**
     * Returns the same root view that bind received. When the binding was created through inflate,
     * this is the top view of the settings menu layout, so it is the view to display or add to a
     * hierarchy.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the layout root gets no layout parameters from a container and
     * is not added anywhere; the caller must attach getRoot itself.
     */
    @NonNull
    public static FragmentSettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the settings menu layout, optionally adds it to parent, and binds it. When
     * attachToParent is true, parent must not be null, because addView is called on it directly.
     */
    @NonNull
    public static FragmentSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false here. Passing parent lets it build layout parameters that
        // suit that container, and with attachToRoot false it returns the inflated root itself
        // rather than parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.fragment_settings_menu, parent, false);
        if (attachToParent) {
            // Attaching happens before binding, so if bind throws for a missing view, the root has
            // already been added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout that holds all seventeen ids somewhere below it.
     * ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
     */
    @NonNull
    public static FragmentSettingsMenuBinding bind(@NonNull View rootView) {
        // id always holds the resource id of the most recent lookup, so after a break it
        // identifies the view that was missing.
        int id;
        // Each failed lookup breaks out of this labelled block. That skips the remaining lookups
        // and the constructor call and falls through to the exception below.
        missingId: {
            // Lookups run in this fixed order, so if several ids are missing only the first one in
            // the sequence is reported. For example, with both back_button_text and row2 absent,
            // the message names back_button_text.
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

            id = R.id.connection_button;
            ConstraintLayout connectionButton = ViewBindings.findChildViewById(rootView, id);
            if (connectionButton == null) {
                break missingId;
            }

            id = R.id.connection_button_image;
            ImageView connectionButtonImage = ViewBindings.findChildViewById(rootView, id);
            if (connectionButtonImage == null) {
                break missingId;
            }

            id = R.id.connection_button_text;
            TextView connectionButtonText = ViewBindings.findChildViewById(rootView, id);
            if (connectionButtonText == null) {
                break missingId;
            }

            id = R.id.fields_button;
            ConstraintLayout fieldsButton = ViewBindings.findChildViewById(rootView, id);
            if (fieldsButton == null) {
                break missingId;
            }

            id = R.id.fields_button_image;
            ImageView fieldsButtonImage = ViewBindings.findChildViewById(rootView, id);
            if (fieldsButtonImage == null) {
                break missingId;
            }

            id = R.id.fields_button_text;
            TextView fieldsButtonText = ViewBindings.findChildViewById(rootView, id);
            if (fieldsButtonText == null) {
                break missingId;
            }

            // Unlike the other ids here, this one is written in camel case, so the layout must use
            // exactly layoutForMessages for the lookup to succeed.
            id = R.id.layoutForMessages;
            FrameLayout layoutForMessages = ViewBindings.findChildViewById(rootView, id);
            if (layoutForMessages == null) {
                break missingId;
            }

            id = R.id.passwords_button;
            ConstraintLayout passwordsButton = ViewBindings.findChildViewById(rootView, id);
            if (passwordsButton == null) {
                break missingId;
            }

            id = R.id.passwords_button_image;
            ImageView passwordsButtonImage = ViewBindings.findChildViewById(rootView, id);
            if (passwordsButtonImage == null) {
                break missingId;
            }

            id = R.id.passwords_button_text;
            TextView passwordsButtonText = ViewBindings.findChildViewById(rootView, id);
            if (passwordsButtonText == null) {
                break missingId;
            }

            // The four rows are required as well. A layout that drops a row fails here even when
            // every button, image and text was found.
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

            id = R.id.row3;
            ConstraintLayout row3 = ViewBindings.findChildViewById(rootView, id);
            if (row3 == null) {
                break missingId;
            }

            id = R.id.row4;
            ConstraintLayout row4 = ViewBindings.findChildViewById(rootView, id);
            if (row4 == null) {
                break missingId;
            }

            // This line is reached only when all seventeen lookups succeeded. The cast throws
            // ClassCastException if rootView is not a ConstraintLayout, and that check comes only
            // after all the children were found.
            return new FragmentSettingsMenuBinding((ConstraintLayout) rootView, backButton,
                    backButtonImage, backButtonText, connectionButton, connectionButtonImage,
                    connectionButtonText, fieldsButton, fieldsButtonImage, fieldsButtonText,
                    layoutForMessages, passwordsButton, passwordsButtonImage, passwordsButtonText,
                    row1, row2, row3, row4);
        }
        // getResourceName returns the full name in package:type/entry form, such as
        // com.garrolor.lagerbase:id/row3 when row3 was missing, so the message shows a readable
        // name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // bind reports a missing view by throwing rather than returning null, so callers never
        // receive a binding with an unset field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
