package com.galvefen.controller;

import com.galvefen.repository.model.MemberShip.MemberShipModel;
import com.galvefen.repository.model.SubTaskModel.EditTaskModel;
import com.galvefen.ui.createtask.MemberNameComparator;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * App-wide date patterns and the shared, mutable filter state. Patterns ending in 'Z' are read and
 * written in UTC by Utils; all others in the device time zone.
 */
public class Constant {

    /** Server timestamps: created_on / updated_on. */
    public static final String dateFormatCommon = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    /** Activity-feed and news-comment created_on. */
    public static final String dateFormatCommonWithMilliSecond = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /** API date fields: start_date, due_date, date custom fields. */
    public static final String dateFormatYMD = "yyyy-MM-dd";
    /**
     * Read-only pattern of server dates shown in M/D/Y order (project start_date, custom fields
     * "Launch Goal"/"Actual Launch Date", activity-feed date keys). The server sends these as
     * year-month-day, the same text NewProjectActivity reads with dateFormatYMD.
     */
    public static final String dateFormatMDY = "yyyy-MM-dd";
    /** What the date pickers write, e.g. "3/9/2020". */
    public static final String dateFormatMDYWithSlash = "M/d/yyyy";
    public static final String dateFormatMDYWithSpace = "MMM dd yyyy";
    /** Long month, day, year: display and grouping key, e.g. "March 09, 2020". */
    public static final String dateFormatLDY = "MMMM dd, yyyy";
    public static final String dateFormatWithTime = "MMM dd, yyyy hh:mm a";
    public static final String dateFormatWithTimeSlash = "M/d/yyyy hh:mm a";
    public static final String timeFormat = "hh:mm a";

    /** Set after a task edit or delete so the task lists reload in onResume. */
    public static boolean IS_DELETE;
    public static boolean isFilter;

    /** Issue-filter selections, shared between IssueFilterActivity and ProjectTaskListActivity. */
    public static final ArrayList<EditTaskModel> editTaskModelListTrackerSelect = new ArrayList<>();
    public static final ArrayList<EditTaskModel> editTaskModelListAssignedSelect = new ArrayList<>();
    public static final ArrayList<EditTaskModel> editTaskModelListStageSelect = new ArrayList<>();
    public static final ArrayList<EditTaskModel> editTaskModelListPrioritySelect = new ArrayList<>();
    public static final ArrayList<EditTaskModel> editTaskModelListStatusSelect = new ArrayList<>();

    public static final Comparator<MemberShipModel> mMemberShipComparator = new MemberNameComparator();
}
