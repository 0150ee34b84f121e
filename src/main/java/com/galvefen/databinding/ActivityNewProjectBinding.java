/*
 * Gives typed, non-null access to every view in the activity_new_project layout, so callers do not
 * have to look views up themselves. A caller gets an instance from inflate, which builds
 * R.layout.activity_new_project and passes the new root to bind, or by calling bind directly on a
 * view tree it already has. bind looks up 24 views by id in a fixed order and calls the private
 * constructor only when all of them are found. The root must be a CoordinatorLayout, and it is
 * stored twice: as the private rootView returned by getRoot and as the public coordinatorLayout
 * field.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvefen.R;
import com.galvefen.commons.customTag.TagContainerLayout;
import com.google.android.material.button.MaterialButton;

/**
 * The constructor is private, so every instance comes from bind. All public fields are final, so
 * the view references are fixed when the binding is created and never change afterwards.
 */
public final class ActivityNewProjectBinding implements ViewBinding {
    /**
     * The top of the bound tree, exposed only through getRoot because the ViewBinding interface
     * requires that method.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton buttonSubmit;

    @NonNull
    public final CheckBox checkBoxMember;

    @NonNull
    public final CheckBox checkboxPublic;

    /**
     * This is not looked up by id; bind assigns it the root view itself, so it is the same object
     * that getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final EditText editTextDescription;

    @NonNull
    public final EditText editTextHomePage;

    @NonNull
    public final EditText editTextIdentifier;

    @NonNull
    public final EditText editTextLaunchGoal;

    @NonNull
    public final EditText editTextProjectBrief;

    @NonNull
    public final EditText editTextProjectCurrentStage;

    @NonNull
    public final EditText editTextProjectName;

    @NonNull
    public final EditText editTextRealizedDate;

    @NonNull
    public final EditText editTextSlackChannel;

    @NonNull
    public final EditText editTextSlackUrl;

    @NonNull
    public final EditText editTextSubProject;

    @NonNull
    public final EditText editTextTag;

    @NonNull
    public final EditText editTextTotalHours;

    @NonNull
    public final ImageView imageViewClose;

    @NonNull
    public final LinearLayout linearLayoutBottomSheet;

    @NonNull
    public final RecyclerView recyclerViewAssignee;

    @NonNull
    public final Spinner spinnerAgency;

    @NonNull
    public final TagContainerLayout tagCloudLinkView;

    @NonNull
    public final TextView textViewDone;

    @NonNull
    public final TextView textViewTitle;

    /**
     * The constructor only copies its arguments and checks nothing itself; it relies on bind
     * having already rejected any missing view.
     */
    private ActivityNewProjectBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton buttonSubmit,
            @NonNull CheckBox checkBoxMember, @NonNull CheckBox checkboxPublic,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull EditText editTextDescription,
            @NonNull EditText editTextHomePage, @NonNull EditText editTextIdentifier,
            @NonNull EditText editTextLaunchGoal, @NonNull EditText editTextProjectBrief,
            @NonNull EditText editTextProjectCurrentStage, @NonNull EditText editTextProjectName,
            @NonNull EditText editTextRealizedDate, @NonNull EditText editTextSlackChannel,
            @NonNull EditText editTextSlackUrl, @NonNull EditText editTextSubProject,
            @NonNull EditText editTextTag, @NonNull EditText editTextTotalHours,
            @NonNull ImageView imageViewClose, @NonNull LinearLayout linearLayoutBottomSheet,
            @NonNull RecyclerView recyclerViewAssignee, @NonNull Spinner spinnerAgency,
            @NonNull TagContainerLayout tagCloudLinkView, @NonNull TextView textViewDone,
            @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.buttonSubmit = buttonSubmit;
        this.checkBoxMember = checkBoxMember;
        this.checkboxPublic = checkboxPublic;
        this.coordinatorLayout = coordinatorLayout;
        this.editTextDescription = editTextDescription;
        this.editTextHomePage = editTextHomePage;
        this.editTextIdentifier = editTextIdentifier;
        this.editTextLaunchGoal = editTextLaunchGoal;
        this.editTextProjectBrief = editTextProjectBrief;
        this.editTextProjectCurrentStage = editTextProjectCurrentStage;
        this.editTextProjectName = editTextProjectName;
        this.editTextRealizedDate = editTextRealizedDate;
        this.editTextSlackChannel = editTextSlackChannel;
        this.editTextSlackUrl = editTextSlackUrl;
        this.editTextSubProject = editTextSubProject;
        this.editTextTag = editTextTag;
        this.editTextTotalHours = editTextTotalHours;
        this.imageViewClose = imageViewClose;
        this.linearLayoutBottomSheet = linearLayoutBottomSheet;
        this.recyclerViewAssignee = recyclerViewAssignee;
        this.spinnerAgency = spinnerAgency;
        this.tagCloudLinkView = tagCloudLinkView;
        this.textViewDone = textViewDone;
        this.textViewTitle = textViewTitle;
    }

    /**
     * Narrows ViewBinding's return type to CoordinatorLayout, so callers get the concrete root
     * type without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the inflater has no container to build layout params from. The root's
     * own layout_width and layout_height therefore take effect only once some later code adds it
     * to a parent.
     */
    @NonNull
    public static ActivityNewProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so it uses parent only to build the root's layout
     * params. The root is then added by hand when attachToParent is true. If the inflater attached
     * the view itself, it would return parent rather than the new root, and bind would receive the
     * wrong view. A true attachToParent requires a non-null parent, because addView is then called
     * on it.
     */
    @NonNull
    public static ActivityNewProjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_new_project, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a view is missing the exception is thrown after the root
        // has already been added to parent.
        return bind(root);
    }

    /**
     * Works on any view tree that contains these ids, not only on one built by inflate. Each
     * result is assigned to its declared type, so a view of a different class under one of these
     * ids fails with ClassCastException rather than with the missing-view message.
     */
    @NonNull
    public static ActivityNewProjectBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which goes into the error message.
        int id;
        // Lookups stop at the first null, so when several views are missing only the first in this
        // order is reported. For example, if both editTextTag and textViewTitle are absent, the
        // message names editTextTag.
        missingId: {
            id = R.id.buttonSubmit;
            MaterialButton buttonSubmit = rootView.findViewById(id);
            if (buttonSubmit == null) {
                break missingId;
            }

            id = R.id.checkBoxMember;
            CheckBox checkBoxMember = rootView.findViewById(id);
            if (checkBoxMember == null) {
                break missingId;
            }

            id = R.id.checkboxPublic;
            CheckBox checkboxPublic = rootView.findViewById(id);
            if (checkboxPublic == null) {
                break missingId;
            }

            // The root is reused here rather than searched for. The cast throws ClassCastException
            // if rootView is not a CoordinatorLayout. Because the cast comes after the first three
            // lookups, a missing buttonSubmit, checkBoxMember or checkboxPublic is reported before
            // a wrong root type.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.editTextDescription;
            EditText editTextDescription = rootView.findViewById(id);
            if (editTextDescription == null) {
                break missingId;
            }

            id = R.id.editTextHomePage;
            EditText editTextHomePage = rootView.findViewById(id);
            if (editTextHomePage == null) {
                break missingId;
            }

            id = R.id.editTextIdentifier;
            EditText editTextIdentifier = rootView.findViewById(id);
            if (editTextIdentifier == null) {
                break missingId;
            }

            id = R.id.editTextLaunchGoal;
            EditText editTextLaunchGoal = rootView.findViewById(id);
            if (editTextLaunchGoal == null) {
                break missingId;
            }

            id = R.id.editTextProjectBrief;
            EditText editTextProjectBrief = rootView.findViewById(id);
            if (editTextProjectBrief == null) {
                break missingId;
            }

            id = R.id.editTextProjectCurrentStage;
            EditText editTextProjectCurrentStage = rootView.findViewById(id);
            if (editTextProjectCurrentStage == null) {
                break missingId;
            }

            id = R.id.editTextProjectName;
            EditText editTextProjectName = rootView.findViewById(id);
            if (editTextProjectName == null) {
                break missingId;
            }

            id = R.id.editTextRealizedDate;
            EditText editTextRealizedDate = rootView.findViewById(id);
            if (editTextRealizedDate == null) {
                break missingId;
            }

            id = R.id.editTextSlackChannel;
            EditText editTextSlackChannel = rootView.findViewById(id);
            if (editTextSlackChannel == null) {
                break missingId;
            }

            id = R.id.editTextSlackUrl;
            EditText editTextSlackUrl = rootView.findViewById(id);
            if (editTextSlackUrl == null) {
                break missingId;
            }

            id = R.id.editTextSubProject;
            EditText editTextSubProject = rootView.findViewById(id);
            if (editTextSubProject == null) {
                break missingId;
            }

            id = R.id.editTextTag;
            EditText editTextTag = rootView.findViewById(id);
            if (editTextTag == null) {
                break missingId;
            }

            id = R.id.editTextTotalHours;
            EditText editTextTotalHours = rootView.findViewById(id);
            if (editTextTotalHours == null) {
                break missingId;
            }

            id = R.id.imageViewClose;
            ImageView imageViewClose = rootView.findViewById(id);
            if (imageViewClose == null) {
                break missingId;
            }

            id = R.id.linearLayoutBottomSheet;
            LinearLayout linearLayoutBottomSheet = rootView.findViewById(id);
            if (linearLayoutBottomSheet == null) {
                break missingId;
            }

            id = R.id.recyclerViewAssignee;
            RecyclerView recyclerViewAssignee = rootView.findViewById(id);
            if (recyclerViewAssignee == null) {
                break missingId;
            }

            id = R.id.spinnerAgency;
            Spinner spinnerAgency = rootView.findViewById(id);
            if (spinnerAgency == null) {
                break missingId;
            }

            id = R.id.tagCloudLinkView;
            TagContainerLayout tagCloudLinkView = rootView.findViewById(id);
            if (tagCloudLinkView == null) {
                break missingId;
            }

            id = R.id.textViewDone;
            TextView textViewDone = rootView.findViewById(id);
            if (textViewDone == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = rootView.findViewById(id);
            if (textViewTitle == null) {
                break missingId;
            }

            // This line is reached only when every lookup returned a view, which is why the
            // constructor can treat each argument as non-null.
            return new ActivityNewProjectBinding((CoordinatorLayout) rootView, buttonSubmit,
                    checkBoxMember, checkboxPublic, coordinatorLayout, editTextDescription,
                    editTextHomePage, editTextIdentifier, editTextLaunchGoal, editTextProjectBrief,
                    editTextProjectCurrentStage, editTextProjectName, editTextRealizedDate,
                    editTextSlackChannel, editTextSlackUrl, editTextSubProject, editTextTag,
                    editTextTotalHours, imageViewClose, linearLayoutBottomSheet,
                    recyclerViewAssignee, spinnerAgency, tagCloudLinkView, textViewDone,
                    textViewTitle);
        }
        // id still holds the value assigned just before the failed lookup. getResourceName turns
        // it into package:type/entry form, so the message names the missing view instead of
        // printing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, lets callers of bind and both inflate
        // overloads rely on a non-null result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
