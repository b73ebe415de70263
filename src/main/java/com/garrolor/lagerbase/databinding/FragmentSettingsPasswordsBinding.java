/*
 * Binds the password settings layout to typed fields. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up thirty-five child views by resource id and
 * passes them, with the root cast to ConstraintLayout, to the private constructor. Three
 * passwords, named inventory, quit and settings, each get the same eight views: a label, a mode
 * text, a new-value input and a repeat input, plus a toggle and a keyboard button for each input.
 * Lookups run in a fixed order and stop at the first id not found, and bind then throws a
 * NullPointerException naming that id, so no partly filled binding is ever returned.
 */
package com.garrolor.lagerbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolor.lagerbase.R;

/**
 * Ermöglicht einfachen Zugang zu den gebundenen {@link View}s des Kennwörter-Bildschirms.
 */
public final class FragmentSettingsPasswordsBinding implements ViewBinding {
    /**
     * Wurzel dieses ViewBindings.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Enthält den Zurück-Button im Kennwörter-Bildschirm.
     */
    @NonNull
    public final ConstraintLayout backButton;
    /**
     * Enthält die Grafik für den Zurück-Button im Kennwörter-Bildschirm.
     */
    @NonNull
    public final ImageView backButtonImage;
    /**
     * Enthält die Textbeschriftung für den Zurück-Button im Kennwörter-Bildschirm.
     */
    @NonNull
    public final TextView backButtonText;
    /**
     * Enthält die Buttons im Kennwörter-Bildschirm.
     */
    @NonNull
    public final ConstraintLayout buttons;
    /**
     * Enthält die Beschriftungen, Eingabefelder und deren Steuerung im Kennwörter-Bildschirm.
     */
    @NonNull
    public final LinearLayout fieldsLayout;
    /**
     * Enthält die Beschriftung für das Inventur-Kennwort im Kennwörter-Bildschirm.
     */
    @NonNull
    public final TextView inventoryLabel;
    /**
     * Enthält den Modus-Text für das Inventur-Kennwort im Kennwörter-Bildschirm.
     */
    @NonNull
    public final TextView inventoryMode;
    /**
     * Enthält das Eingabefeld für das neue Inventur-Kennwort im Kennwörter-Bildschirm.
     */
    @NonNull
    public final EditText inventoryNewInput;
    /**
     * Enthält den Umschalter für die Sichtbarkeit des neuen Inventur-Kennworts im Kennwörter-Bildschirm.
     */
    @NonNull
    public final ImageButton inventoryNewInputToggle;
    /**
     * Enthält den Tastatur-Button für das neue Inventur-Kennwort im Kennwörter-Bildschirm.
     */
    @NonNull
    public final ImageButton inventoryNewKeyboard;
    /**
     * Enthält das Eingabefeld zur Wiederholung des Inventur-Kennworts im Kennwörter-Bildschirm.
     */
    @NonNull
    public final EditText inventoryRepeatInput;
    /**
     * Enthält den Umschalter für die Sichtbarkeit des wiederholten Inventur-Kennworts im
     * Kennwörter-Bildschirm.
     */
    @NonNull
    public final ImageButton inventoryRepeatInputToggle;
    /**
     * Enthält den Tastatur-Button für das wiederholte Inventur-Kennwort im Kennwörter-Bildschirm.
     */
    @NonNull
    public final ImageButton inventoryRepeatKeyboard;
    /**
     * Enthält Fehler-, Warn- oder Bestätigungsmeldungen
     */
    @NonNull
    public final FrameLayout layoutForMessages;
    /**
     * Enthält die Beschriftung für das Beenden-Kennwort im Kennwörter-Bildschirm.
     */
    @NonNull
    public final TextView quitLabel;
    /**
     * Enthält den Modus-Text für das Beenden-Kennwort im Kennwörter-Bildschirm.
     */
    @NonNull
    public final TextView quitMode;
    /**
     * Enthält das Eingabefeld für das neue Beenden-Kennwort im Kennwörter-Bildschirm.
     */
    @NonNull
    public final EditText quitNewInput;
    /**
     * Enthält den Umschalter für die Sichtbarkeit des neuen Beenden-Kennworts im Kennwörter-Bildschirm.
     */
    @NonNull
    public final ImageButton quitNewInputToggle;
    /**
     * Enthält den Tastatur-Button für das neue Beenden-Kennwort im Kennwörter-Bildschirm.
     */
    @NonNull
    public final ImageButton quitNewKeyboard;
    /**
     * Enthält das Eingabefeld zur Wiederholung des Beenden-Kennworts im Kennwörter-Bildschirm.
     */
    @NonNull
    public final EditText quitRepeatInput;
    /**
     * Enthält den Umschalter für die Sichtbarkeit des wiederholten Beenden-Kennworts im
     * Kennwörter-Bildschirm.
     */
    @NonNull
    public final ImageButton quitRepeatInputToggle;
    /**
     * Enthält den Tastatur-Button für das wiederholte Beenden-Kennwort im Kennwörter-Bildschirm.
     */
    @NonNull
    public final ImageButton quitRepeatKeyboard;
    /**
     * Enthält den Speichern-Button im Kennwörter-Bildschirm.
     */
    @NonNull
    public final ConstraintLayout saveButton;
    /**
     * Enthält die Grafik für den Speichern-Button im Kennwörter-Bildschirm.
     */
    @NonNull
    public final ImageView saveButtonImage;
    /**
     * Enthält die Textbeschriftung für den Speichern-Button im Kennwörter-Bildschirm.
     */
    @NonNull
    public final TextView saveButtonText;
    /**
     * Enthält das direkte Kind-Layout der ScrollView des Kennwörter-Bildschirms.
     */
    @NonNull
    public final ConstraintLayout scrollViewDirectChild;
    /**
     * Enthält die ScrollView über den Arbeitsbereich des Kennwörter-Bildschirms.
     */
    @NonNull
    public final NestedScrollView scrollViewWorkArea;
    /**
     * Enthält die Beschriftung für das Einstellungen-Kennwort im Kennwörter-Bildschirm.
     */
    @NonNull
    public final TextView settingsLabel;
    /**
     * Enthält den Modus-Text für das Einstellungen-Kennwort im Kennwörter-Bildschirm.
     */
    @NonNull
    public final TextView settingsMode;
    /**
     * Enthält das Eingabefeld für das neue Einstellungen-Kennwort im Kennwörter-Bildschirm.
     */
    @NonNull
    public final EditText settingsNewInput;
    /**
     * Enthält den Umschalter für die Sichtbarkeit des neuen Einstellungen-Kennworts im
     * Kennwörter-Bildschirm.
     */
    @NonNull
    public final ImageButton settingsNewInputToggle;
    /**
     * Enthält den Tastatur-Button für das neue Einstellungen-Kennwort im Kennwörter-Bildschirm.
     */
    @NonNull
    public final ImageButton settingsNewKeyboard;
    /**
     * Enthält das Eingabefeld zur Wiederholung des Einstellungen-Kennworts im Kennwörter-Bildschirm.
     */
    @NonNull
    public final EditText settingsRepeatInput;
    /**
     * Enthält den Umschalter für die Sichtbarkeit des wiederholten Einstellungen-Kennworts im
     * Kennwörter-Bildschirm.
     */
    @NonNull
    public final ImageButton settingsRepeatInputToggle;
    /**
     * Enthält den Tastatur-Button für das wiederholte Einstellungen-Kennwort im Kennwörter-Bildschirm.
     */
    @NonNull
    public final ImageButton settingsRepeatKeyboard;

    /**
     * Konstruktor, um alle gebunden Views zu enthalten.
     */
    private FragmentSettingsPasswordsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout backButton, @NonNull ImageView backButtonImage,
            @NonNull TextView backButtonText, @NonNull ConstraintLayout buttons,
            @NonNull LinearLayout fieldsLayout, @NonNull TextView inventoryLabel,
            @NonNull TextView inventoryMode, @NonNull EditText inventoryNewInput,
            @NonNull ImageButton inventoryNewInputToggle, @NonNull ImageButton inventoryNewKeyboard,
            @NonNull EditText inventoryRepeatInput, @NonNull ImageButton inventoryRepeatInputToggle,
            @NonNull ImageButton inventoryRepeatKeyboard, @NonNull FrameLayout layoutForMessages,
            @NonNull TextView quitLabel, @NonNull TextView quitMode,
            @NonNull EditText quitNewInput, @NonNull ImageButton quitNewInputToggle,
            @NonNull ImageButton quitNewKeyboard, @NonNull EditText quitRepeatInput,
            @NonNull ImageButton quitRepeatInputToggle, @NonNull ImageButton quitRepeatKeyboard,
            @NonNull ConstraintLayout saveButton, @NonNull ImageView saveButtonImage,
            @NonNull TextView saveButtonText, @NonNull ConstraintLayout scrollViewDirectChild,
            @NonNull NestedScrollView scrollViewWorkArea, @NonNull TextView settingsLabel,
            @NonNull TextView settingsMode, @NonNull EditText settingsNewInput,
            @NonNull ImageButton settingsNewInputToggle, @NonNull ImageButton settingsNewKeyboard,
            @NonNull EditText settingsRepeatInput, @NonNull ImageButton settingsRepeatInputToggle,
            @NonNull ImageButton settingsRepeatKeyboard) {
        // Only bind calls this private constructor, after every one of the thirty-five lookups
        // returned a view, so each field assigned here is non-null. The fields are final, so a
        // binding always points at the views it was built with, even if the tree changes later.
        this.rootView = rootView;
        this.backButton = backButton;
        this.backButtonImage = backButtonImage;
        this.backButtonText = backButtonText;
        this.buttons = buttons;
        this.fieldsLayout = fieldsLayout;
        this.inventoryLabel = inventoryLabel;
        this.inventoryMode = inventoryMode;
        this.inventoryNewInput = inventoryNewInput;
        this.inventoryNewInputToggle = inventoryNewInputToggle;
        this.inventoryNewKeyboard = inventoryNewKeyboard;
        this.inventoryRepeatInput = inventoryRepeatInput;
        this.inventoryRepeatInputToggle = inventoryRepeatInputToggle;
        this.inventoryRepeatKeyboard = inventoryRepeatKeyboard;
        this.layoutForMessages = layoutForMessages;
        this.quitLabel = quitLabel;
        this.quitMode = quitMode;
        this.quitNewInput = quitNewInput;
        this.quitNewInputToggle = quitNewInputToggle;
        this.quitNewKeyboard = quitNewKeyboard;
        this.quitRepeatInput = quitRepeatInput;
        this.quitRepeatInputToggle = quitRepeatInputToggle;
        this.quitRepeatKeyboard = quitRepeatKeyboard;
        this.saveButton = saveButton;
        this.saveButtonImage = saveButtonImage;
        this.saveButtonText = saveButtonText;
        this.scrollViewDirectChild = scrollViewDirectChild;
        this.scrollViewWorkArea = scrollViewWorkArea;
        this.settingsLabel = settingsLabel;
        this.settingsMode = settingsMode;
        this.settingsNewInput = settingsNewInput;
        this.settingsNewInputToggle = settingsNewInputToggle;
        this.settingsNewKeyboard = settingsNewKeyboard;
        this.settingsRepeatInput = settingsRepeatInput;
        this.settingsRepeatInputToggle = settingsRepeatInputToggle;
        this.settingsRepeatKeyboard = settingsRepeatKeyboard;
    }

    /**
     * Returns the root view that bind received. When the binding came from inflate, this is the
     * top view of the password layout, which a caller adds to a hierarchy or displays.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the caller must place getRoot into a hierarchy
     * itself. Without a container, the layout root receives no layout parameters from one.
     */
    @NonNull
    public static FragmentSettingsPasswordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the password layout, optionally adds it to parent, and binds it. When
     * attachToParent is true, parent must be non-null, since addView is called on it without a
     * check.
     */
    @NonNull
    public static FragmentSettingsPasswordsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Passing parent only lets the inflater create fitting
        // layout parameters, and it then returns the inflated root instead of parent, which is the
        // view that bind must receive.
        View root = inflater.inflate(R.layout.fragment_settings_passwords, parent, false);
        if (attachToParent) {
            // The view is added to parent before bind runs its lookups, so a NullPointerException
            // from bind leaves the root already attached.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout containing all thirty-five ids among its descendants.
     * findChildViewById searches below rootView, so the root's own id is never matched, and
     * nesting between the found views is not checked.
     */
    @NonNull
    public static FragmentSettingsPasswordsBinding bind(@NonNull View rootView) {
        // Each lookup overwrites id before searching, so when the block is left early, id holds
        // exactly the id whose view was not found.
        int id;
        // A break from this labelled block skips every later lookup and the constructor call and
        // jumps to the error path after the block.
        missingId: {
            // The order of lookups decides which id is reported. For example, if quit_label and
            // settings_mode are both absent, the search stops at quit_label and never reaches
            // settings_mode.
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

            // buttons is looked up by its own id like any other view. Because each search covers
            // the whole tree, nothing here checks that back_button or save_button actually sit
            // inside it.
            id = R.id.buttons;
            ConstraintLayout buttons = ViewBindings.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }

            // The container for the inputs is required even though every input inside it is also
            // looked up on its own.
            id = R.id.fields_layout;
            LinearLayout fieldsLayout = ViewBindings.findChildViewById(rootView, id);
            if (fieldsLayout == null) {
                break missingId;
            }

            // Start of the eight inventory lookups. The same pattern of label, mode, new input,
            // new toggle, new keyboard, repeat input, repeat toggle and repeat keyboard repeats
            // for quit and for settings. A layout missing any one of the twenty-four fails.
            id = R.id.inventory_label;
            TextView inventoryLabel = ViewBindings.findChildViewById(rootView, id);
            if (inventoryLabel == null) {
                break missingId;
            }

            id = R.id.inventory_mode;
            TextView inventoryMode = ViewBindings.findChildViewById(rootView, id);
            if (inventoryMode == null) {
                break missingId;
            }

            // The new-value input and the repeat input are separate EditTexts. This class only
            // binds them and does nothing to compare their contents.
            id = R.id.inventory_new_input;
            EditText inventoryNewInput = ViewBindings.findChildViewById(rootView, id);
            if (inventoryNewInput == null) {
                break missingId;
            }

            // findChildViewById is generic, so the cast to ImageButton happens at this assignment.
            // If the view with this id has another type, a ClassCastException is thrown here
            // instead of the missing-view exception.
            id = R.id.inventory_new_input_toggle;
            ImageButton inventoryNewInputToggle = ViewBindings.findChildViewById(rootView, id);
            if (inventoryNewInputToggle == null) {
                break missingId;
            }

            id = R.id.inventory_new_keyboard;
            ImageButton inventoryNewKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (inventoryNewKeyboard == null) {
                break missingId;
            }

            id = R.id.inventory_repeat_input;
            EditText inventoryRepeatInput = ViewBindings.findChildViewById(rootView, id);
            if (inventoryRepeatInput == null) {
                break missingId;
            }

            id = R.id.inventory_repeat_input_toggle;
            ImageButton inventoryRepeatInputToggle = ViewBindings.findChildViewById(rootView, id);
            if (inventoryRepeatInputToggle == null) {
                break missingId;
            }

            id = R.id.inventory_repeat_keyboard;
            ImageButton inventoryRepeatKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (inventoryRepeatKeyboard == null) {
                break missingId;
            }

            // This id alone is in camel case, and the lookup only succeeds if the layout spells it
            // exactly as layoutForMessages.
            id = R.id.layoutForMessages;
            FrameLayout layoutForMessages = ViewBindings.findChildViewById(rootView, id);
            if (layoutForMessages == null) {
                break missingId;
            }

            // Start of the eight quit lookups, in the same order as the inventory group. If the
            // whole quit group is missing, only quit_label is named.
            id = R.id.quit_label;
            TextView quitLabel = ViewBindings.findChildViewById(rootView, id);
            if (quitLabel == null) {
                break missingId;
            }

            id = R.id.quit_mode;
            TextView quitMode = ViewBindings.findChildViewById(rootView, id);
            if (quitMode == null) {
                break missingId;
            }

            id = R.id.quit_new_input;
            EditText quitNewInput = ViewBindings.findChildViewById(rootView, id);
            if (quitNewInput == null) {
                break missingId;
            }

            id = R.id.quit_new_input_toggle;
            ImageButton quitNewInputToggle = ViewBindings.findChildViewById(rootView, id);
            if (quitNewInputToggle == null) {
                break missingId;
            }

            id = R.id.quit_new_keyboard;
            ImageButton quitNewKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (quitNewKeyboard == null) {
                break missingId;
            }

            id = R.id.quit_repeat_input;
            EditText quitRepeatInput = ViewBindings.findChildViewById(rootView, id);
            if (quitRepeatInput == null) {
                break missingId;
            }

            id = R.id.quit_repeat_input_toggle;
            ImageButton quitRepeatInputToggle = ViewBindings.findChildViewById(rootView, id);
            if (quitRepeatInputToggle == null) {
                break missingId;
            }

            id = R.id.quit_repeat_keyboard;
            ImageButton quitRepeatKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (quitRepeatKeyboard == null) {
                break missingId;
            }

            // The save button is bound through three views, just like the back button: the
            // clickable container, its image and its text.
            id = R.id.save_button;
            ConstraintLayout saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.save_button_image;
            ImageView saveButtonImage = ViewBindings.findChildViewById(rootView, id);
            if (saveButtonImage == null) {
                break missingId;
            }

            id = R.id.save_button_text;
            TextView saveButtonText = ViewBindings.findChildViewById(rootView, id);
            if (saveButtonText == null) {
                break missingId;
            }

            // Each search covers the entire tree, so the order between the scroll view and its
            // direct child does not affect success. It only decides which id is reported if both
            // are missing.
            id = R.id.scrollView_directChild;
            ConstraintLayout scrollViewDirectChild = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewDirectChild == null) {
                break missingId;
            }

            // The scroll view is typed as NestedScrollView. A plain ScrollView with this id would
            // pass the null check but fail the cast at this assignment.
            id = R.id.scrollView_workArea;
            NestedScrollView scrollViewWorkArea = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewWorkArea == null) {
                break missingId;
            }

            // Start of the eight settings lookups, the last group. Reaching it means all
            // thirty-four lookups before it already succeeded.
            id = R.id.settings_label;
            TextView settingsLabel = ViewBindings.findChildViewById(rootView, id);
            if (settingsLabel == null) {
                break missingId;
            }

            id = R.id.settings_mode;
            TextView settingsMode = ViewBindings.findChildViewById(rootView, id);
            if (settingsMode == null) {
                break missingId;
            }

            id = R.id.settings_new_input;
            EditText settingsNewInput = ViewBindings.findChildViewById(rootView, id);
            if (settingsNewInput == null) {
                break missingId;
            }

            id = R.id.settings_new_input_toggle;
            ImageButton settingsNewInputToggle = ViewBindings.findChildViewById(rootView, id);
            if (settingsNewInputToggle == null) {
                break missingId;
            }

            id = R.id.settings_new_keyboard;
            ImageButton settingsNewKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (settingsNewKeyboard == null) {
                break missingId;
            }

            id = R.id.settings_repeat_input;
            EditText settingsRepeatInput = ViewBindings.findChildViewById(rootView, id);
            if (settingsRepeatInput == null) {
                break missingId;
            }

            id = R.id.settings_repeat_input_toggle;
            ImageButton settingsRepeatInputToggle = ViewBindings.findChildViewById(rootView, id);
            if (settingsRepeatInputToggle == null) {
                break missingId;
            }

            // Final lookup. Once it passes, all thirty-five children are known to be non-null and
            // construction can proceed.
            id = R.id.settings_repeat_keyboard;
            ImageButton settingsRepeatKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (settingsRepeatKeyboard == null) {
                break missingId;
            }

            // The root cast is the last check. It throws ClassCastException if rootView is not a
            // ConstraintLayout, even when every child lookup succeeded.
            return new FragmentSettingsPasswordsBinding((ConstraintLayout) rootView, backButton,
                    backButtonImage, backButtonText, buttons, fieldsLayout, inventoryLabel,
                    inventoryMode, inventoryNewInput, inventoryNewInputToggle, inventoryNewKeyboard,
                    inventoryRepeatInput, inventoryRepeatInputToggle, inventoryRepeatKeyboard,
                    layoutForMessages, quitLabel, quitMode, quitNewInput, quitNewInputToggle,
                    quitNewKeyboard, quitRepeatInput, quitRepeatInputToggle, quitRepeatKeyboard,
                    saveButton, saveButtonImage, saveButtonText, scrollViewDirectChild,
                    scrollViewWorkArea, settingsLabel, settingsMode, settingsNewInput,
                    settingsNewInputToggle, settingsNewKeyboard, settingsRepeatInput,
                    settingsRepeatInputToggle, settingsRepeatKeyboard);
        }
        // getResourceName turns the numeric id into its full name in package:type/entry form, for
        // example com.garrolor.lagerbase:id/quit_mode when that view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported by throwing with the resolved name, never by returning
        // null, so every public field of a returned binding is always set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
