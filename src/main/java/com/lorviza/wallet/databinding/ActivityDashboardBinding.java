/*
 * Wraps the dashboard layout so callers get typed, non-null references to its texts and tiles
 * instead of looking views up by ID. Either inflate overload builds the tree from
 * R.layout.activity_dashboard and hands it to bind. bind resolves every child ID under the root
 * and fails fast with a NullPointerException naming the first missing one. Only then does it call
 * the private constructor, and the binding does not change afterwards.
 */
package com.lorviza.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorviza.wallet.R;

/**
 * ViewBinding for res/layout/activity_dashboard.xml.
 *
 * Field names mirror the layout's view IDs:
 *
 *   binding.welcomeText.setText(...)
 *   binding.tileWithdraw.setOnClickListener(...)
 *   binding.getRoot() — returns the ScrollView root
 */
public final class ActivityDashboardBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind casts the inflated root to ScrollView,
     * so the layout's top element must be a ScrollView.
     */
    @NonNull private final ScrollView rootView;

    /**
     * Each public view field is final and is assigned once from a view that bind has already
     * found, so none of them is null on a constructed binding.
     */
    @NonNull public final TextView welcomeText;
    @NonNull public final TextView balanceText;
    @NonNull public final TextView logoutButton;
    @NonNull public final LinearLayout tileWithdraw;
    @NonNull public final LinearLayout tileDeposit;
    @NonNull public final LinearLayout tileHistory;
    @NonNull public final LinearLayout tileTransfer;
    @NonNull public final LinearLayout tileAirtime;
    @NonNull public final LinearLayout tileLoans;
    @NonNull public final LinearLayout tilePaybill;
    @NonNull public final LinearLayout tilePesalink;
    @NonNull public final LinearLayout tileSettings;

    /**
     * Private so that bind is the only way to create an instance, which means every argument has
     * passed a null check first.
     */
    private ActivityDashboardBinding(@NonNull ScrollView rootView,
                                     @NonNull TextView welcomeText,
                                     @NonNull TextView balanceText,
                                     @NonNull TextView logoutButton,
                                     @NonNull LinearLayout tileWithdraw,
                                     @NonNull LinearLayout tileDeposit,
                                     @NonNull LinearLayout tileHistory,
                                     @NonNull LinearLayout tileTransfer,
                                     @NonNull LinearLayout tileAirtime,
                                     @NonNull LinearLayout tileLoans,
                                     @NonNull LinearLayout tilePaybill,
                                     @NonNull LinearLayout tilePesalink,
                                     @NonNull LinearLayout tileSettings) {
        this.rootView = rootView;
        this.welcomeText = welcomeText;
        this.balanceText = balanceText;
        this.logoutButton = logoutButton;
        this.tileWithdraw = tileWithdraw;
        this.tileDeposit = tileDeposit;
        this.tileHistory = tileHistory;
        this.tileTransfer = tileTransfer;
        this.tileAirtime = tileAirtime;
        this.tileLoans = tileLoans;
        this.tilePaybill = tilePaybill;
        this.tilePesalink = tilePesalink;
        this.tileSettings = tileSettings;
    }

    @NonNull
    @Override
    public ScrollView getRoot() { return rootView; }

    /**
     * Convenience form with no parent and no attachment; the caller gets a detached tree and must
     * add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The inflater is always told not to attach. With true it would return the parent rather
        // than the inflated root, and bind needs the root. Passing the parent still lets it supply
        // layout parameters for the root.
        View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
        // Attachment is done by hand instead; parent must be non-null whenever attachToParent is
        // true, or addView throws a NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityDashboardBinding bind(@NonNull View rootView) {
        // One variable is reused for every lookup so that missingId reports exactly the ID that
        // was absent; lookups run alphabetically, so if balanceText and welcomeText were both
        // missing only balanceText would be named.
        int id;
        id = R.id.balanceText;
        // findChildViewById searches the views under rootView; its generic result is cast to the
        // declared type on assignment, so a view of the wrong class fails with ClassCastException
        // here rather than at the null check.
        TextView balanceText = ViewBindings.findChildViewById(rootView, id);
        if (balanceText == null) throw new NullPointerException(missingId(rootView, id));

        id = R.id.logoutButton;
        TextView logoutButton = ViewBindings.findChildViewById(rootView, id);
        if (logoutButton == null) throw new NullPointerException(missingId(rootView, id));

        id = R.id.tileAirtime;
        LinearLayout tileAirtime = ViewBindings.findChildViewById(rootView, id);
        if (tileAirtime == null) throw new NullPointerException(missingId(rootView, id));

        id = R.id.tileDeposit;
        LinearLayout tileDeposit = ViewBindings.findChildViewById(rootView, id);
        if (tileDeposit == null) throw new NullPointerException(missingId(rootView, id));

        id = R.id.tileHistory;
        LinearLayout tileHistory = ViewBindings.findChildViewById(rootView, id);
        if (tileHistory == null) throw new NullPointerException(missingId(rootView, id));

        id = R.id.tileLoans;
        LinearLayout tileLoans = ViewBindings.findChildViewById(rootView, id);
        if (tileLoans == null) throw new NullPointerException(missingId(rootView, id));

        id = R.id.tilePaybill;
        LinearLayout tilePaybill = ViewBindings.findChildViewById(rootView, id);
        if (tilePaybill == null) throw new NullPointerException(missingId(rootView, id));

        id = R.id.tilePesalink;
        LinearLayout tilePesalink = ViewBindings.findChildViewById(rootView, id);
        if (tilePesalink == null) throw new NullPointerException(missingId(rootView, id));

        id = R.id.tileSettings;
        LinearLayout tileSettings = ViewBindings.findChildViewById(rootView, id);
        if (tileSettings == null) throw new NullPointerException(missingId(rootView, id));

        id = R.id.tileTransfer;
        LinearLayout tileTransfer = ViewBindings.findChildViewById(rootView, id);
        if (tileTransfer == null) throw new NullPointerException(missingId(rootView, id));

        id = R.id.tileWithdraw;
        LinearLayout tileWithdraw = ViewBindings.findChildViewById(rootView, id);
        if (tileWithdraw == null) throw new NullPointerException(missingId(rootView, id));

        id = R.id.welcomeText;
        TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
        if (welcomeText == null) throw new NullPointerException(missingId(rootView, id));

        // Arguments follow the constructor's order, not the lookup order above; the cast throws
        // ClassCastException if the layout's root is not a ScrollView.
        return new ActivityDashboardBinding(
                (ScrollView) rootView,
                welcomeText, balanceText, logoutButton,
                tileWithdraw, tileDeposit, tileHistory, tileTransfer, tileAirtime,
                tileLoans, tilePaybill, tilePesalink, tileSettings);
    }

    @NonNull
    private static String missingId(@NonNull View rootView, int id) {
        // getResourceName yields the ID's full package:type/entry name, so the message points to
        // the exact layout element.
        return "Missing required view with ID: " +
                rootView.getResources().getResourceName(id);
    }
}
