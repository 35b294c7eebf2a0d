/*
 * Provides typed references to the views of R.layout.activity_pesalink: three text inputs for
 * account number, amount and bank name, a spinner, a result text and a submit button. inflate
 * produces the tree with the inflater's own attachment switched off and passes it to bind. bind
 * finds each ID under the root, stops at the first missing one with a NullPointerException naming
 * it, and builds the binding. The fields are final, and the root must be a LinearLayout.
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

/** ViewBinding for res/layout/activity_pesalink.xml. */
public final class ActivityPesalinkBinding implements ViewBinding {
    /**
     * The cast in bind fixes this as a LinearLayout; it is exposed only through getRoot.
     */
    @NonNull private final LinearLayout rootView;
    /**
     * Public, final and non-null once constructed, like the other view fields, because bind throws
     * before the constructor if any lookup fails.
     */
    @NonNull public final EditText accountNumberInput;
    @NonNull public final EditText amountInput;
    @NonNull public final EditText bankNameInput;
    @NonNull public final ProgressBar loadingSpinner;
    @NonNull public final TextView resultText;
    @NonNull public final Button submitButton;

    private ActivityPesalinkBinding(@NonNull LinearLayout rootView,
                                    @NonNull EditText accountNumberInput,
                                    @NonNull EditText amountInput,
                                    @NonNull EditText bankNameInput,
                                    @NonNull ProgressBar loadingSpinner,
                                    @NonNull TextView resultText,
                                    @NonNull Button submitButton) {
        this.rootView = rootView;
        this.accountNumberInput = accountNumberInput;
        this.amountInput = amountInput;
        this.bankNameInput = bankNameInput;
        this.loadingSpinner = loadingSpinner;
        this.resultText = resultText;
        this.submitButton = submitButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ActivityPesalinkBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller adds getRoot() wherever it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPesalinkBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Keeps attachToParent away from the inflater so the root, not the parent, comes back for
        // bind; with attachToParent true, parent has to be non-null or addView fails with
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_pesalink, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityPesalinkBinding bind(@NonNull View rootView) {
        // Lookups run alphabetically and stop at the first failure, and id keeps that failing
        // value for missingId. A view with a matching ID but a different widget class fails the
        // typed assignment with ClassCastException.
        int id;
        id = R.id.accountNumberInput;
        EditText accountNumberInput = ViewBindings.findChildViewById(rootView, id);
        if (accountNumberInput == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.amountInput;
        EditText amountInput = ViewBindings.findChildViewById(rootView, id);
        if (amountInput == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.bankNameInput;
        EditText bankNameInput = ViewBindings.findChildViewById(rootView, id);
        if (bankNameInput == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.loadingSpinner;
        ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
        if (loadingSpinner == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.resultText;
        TextView resultText = ViewBindings.findChildViewById(rootView, id);
        if (resultText == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.submitButton;
        Button submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) throw new NullPointerException(missingId(rootView, id));
        return new ActivityPesalinkBinding((LinearLayout) rootView,
                accountNumberInput, amountInput, bankNameInput, loadingSpinner, resultText, submitButton);
    }

    @NonNull
    private static String missingId(@NonNull View rootView, int id) {
        // The message carries the ID's full resource name.
        return "Missing required view with ID: " + rootView.getResources().getResourceName(id);
    }
}
