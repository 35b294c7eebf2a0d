/*
 * Binds the settings layout to typed fields: account and limits texts, a new-PIN input, a PIN
 * result text, a reset button and a loading spinner. Both inflate forms build
 * R.layout.activity_settings without the inflater attaching it and pass the root to bind. bind
 * looks up each of the six IDs and throws NullPointerException naming the first absent one. It
 * then casts the root to ScrollView and calls the private constructor, after which nothing in the
 * binding changes.
 */
package com.lorviza.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorviza.wallet.R;

/** ViewBinding for res/layout/activity_settings.xml. */
public final class ActivitySettingsBinding implements ViewBinding {
    /**
     * Root of the settings tree as a ScrollView; a layout whose top element is anything else makes
     * bind throw ClassCastException.
     */
    @NonNull private final ScrollView rootView;
    @NonNull public final TextView accountInfoText;
    @NonNull public final TextView limitsText;
    @NonNull public final ProgressBar loadingSpinner;
    @NonNull public final EditText newPinInput;
    @NonNull public final TextView pinResultText;
    @NonNull public final Button resetPinButton;

    /**
     * Only bind calls this, so each argument is a view already confirmed present under the root.
     */
    private ActivitySettingsBinding(@NonNull ScrollView rootView,
                                    @NonNull TextView accountInfoText,
                                    @NonNull TextView limitsText,
                                    @NonNull ProgressBar loadingSpinner,
                                    @NonNull EditText newPinInput,
                                    @NonNull TextView pinResultText,
                                    @NonNull Button resetPinButton) {
        this.rootView = rootView;
        this.accountInfoText = accountInfoText;
        this.limitsText = limitsText;
        this.loadingSpinner = loadingSpinner;
        this.newPinInput = newPinInput;
        this.pinResultText = pinResultText;
        this.resetPinButton = resetPinButton;
    }

    @NonNull
    @Override
    public ScrollView getRoot() { return rootView; }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the tree detached; attaching it is the caller's job.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflating with attach false returns the root itself for bind, while a given parent still
        // shapes the root's layout parameters. Attachment, if requested, happens next and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so whichever lookup fails, the thrown message
        // names that ID; the order is alphabetical, starting at accountInfoText.
        int id;
        id = R.id.accountInfoText;
        TextView accountInfoText = ViewBindings.findChildViewById(rootView, id);
        if (accountInfoText == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.limitsText;
        TextView limitsText = ViewBindings.findChildViewById(rootView, id);
        if (limitsText == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.loadingSpinner;
        ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
        if (loadingSpinner == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.newPinInput;
        EditText newPinInput = ViewBindings.findChildViewById(rootView, id);
        if (newPinInput == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.pinResultText;
        TextView pinResultText = ViewBindings.findChildViewById(rootView, id);
        if (pinResultText == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.resetPinButton;
        Button resetPinButton = ViewBindings.findChildViewById(rootView, id);
        if (resetPinButton == null) throw new NullPointerException(missingId(rootView, id));
        // Arguments are passed in constructor order, which here matches the lookup order.
        return new ActivitySettingsBinding((ScrollView) rootView,
                accountInfoText, limitsText, loadingSpinner, newPinInput, pinResultText, resetPinButton);
    }

    @NonNull
    private static String missingId(@NonNull View rootView, int id) {
        // Converts the ID into its resource name for the exception message.
        return "Missing required view with ID: " + rootView.getResources().getResourceName(id);
    }
}
