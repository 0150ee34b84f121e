/*
 * Gives typed, non-null access to the 24 views of the activity_product_detail layout, whose root
 * is a LinearLayout. Either inflate overload builds R.layout.activity_product_detail and passes
 * the new root to bind; bind can also be called on an existing tree. bind looks up each view in a
 * fixed order and stops at the first absent one with a NullPointerException that names its
 * resource id. Only when all 24 are found does it cast the root and pass everything to the private
 * constructor, so a finished binding never holds a null field.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.galvefen.R;

/**
 * Instances come only from bind, and their public fields are final, so each binding stays tied to
 * one view tree for its whole life.
 */
public final class ActivityProductDetailBinding implements ViewBinding {
    /**
     * The LinearLayout root, returned through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Deliverable, Design, Development, Launch and QA each have both a plain and a Round
     * LinearLayout field, making ten fields; bind requires all of them.
     */
    @NonNull
    public final LinearLayout linearLayoutDeliverable;

    @NonNull
    public final LinearLayout linearLayoutDeliverableRound;

    @NonNull
    public final LinearLayout linearLayoutDesign;

    @NonNull
    public final LinearLayout linearLayoutDesignRound;

    @NonNull
    public final LinearLayout linearLayoutDevelopment;

    @NonNull
    public final LinearLayout linearLayoutDevelopmentRound;

    @NonNull
    public final LinearLayout linearLayoutLaunch;

    @NonNull
    public final LinearLayout linearLayoutLaunchRound;

    @NonNull
    public final LinearLayout linearLayoutProjectStage;

    @NonNull
    public final LinearLayout linearLayoutQA;

    @NonNull
    public final LinearLayout linearLayoutQARound;

    /**
     * Found by id among the root's descendants. The root itself is a LinearLayout and is reachable
     * only through getRoot.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ProgressBar progressBarStatus;

    /**
     * Line layouts exist only for Deliverable, Design, Development and QA; no Launch counterpart
     * is declared or looked up.
     */
    @NonNull
    public final RelativeLayout relativeLayoutDeliverableLine;

    @NonNull
    public final RelativeLayout relativeLayoutDesignLine;

    @NonNull
    public final RelativeLayout relativeLayoutDevelopmentLine;

    @NonNull
    public final RelativeLayout relativeLayoutQALine;

    @NonNull
    public final TextView textViewDeliverable;

    @NonNull
    public final TextView textViewDesign;

    @NonNull
    public final TextView textViewDevelopment;

    @NonNull
    public final TextView textViewLaunch;

    /**
     * textViewProgress is a separate view from progressBarStatus, and each is looked up under its
     * own id.
     */
    @NonNull
    public final TextView textViewProgress;

    @NonNull
    public final TextView textViewProjectStage;

    @NonNull
    public final TextView textViewQA;

    /**
     * The constructor stores its arguments in the same order bind passes them. It performs no
     * checks, because bind reaches it only after every lookup has succeeded.
     */
    private ActivityProductDetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout linearLayoutDeliverable,
            @NonNull LinearLayout linearLayoutDeliverableRound,
            @NonNull LinearLayout linearLayoutDesign,
            @NonNull LinearLayout linearLayoutDesignRound,
            @NonNull LinearLayout linearLayoutDevelopment,
            @NonNull LinearLayout linearLayoutDevelopmentRound,
            @NonNull LinearLayout linearLayoutLaunch,
            @NonNull LinearLayout linearLayoutLaunchRound,
            @NonNull LinearLayout linearLayoutProjectStage, @NonNull LinearLayout linearLayoutQA,
            @NonNull LinearLayout linearLayoutQARound, @NonNull NestedScrollView nestedScrollView,
            @NonNull ProgressBar progressBarStatus,
            @NonNull RelativeLayout relativeLayoutDeliverableLine,
            @NonNull RelativeLayout relativeLayoutDesignLine,
            @NonNull RelativeLayout relativeLayoutDevelopmentLine,
            @NonNull RelativeLayout relativeLayoutQALine, @NonNull TextView textViewDeliverable,
            @NonNull TextView textViewDesign, @NonNull TextView textViewDevelopment,
            @NonNull TextView textViewLaunch, @NonNull TextView textViewProgress,
            @NonNull TextView textViewProjectStage, @NonNull TextView textViewQA) {
        this.rootView = rootView;
        this.linearLayoutDeliverable = linearLayoutDeliverable;
        this.linearLayoutDeliverableRound = linearLayoutDeliverableRound;
        this.linearLayoutDesign = linearLayoutDesign;
        this.linearLayoutDesignRound = linearLayoutDesignRound;
        this.linearLayoutDevelopment = linearLayoutDevelopment;
        this.linearLayoutDevelopmentRound = linearLayoutDevelopmentRound;
        this.linearLayoutLaunch = linearLayoutLaunch;
        this.linearLayoutLaunchRound = linearLayoutLaunchRound;
        this.linearLayoutProjectStage = linearLayoutProjectStage;
        this.linearLayoutQA = linearLayoutQA;
        this.linearLayoutQARound = linearLayoutQARound;
        this.nestedScrollView = nestedScrollView;
        this.progressBarStatus = progressBarStatus;
        this.relativeLayoutDeliverableLine = relativeLayoutDeliverableLine;
        this.relativeLayoutDesignLine = relativeLayoutDesignLine;
        this.relativeLayoutDevelopmentLine = relativeLayoutDevelopmentLine;
        this.relativeLayoutQALine = relativeLayoutQALine;
        this.textViewDeliverable = textViewDeliverable;
        this.textViewDesign = textViewDesign;
        this.textViewDevelopment = textViewDevelopment;
        this.textViewLaunch = textViewLaunch;
        this.textViewProgress = textViewProgress;
        this.textViewProjectStage = textViewProjectStage;
        this.textViewQA = textViewQA;
    }

    /**
     * Returns the root as a LinearLayout, the type bind casts it to, so callers need no further
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. The root's layout_width and layout_height are
     * not applied until some later code adds it to a container.
     */
    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always uses attach=false, with parent serving only to supply layout params, so the
     * inflater returns the new root rather than the parent. The root is then added manually if
     * attachToParent is true. In that case parent must not be null, because addView is called on
     * it.
     */
    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the optional addView, so a missing view throws only after the root
        // has already been attached to parent.
        return bind(root);
    }

    /**
     * findViewById searches rootView and all of its descendants. Each result is assigned to its
     * declared type, so a view of another class at one of these ids throws ClassCastException
     * instead of the missing-view error.
     */
    @NonNull
    public static ActivityProductDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which goes into the error message.
        int id;
        // Lookups follow field order and stop at the first null. For example, if both
        // linearLayoutQA and textViewDesign are missing, only linearLayoutQA is reported, because
        // it is checked first.
        missingId: {
            id = R.id.linearLayoutDeliverable;
            LinearLayout linearLayoutDeliverable = rootView.findViewById(id);
            if (linearLayoutDeliverable == null) {
                break missingId;
            }

            id = R.id.linearLayoutDeliverableRound;
            LinearLayout linearLayoutDeliverableRound = rootView.findViewById(id);
            if (linearLayoutDeliverableRound == null) {
                break missingId;
            }

            id = R.id.linearLayoutDesign;
            LinearLayout linearLayoutDesign = rootView.findViewById(id);
            if (linearLayoutDesign == null) {
                break missingId;
            }

            id = R.id.linearLayoutDesignRound;
            LinearLayout linearLayoutDesignRound = rootView.findViewById(id);
            if (linearLayoutDesignRound == null) {
                break missingId;
            }

            id = R.id.linearLayoutDevelopment;
            LinearLayout linearLayoutDevelopment = rootView.findViewById(id);
            if (linearLayoutDevelopment == null) {
                break missingId;
            }

            id = R.id.linearLayoutDevelopmentRound;
            LinearLayout linearLayoutDevelopmentRound = rootView.findViewById(id);
            if (linearLayoutDevelopmentRound == null) {
                break missingId;
            }

            id = R.id.linearLayoutLaunch;
            LinearLayout linearLayoutLaunch = rootView.findViewById(id);
            if (linearLayoutLaunch == null) {
                break missingId;
            }

            id = R.id.linearLayoutLaunchRound;
            LinearLayout linearLayoutLaunchRound = rootView.findViewById(id);
            if (linearLayoutLaunchRound == null) {
                break missingId;
            }

            id = R.id.linearLayoutProjectStage;
            LinearLayout linearLayoutProjectStage = rootView.findViewById(id);
            if (linearLayoutProjectStage == null) {
                break missingId;
            }

            id = R.id.linearLayoutQA;
            LinearLayout linearLayoutQA = rootView.findViewById(id);
            if (linearLayoutQA == null) {
                break missingId;
            }

            id = R.id.linearLayoutQARound;
            LinearLayout linearLayoutQARound = rootView.findViewById(id);
            if (linearLayoutQARound == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = rootView.findViewById(id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.progressBarStatus;
            ProgressBar progressBarStatus = rootView.findViewById(id);
            if (progressBarStatus == null) {
                break missingId;
            }

            id = R.id.relativeLayoutDeliverableLine;
            RelativeLayout relativeLayoutDeliverableLine = rootView.findViewById(id);
            if (relativeLayoutDeliverableLine == null) {
                break missingId;
            }

            id = R.id.relativeLayoutDesignLine;
            RelativeLayout relativeLayoutDesignLine = rootView.findViewById(id);
            if (relativeLayoutDesignLine == null) {
                break missingId;
            }

            id = R.id.relativeLayoutDevelopmentLine;
            RelativeLayout relativeLayoutDevelopmentLine = rootView.findViewById(id);
            if (relativeLayoutDevelopmentLine == null) {
                break missingId;
            }

            id = R.id.relativeLayoutQALine;
            RelativeLayout relativeLayoutQALine = rootView.findViewById(id);
            if (relativeLayoutQALine == null) {
                break missingId;
            }

            id = R.id.textViewDeliverable;
            TextView textViewDeliverable = rootView.findViewById(id);
            if (textViewDeliverable == null) {
                break missingId;
            }

            id = R.id.textViewDesign;
            TextView textViewDesign = rootView.findViewById(id);
            if (textViewDesign == null) {
                break missingId;
            }

            id = R.id.textViewDevelopment;
            TextView textViewDevelopment = rootView.findViewById(id);
            if (textViewDevelopment == null) {
                break missingId;
            }

            id = R.id.textViewLaunch;
            TextView textViewLaunch = rootView.findViewById(id);
            if (textViewLaunch == null) {
                break missingId;
            }

            id = R.id.textViewProgress;
            TextView textViewProgress = rootView.findViewById(id);
            if (textViewProgress == null) {
                break missingId;
            }

            id = R.id.textViewProjectStage;
            TextView textViewProjectStage = rootView.findViewById(id);
            if (textViewProjectStage == null) {
                break missingId;
            }

            id = R.id.textViewQA;
            TextView textViewQA = rootView.findViewById(id);
            if (textViewQA == null) {
                break missingId;
            }

            // This is the only cast of the root, and it happens after all 24 lookups. A root that
            // is not a LinearLayout is therefore reported only once every required view has been
            // found; otherwise the missing-view error comes first.
            return new ActivityProductDetailBinding((LinearLayout) rootView, linearLayoutDeliverable,
                    linearLayoutDeliverableRound, linearLayoutDesign, linearLayoutDesignRound,
                    linearLayoutDevelopment, linearLayoutDevelopmentRound, linearLayoutLaunch,
                    linearLayoutLaunchRound, linearLayoutProjectStage, linearLayoutQA,
                    linearLayoutQARound, nestedScrollView, progressBarStatus,
                    relativeLayoutDeliverableLine, relativeLayoutDesignLine,
                    relativeLayoutDevelopmentLine, relativeLayoutQALine, textViewDeliverable,
                    textViewDesign, textViewDevelopment, textViewLaunch, textViewProgress,
                    textViewProjectStage, textViewQA);
        }
        // The id of the failed lookup is still in id, and getResourceName expands it to
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException carrying the resource name, instead of a null return, means both
        // inflate overloads and bind either return a complete binding or throw.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
