/*
 * Gives typed, non-null access to the 13 views of the activity_project_detail layout, whose root
 * is a LinearLayout. The inflate overloads build R.layout.activity_project_detail and pass the new
 * root to bind, which can also be used on an existing tree. bind looks up each id in turn, throws
 * a NullPointerException naming the first one that is missing, and otherwise casts the root and
 * passes every view to the private constructor.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvefen.R;

/**
 * Constructed only by bind, so every public field of an instance refers to a view that was
 * actually found.
 */
public final class ActivityProjectDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linearLayoutAgency;

    @NonNull
    public final LinearLayout linearLayoutDate;

    @NonNull
    public final LinearLayout linearLayoutDescription;

    @NonNull
    public final LinearLayout linearLayoutRole;

    @NonNull
    public final RecyclerView recyclerViewCommon;

    @NonNull
    public final TextView textViewAgency;

    @NonNull
    public final TextView textViewDescription;

    @NonNull
    public final TextView textViewDevPM;

    @NonNull
    public final TextView textViewDomain;

    @NonNull
    public final TextView textViewLead;

    @NonNull
    public final TextView textViewProjectName;

    @NonNull
    public final TextView textViewProjectType;

    @NonNull
    public final TextView textViewStartDate;

    /**
     * The constructor performs no checks; bind reaches it only after all 13 lookups have returned
     * views.
     */
    private ActivityProjectDetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout linearLayoutAgency, @NonNull LinearLayout linearLayoutDate,
            @NonNull LinearLayout linearLayoutDescription, @NonNull LinearLayout linearLayoutRole,
            @NonNull RecyclerView recyclerViewCommon, @NonNull TextView textViewAgency,
            @NonNull TextView textViewDescription, @NonNull TextView textViewDevPM,
            @NonNull TextView textViewDomain, @NonNull TextView textViewLead,
            @NonNull TextView textViewProjectName, @NonNull TextView textViewProjectType,
            @NonNull TextView textViewStartDate) {
        this.rootView = rootView;
        this.linearLayoutAgency = linearLayoutAgency;
        this.linearLayoutDate = linearLayoutDate;
        this.linearLayoutDescription = linearLayoutDescription;
        this.linearLayoutRole = linearLayoutRole;
        this.recyclerViewCommon = recyclerViewCommon;
        this.textViewAgency = textViewAgency;
        this.textViewDescription = textViewDescription;
        this.textViewDevPM = textViewDevPM;
        this.textViewDomain = textViewDomain;
        this.textViewLead = textViewLead;
        this.textViewProjectName = textViewProjectName;
        this.textViewProjectType = textViewProjectType;
        this.textViewStartDate = textViewStartDate;
    }

    /**
     * Returns the root narrowed to LinearLayout, matching the cast made in bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with no parent means the root's layout_width and layout_height have no parent to
     * apply to until the root is added somewhere.
     */
    @NonNull
    public static ActivityProjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attach set to false, so it returns the new root instead
     * of parent; parent is used only to build layout params. The root is added manually when
     * attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static ActivityProjectDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_project_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view with findViewById on rootView. A view whose class does not match its
     * field throws ClassCastException at assignment, not the missing-view error.
     */
    @NonNull
    public static ActivityProjectDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which goes into the error message.
        int id;
        // The first missing view, in field order, ends the lookups. For example, with both
        // linearLayoutRole and textViewLead missing, the message names linearLayoutRole.
        missingId: {
            id = R.id.linearLayoutAgency;
            LinearLayout linearLayoutAgency = rootView.findViewById(id);
            if (linearLayoutAgency == null) {
                break missingId;
            }

            id = R.id.linearLayoutDate;
            LinearLayout linearLayoutDate = rootView.findViewById(id);
            if (linearLayoutDate == null) {
                break missingId;
            }

            id = R.id.linearLayoutDescription;
            LinearLayout linearLayoutDescription = rootView.findViewById(id);
            if (linearLayoutDescription == null) {
                break missingId;
            }

            id = R.id.linearLayoutRole;
            LinearLayout linearLayoutRole = rootView.findViewById(id);
            if (linearLayoutRole == null) {
                break missingId;
            }

            id = R.id.recyclerViewCommon;
            RecyclerView recyclerViewCommon = rootView.findViewById(id);
            if (recyclerViewCommon == null) {
                break missingId;
            }

            id = R.id.textViewAgency;
            TextView textViewAgency = rootView.findViewById(id);
            if (textViewAgency == null) {
                break missingId;
            }

            id = R.id.textViewDescription;
            TextView textViewDescription = rootView.findViewById(id);
            if (textViewDescription == null) {
                break missingId;
            }

            id = R.id.textViewDevPM;
            TextView textViewDevPM = rootView.findViewById(id);
            if (textViewDevPM == null) {
                break missingId;
            }

            id = R.id.textViewDomain;
            TextView textViewDomain = rootView.findViewById(id);
            if (textViewDomain == null) {
                break missingId;
            }

            id = R.id.textViewLead;
            TextView textViewLead = rootView.findViewById(id);
            if (textViewLead == null) {
                break missingId;
            }

            id = R.id.textViewProjectName;
            TextView textViewProjectName = rootView.findViewById(id);
            if (textViewProjectName == null) {
                break missingId;
            }

            id = R.id.textViewProjectType;
            TextView textViewProjectType = rootView.findViewById(id);
            if (textViewProjectType == null) {
                break missingId;
            }

            id = R.id.textViewStartDate;
            TextView textViewStartDate = rootView.findViewById(id);
            if (textViewStartDate == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so a root that is not a LinearLayout
            // throws ClassCastException only when every view was found.
            return new ActivityProjectDetailBinding((LinearLayout) rootView, linearLayoutAgency,
                    linearLayoutDate, linearLayoutDescription, linearLayoutRole, recyclerViewCommon,
                    textViewAgency, textViewDescription, textViewDevPM, textViewDomain, textViewLead,
                    textViewProjectName, textViewProjectType, textViewStartDate);
        }
        // id still holds the last id tried. getResourceName turns it into package:type/entry form,
        // so the error names the missing view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
