/*
 * Binds the history screen's layout, exposing a LinearLayout container and a loading spinner as
 * typed fields. inflate creates R.layout.activity_history unattached and passes it to bind. bind
 * requires both child IDs and a LinearLayout root before it constructs the binding.
 */
package com.lorviza.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorviza.wallet.R;

/** ViewBinding for res/layout/activity_history.xml. */
public final class ActivityHistoryBinding implements ViewBinding {
    /**
     * Private root behind getRoot; it must be a LinearLayout, since bind casts it.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final LinearLayout historyContainer;
    @NonNull public final ProgressBar loadingSpinner;

    private ActivityHistoryBinding(@NonNull LinearLayout rootView,
                                   @NonNull LinearLayout historyContainer,
                                   @NonNull ProgressBar loadingSpinner) {
        this.rootView = rootView;
        this.historyContainer = historyContainer;
        this.loadingSpinner = loadingSpinner;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // The inflater never attaches the layout itself, so the returned view is the root bind
        // expects. A true attachToParent then adds it to parent, which must not be null.
        View root = inflater.inflate(R.layout.activity_history, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityHistoryBinding bind(@NonNull View rootView) {
        // If both IDs are missing, historyContainer is checked first and is the one named in the
        // exception.
        int id;
        id = R.id.historyContainer;
        LinearLayout historyContainer = ViewBindings.findChildViewById(rootView, id);
        if (historyContainer == null) throw new NullPointerException(missingId(rootView, id));
        id = R.id.loadingSpinner;
        ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
        if (loadingSpinner == null) throw new NullPointerException(missingId(rootView, id));
        return new ActivityHistoryBinding((LinearLayout) rootView, historyContainer, loadingSpinner);
    }

    @NonNull
    private static String missingId(@NonNull View rootView, int id) {
        // The message names the failing ID by its resource name.
        return "Missing required view with ID: " + rootView.getResources().getResourceName(id);
    }
}
