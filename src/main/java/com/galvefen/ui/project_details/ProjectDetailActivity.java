/*
 * Shows one project's details, all taken from the launching intent's extras. onCreate reads the
 * extras into fields, builds the custom-field list for the RecyclerView, sets up the toolbar and
 * fills the text views, using "--" where a value is empty. A connectivity callback shows or hides
 * a no-internet dialog. The companion's helpers shorten a TextView after layout and append a
 * clickable "More" or "Less" label. A click swaps between the two states, using the view's tag to
 * hold the full text.
 */
package com.galvefen.ui.project_details;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvefen.R;
import com.galvefen.commons.utils.Utils;
import com.galvefen.controller.BaseApplication;
import com.galvefen.controller.Constant;
import com.galvefen.ui.common.BaseActivity;
import com.galvefen.ui.projects.CustomFieldAdapter;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProjectDetailActivity extends BaseActivity implements BaseActivity.ConnectionCheckListener {
    /**
     * Raw custom-field entries from the "result" extra; initView reads this, so it must be filled
     * before initView runs.
     */
    private JSONArray customFieldModelList = new JSONArray();
    private String stringProjectName;
    private String stringProjectDescription;
    private String stringProjectType = "--";
    /**
     * The "--" defaults here and on the dev field survive only when the intent has no extras at
     * all. Otherwise a missing key turns them into "". setUpData maps "" back to "--" for dev,
     * lead, start date and domain, but not for project type or agency.
     */
    private String stringAgency = "--";
    private String stringProjectLead = "";
    private String stringProjectDev = "--";
    private String startDate = "";
    /**
     * May stay null when "homepage" is absent, which is why setUpData checks for null before
     * comparing with "".
     */
    private String domain;
    public static final Companion Companion = new Companion(null);

    /**
     * Runs only when the extras bundle is non-null; otherwise every field keeps its initial value,
     * and name and description stay null.
     */
    private final void getIntentData() {
        Intrinsics.checkNotNullExpressionValue(getIntent(), "intent");
        if (getIntent().getExtras() != null) {
            try {
                // If "result" is missing or does not parse, the list stays empty and no custom
                // fields are shown.
                String result = getIntent().getStringExtra("result");
                this.customFieldModelList = new JSONArray(result != null ? result : "[]");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.stringProjectName = getIntent().getStringExtra("projectName");
            this.stringProjectDescription = getIntent().getStringExtra("projectDescription");
            String projectType = getIntent().getStringExtra("projectType");
            this.stringProjectType = projectType != null ? projectType : "";
            String agencyName = getIntent().getStringExtra("agencyName");
            this.stringAgency = agencyName != null ? agencyName : "";
            String projectLead = getIntent().getStringExtra("projectLead");
            this.stringProjectLead = projectLead != null ? projectLead : "";
            String devPMLead = getIntent().getStringExtra("devPMLead");
            this.stringProjectDev = devPMLead != null ? devPMLead : "";
            if (getIntent().hasExtra("startDate")) {
                String extraStartDate = getIntent().getStringExtra("startDate");
                this.startDate = extraStartDate != null ? extraStartDate : "";
            }
            this.domain = getIntent().getStringExtra("homepage");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail);
        connectionListener(this);
        // Must come before initView and setUpData, which render the fields this call fills.
        getIntentData();
        initView();
        setUpToolBar();
        setUpData();
    }

    /**
     * Builds the list shown by CustomFieldAdapter from customFieldModelList. Entries whose "value"
     * is "" are dropped. A JSONException on one entry, such as a missing key, skips only that
     * entry and the loop goes on.
     */
    private final void initView() {
        RecyclerView recyclerViewCommon = (RecyclerView) findViewById(R.id.recyclerViewCommon);
        Intrinsics.checkNotNullExpressionValue(recyclerViewCommon, "recyclerViewCommon");
        recyclerViewCommon.setLayoutManager(new LinearLayoutManager(this));
        JSONArray jsonArray = new JSONArray();
        JSONArray fieldList = this.customFieldModelList;
        Intrinsics.checkNotNull(fieldList);
        int len = fieldList.length();
        for (int i = 0; i < len; i++) {
            try {
                JSONArray currentList = this.customFieldModelList;
                Intrinsics.checkNotNull(currentList);
                // Each element is re-parsed from its string form so it can be read as a JSONObject
                // whatever type get() returned.
                JSONObject jsonObjectData = new JSONObject(currentList.get(i).toString());
                if (!Intrinsics.areEqual(jsonObjectData.getString("value"), "")) {
                    String fieldName = jsonObjectData.getString("name");
                    Intrinsics.checkNotNullExpressionValue(fieldName, "jsonObjectData.getString(\"name\")");
                    // The match is case-sensitive (ignoreCase is false). Example:
                    // [{id:1,name:"Additional Field
                    // 1",value:"Budget"},{id:2,name:"x",value:"500"}] becomes the single entry
                    // {id:1,name:"Budget",value:"500"}.
                    if (StringsKt.contains(fieldName, "Additional Field", false)) {
                        // An "Additional Field" entry holds the label; the next entry holds its value and is consumed here.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("id", jsonObjectData.getString("id"));
                        jsonObject.put("name", jsonObjectData.getString("value"));
                        // Advancing the loop index here means the value entry is not visited again
                        // by the for loop, and its own "value" is copied without the empty check.
                        i++;
                        JSONArray valueList = this.customFieldModelList;
                        Intrinsics.checkNotNull(valueList);
                        JSONObject jsonObjectValue = new JSONObject(valueList.get(i).toString());
                        jsonObject.put("value", jsonObjectValue.getString("value"));
                        jsonArray.put(jsonObject);
                    } else {
                        // Ordinary entries are passed through unchanged.
                        JSONArray plainList = this.customFieldModelList;
                        Intrinsics.checkNotNull(plainList);
                        jsonArray.put(plainList.get(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        CustomFieldAdapter customFieldAdapter = new CustomFieldAdapter(jsonArray);
        recyclerViewCommon.setAdapter(customFieldAdapter);
        BaseApplication.Companion.getUserPreference().getIsClient();
    }

    /**
     * Fills each header view; every branch below writes either the stored value or the "--"
     * placeholder.
     */
    private final void setUpData() {
        TextView textViewProjectName = (TextView) findViewById(R.id.textViewProjectName);
        Intrinsics.checkNotNullExpressionValue(textViewProjectName, "textViewProjectName");
        textViewProjectName.setText(this.stringProjectName);
        // The type value is shown in purple after a grey label; the combined string is parsed as
        // HTML.
        String highLightedProjectType = "<font color='#8a5dcd'> " + this.stringProjectType + "</font>";
        TextView textViewProjectType = (TextView) findViewById(R.id.textViewProjectType);
        Intrinsics.checkNotNull(textViewProjectType);
        textViewProjectType.setText(Html.fromHtml("<font color='#999999'>PROJECT TYPE:</font> " + highLightedProjectType));
        TextView textViewAgency = (TextView) findViewById(R.id.textViewAgency);
        Intrinsics.checkNotNullExpressionValue(textViewAgency, "textViewAgency");
        textViewAgency.setText(this.stringAgency);
        if (!Intrinsics.areEqual(this.startDate, "")) {
            TextView textViewStartDate = (TextView) findViewById(R.id.textViewStartDate);
            Intrinsics.checkNotNullExpressionValue(textViewStartDate, "textViewStartDate");
            // Reformats the stored date from the Constant.dateFormatMDY pattern to the
            // dateFormatMDYWithSpace pattern.
            textViewStartDate.setText(Utils.getDateGivenFormatToRequireFormat(this.startDate, Constant.dateFormatMDY, Constant.dateFormatMDYWithSpace));
        } else {
            TextView textViewStartDate = (TextView) findViewById(R.id.textViewStartDate);
            Intrinsics.checkNotNullExpressionValue(textViewStartDate, "textViewStartDate");
            textViewStartDate.setText("--");
        }
        if (!Intrinsics.areEqual(this.stringProjectDev, "")) {
            TextView textViewDevPM = (TextView) findViewById(R.id.textViewDevPM);
            Intrinsics.checkNotNullExpressionValue(textViewDevPM, "textViewDevPM");
            textViewDevPM.setText(this.stringProjectDev);
        } else {
            TextView textViewDevPM = (TextView) findViewById(R.id.textViewDevPM);
            Intrinsics.checkNotNullExpressionValue(textViewDevPM, "textViewDevPM");
            textViewDevPM.setText("--");
        }
        if (!Intrinsics.areEqual(this.stringProjectLead, "")) {
            TextView textViewLead = (TextView) findViewById(R.id.textViewLead);
            Intrinsics.checkNotNullExpressionValue(textViewLead, "textViewLead");
            textViewLead.setText(this.stringProjectLead);
        } else {
            TextView textViewLead = (TextView) findViewById(R.id.textViewLead);
            Intrinsics.checkNotNullExpressionValue(textViewLead, "textViewLead");
            textViewLead.setText("--");
        }
        if (this.domain != null && !Intrinsics.areEqual(this.domain, "")) {
            TextView textViewDomain = (TextView) findViewById(R.id.textViewDomain);
            Intrinsics.checkNotNullExpressionValue(textViewDomain, "textViewDomain");
            textViewDomain.setText(this.domain);
        } else {
            TextView textViewDomain = (TextView) findViewById(R.id.textViewDomain);
            Intrinsics.checkNotNullExpressionValue(textViewDomain, "textViewDomain");
            textViewDomain.setText("--");
        }
        if (!Intrinsics.areEqual(this.stringProjectDescription, "")) {
            TextView textViewDescription = (TextView) findViewById(R.id.textViewDescription);
            Intrinsics.checkNotNullExpressionValue(textViewDescription, "textViewDescription");
            // Clients and non-clients get the description passed through different Utils helpers;
            // the helper's result is rendered as HTML.
            textViewDescription.setText(Html.fromHtml(BaseApplication.Companion.getUserPreference().getIsClient() ? Utils.getUserRoleFromIDNew(this.stringProjectDescription) : Utils.getNameOfUser(this.stringProjectDescription)));
            return;
        }
        TextView textViewDescription = (TextView) findViewById(R.id.textViewDescription);
        Intrinsics.checkNotNullExpressionValue(textViewDescription, "textViewDescription");
        textViewDescription.setText("--");
    }

    /**
     * The Toolbar's own title is cleared so only the custom textViewToolBarTitle shows; the
     * navigation arrow is routed to onBackPressed.
     */
    private final void setUpToolBar() {
        ((Toolbar) findViewById(R.id.toolbar)).setTitle("");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        TextView textViewToolBarTitle = (TextView) findViewById(R.id.textViewToolBarTitle);
        Intrinsics.checkNotNullExpressionValue(textViewToolBarTitle, "textViewToolBarTitle");
        textViewToolBarTitle.setText(getResources().getString(R.string.P_PROJECT_DETAIL));
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProjectDetailActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly instead of calling the superclass handler, so both the
        // system back action and the toolbar arrow simply close this screen.
        finish();
    }

    @Override
    public void isConnected(Boolean isConnected) {
        // A null flag throws here; true hides the no-internet dialog, false shows it.
        Intrinsics.checkNotNull(isConnected);
        if (isConnected.booleanValue()) {
            hideNoInternetDialog();
        } else {
            showNoInternetDialog();
        }
    }

    /**
     * Base clickable span whose own click does nothing; it draws its text in #343434 and
     * underlines only when constructed with true. The companion subclasses it to supply the click
     * action.
     */
    public static class MySpannable extends ClickableSpan {
        private boolean isUnderline;

        public MySpannable(boolean isUnderLine) {
            this.isUnderline = isUnderLine;
        }

        @Override
        public void onClick(View widget) {
            Intrinsics.checkNotNullParameter(widget, "widget");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            Intrinsics.checkNotNullParameter(ds, "ds");
            ds.setUnderlineText(this.isUnderline);
            ds.setColor(Color.parseColor("#343434"));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Used by the static Companion field initializer; the marker argument is ignored.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The tag is set only on the first call, so it keeps the untruncated text across later
         * "More"/"Less" toggles. The truncation waits for a global layout pass, because line ends
         * are only known once the view has been laid out.
         */
        public final void makeTextViewResizable(final TextView textView, final int maxLine, final String expandText, final boolean viewMore) {
            Intrinsics.checkNotNullParameter(textView, "tv");
            Intrinsics.checkNotNullParameter(expandText, "expandText");
            if (textView.getTag() == null) {
                textView.setTag(textView.getText());
            }
            ViewTreeObserver vto = textView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once so each call truncates exactly once rather than on every
                    // later layout.
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int lineEndIndex;
                    // Example for maxLine 0: first line ends at index 40 and expandText is "More"
                    // (4 chars), giving 40 - 4 + 1 = 37, so characters 0..36 are kept, then "
                    // More".
                    if (maxLine == 0) {
                        lineEndIndex = textView.getLayout().getLineEnd(0) - expandText.length() + 1;
                    } else if (maxLine <= 0 || textView.getLineCount() < maxLine) {
                        Layout layout = textView.getLayout();
                        Intrinsics.checkNotNullExpressionValue(layout, "tv.layout");
                        lineEndIndex = layout.getLineEnd(layout.getLineCount() - 1);
                    } else {
                        lineEndIndex = textView.getLayout().getLineEnd(maxLine - 1) - expandText.length() + 1;
                    }
                    String text = textView.getText().subSequence(0, lineEndIndex).toString() + " " + expandText;
                    textView.setText(text);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    // The shortened plain string is parsed as HTML again before the clickable span
                    // is attached.
                    Spanned spanned = Html.fromHtml(textView.getText().toString());
                    Intrinsics.checkNotNullExpressionValue(spanned, "Html.fromHtml(tv.text.toString())");
                    textView.setText(ProjectDetailActivity.Companion.addClickablePartTextViewResizable(spanned, textView, expandText, viewMore), TextView.BufferType.SPANNABLE);
                }
            });
        }

        /**
         * Attaches the click span over the last occurrence of the label. If the text lacks the
         * label, the builder is returned with no span added.
         */
        final SpannableStringBuilder addClickablePartTextViewResizable(Spanned spanText, final TextView tv, String spanableText, final boolean viewMore) {
            String text = spanText.toString();
            SpannableStringBuilder ssb = new SpannableStringBuilder(spanText);
            if (StringsKt.contains(text, spanableText, false)) {
                ssb.setSpan(new MySpannable(false) {
                    @Override
                    public void onClick(View widget) {
                        Intrinsics.checkNotNullParameter(widget, "widget");
                        // Restores the full text saved in the tag, then re-truncates the other
                        // way. After "More" (viewMore true) the text is expanded with "Less";
                        // otherwise it is collapsed to 3 lines with "More".
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        if (viewMore) {
                            ProjectDetailActivity.Companion.makeTextViewResizable(tv, -1, "Less", false);
                        } else {
                            ProjectDetailActivity.Companion.makeTextViewResizable(tv, 3, "More", true);
                        }
                    }
                }, text.lastIndexOf(spanableText), text.lastIndexOf(spanableText) + spanableText.length(), 0);
                return ssb;
            }
            return ssb;
        }
    }
}
