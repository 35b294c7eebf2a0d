/*
 * Gives typed access to the transfer form in R.layout.activity_transfer. It binds a radio group
 * with bank and phone options, inputs for account number, bank name, phone and amount, plus a
 * spinner, a result text and a submit button. inflate creates the view tree without the inflater
 * attaching it and passes the root to bind. bind finds all ten child IDs in alphabetical order and
 * throws NullPointerException for the first one absent. It then casts the root to ScrollView and
 * builds the binding, whose fields are fixed from then on.
 */
package com.lorviza.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorviza.wallet.R;

/** ViewBinding for res/layout/activity_transfer.xml. */
public final class ActivityTransferBinding implements ViewBinding {
    /**
     * Private ScrollView root, reachable through getRoot; the layout must start with a ScrollView
     * for bind's cast to succeed.
     */
    @NonNull private final ScrollView rootView;
    @NonNull public final EditText accountNumberInput;
    @NonNull public final EditText amountInput;
    @NonNull public final EditText bankNameInput;
    @NonNull public final ProgressBar loadingSpinner;
    @NonNull public final EditText phoneInput;
    /**
     * The two radio buttons and transferTypeGroup are bound as separate fields. bind does not
     * check that the buttons sit inside the group, only that each ID exists under the root.
     */
    @NonNull public final RadioButton radioBank;
    @NonNull public final RadioButton radioPhone;
    @NonNull public final TextView resultText;
    @NonNull public final Button submitButton;
    @NonNull public final RadioGroup transferTypeGroup;

    /**
     * Private: instances come only from bind, after all ten views are confirmed non-null.
     */
    private ActivityTransferBinding(@NonNull ScrollView rootView,
                                    @NonNull EditText accountNumberInput,
                                    @NonNull EditText amountInput,
                                    @NonNull EditText bankNameInput,
                                    @NonNull ProgressBar loadingSpinner,
                                    @NonNull EditText phoneInput,
                                    @NonNull RadioButton radioBank,
                                    @NonNull RadioButton radioPhone,
                                    @NonNull TextView resultText,
                                    @NonNull Button submitButton,
                                    @NonNull RadioGroup transferTypeGroup) {
        this.rootView = rootView;
        this.accountNumberInput = accountNumberInput;
        this.amountInput = amountInput;
        this.bankNameInput = bankNameInput;
        this.loadingSpinner = loadingSpinner;
        this.phoneInput = phoneInput;
        this.radioBank = radioBank;
        this.radioPhone = radioPhone;
        this.resultText = resultText;
        this.submitButton = submitButton;
        this.transferTypeGroup = transferTypeGroup;
    }

    @NonNull
    @Override
    public ScrollView getRoot() { return rootView; }

    @NonNull
    public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached tree; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The inflater's attach flag is always false so its return value is the inflated root,
        // which bind needs; a given parent still supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.activity_transfer, parent, false);
        // When attachToParent is true, parent must be non-null or this throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityTransferBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup and still holds the failing one when a check
        // throws. With radioBank and submitButton both missing, for example, only radioBank is
        // reported because it comes first.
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
        id = R.id.phoneInput;
        EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
        if (phoneInput == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.radioBank;
        // findChildViewById's generic result is cast on assignment, so a view with this ID that is
        // not a RadioButton throws ClassCastException here.
        RadioButton radioBank = ViewBindings.findChildViewById(rootView, id);
        if (radioBank == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.radioPhone;
        RadioButton radioPhone = ViewBindings.findChildViewById(rootView, id);
        if (radioPhone == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.resultText;
        TextView resultText = ViewBindings.findChildViewById(rootView, id);
        if (resultText == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.submitButton;
        Button submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.transferTypeGroup;
        RadioGroup transferTypeGroup = ViewBindings.findChildViewById(rootView, id);
        if (transferTypeGroup == null) throw new NullPointerException(missingId(rootView, id));
        return new ActivityTransferBinding((ScrollView) rootView,
                accountNumberInput, amountInput, bankNameInput, loadingSpinner,
                phoneInput, radioBank, radioPhone, resultText, submitButton, transferTypeGroup);
    }

    @NonNull
    private static String missingId(@NonNull View rootView, int id) {
        // getResourceName supplies the full package:type/entry name of the missing ID.
        return "Missing required view with ID: " + rootView.getResources().getResourceName(id);
    }
}
