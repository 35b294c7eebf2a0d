/*
 * Gives typed access to the deposit screen's amount field, spinner, result text and submit button.
 * inflate builds R.layout.activity_deposit without attaching it and passes the root to bind. bind
 * looks up the four child IDs in order and throws NullPointerException naming the first one
 * missing. Otherwise it builds the binding, whose fields never change afterwards; the root must be
 * a LinearLayout.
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

/** ViewBinding for res/layout/activity_deposit.xml. */
public final class ActivityDepositBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind's cast requires the layout to start
     * with a LinearLayout.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final EditText amountInput;
    @NonNull public final ProgressBar loadingSpinner;
    @NonNull public final TextView resultText;
    @NonNull public final Button submitButton;

    private ActivityDepositBinding(@NonNull LinearLayout rootView,
                                   @NonNull EditText amountInput,
                                   @NonNull ProgressBar loadingSpinner,
                                   @NonNull TextView resultText,
                                   @NonNull Button submitButton) {
        this.rootView = rootView;
        this.amountInput = amountInput;
        this.loadingSpinner = loadingSpinner;
        this.resultText = resultText;
        this.submitButton = submitButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: the caller must place getRoot() in a window or parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Passing false keeps the return value the inflated root, which bind needs, while parent
        // may still supply layout parameters; attachToParent with a null parent throws
        // NullPointerException on the next line.
        View root = inflater.inflate(R.layout.activity_deposit, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityDepositBinding bind(@NonNull View rootView) {
        // Reused for each lookup so missingId reports the one ID that was absent; a view of the
        // wrong widget type fails the typed assignment with ClassCastException instead.
        int id;
        id = R.id.amountInput;
        EditText amountInput = ViewBindings.findChildViewById(rootView, id);
        if (amountInput == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.loadingSpinner;
        ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
        if (loadingSpinner == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.resultText;
        TextView resultText = ViewBindings.findChildViewById(rootView, id);
        if (resultText == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.submitButton;
        Button submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) throw new NullPointerException(missingId(rootView, id));
        return new ActivityDepositBinding((LinearLayout) rootView,
                amountInput, loadingSpinner, resultText, submitButton);
    }

    @NonNull
    private static String missingId(@NonNull View rootView, int id) {
        // Builds the NullPointerException message from the ID's full resource name.
        return "Missing required view with ID: " + rootView.getResources().getResourceName(id);
    }
}
