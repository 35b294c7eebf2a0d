/*
 * Resolves the login layout into typed fields: phone and PIN inputs, the login button, title and
 * error texts, and a loading spinner. Both inflate overloads create R.layout.activity_login
 * without letting the inflater attach it, then hand the root to bind. bind checks the six IDs in
 * alphabetical order and throws NullPointerException for the first missing one. It then casts the
 * root to LinearLayout and only then constructs the immutable binding.
 */
package com.lorviza.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorviza.wallet.R;

/** ViewBinding for res/layout/activity_login.xml. */
public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Held privately and returned from getRoot; its type ties the binding to a LinearLayout-rooted
     * layout.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView errorText;
    @NonNull public final ProgressBar loadingSpinner;
    @NonNull public final Button loginButton;
    @NonNull public final EditText phoneInput;
    @NonNull public final EditText pinInput;
    @NonNull public final TextView titleText;

    /**
     * Reachable only from bind, so every argument has passed its null check; the parameter order
     * here differs from the lookup order in bind.
     */
    private ActivityLoginBinding(@NonNull LinearLayout rootView,
                                 @NonNull TextView errorText,
                                 @NonNull ProgressBar loadingSpinner,
                                 @NonNull Button loginButton,
                                 @NonNull EditText phoneInput,
                                 @NonNull EditText pinInput,
                                 @NonNull TextView titleText) {
        this.rootView = rootView;
        this.errorText = errorText;
        this.loadingSpinner = loadingSpinner;
        this.loginButton = loginButton;
        this.phoneInput = phoneInput;
        this.pinInput = pinInput;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent; nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // false is passed regardless of attachToParent so that inflate returns the layout's own
        // root rather than the parent; a given parent is still used for layout parameters.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // Manual attachment; calling with attachToParent true and a null parent ends in a
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Shared ID variable: when a lookup fails it still holds that lookup's ID, so the message
        // names the right view. For example, it names pinInput if errorText through phoneInput
        // were all found.
        int id;
        id = R.id.errorText;
        TextView errorText = ViewBindings.findChildViewById(rootView, id);
        if (errorText == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.loadingSpinner;
        ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
        if (loadingSpinner == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.loginButton;
        Button loginButton = ViewBindings.findChildViewById(rootView, id);
        if (loginButton == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.phoneInput;
        EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
        if (phoneInput == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.pinInput;
        EditText pinInput = ViewBindings.findChildViewById(rootView, id);
        if (pinInput == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) throw new NullPointerException(missingId(rootView, id));
        return new ActivityLoginBinding((LinearLayout) rootView,
                errorText, loadingSpinner, loginButton, phoneInput, pinInput, titleText);
    }

    @NonNull
    private static String missingId(@NonNull View rootView, int id) {
        // getResourceName turns the numeric ID into its full resource name for the message.
        return "Missing required view with ID: " + rootView.getResources().getResourceName(id);
    }
}
