package com.galvefen.repository.model.Activity;

import com.galvefen.repository.model.Attachment.AttachmentListItem;

import org.json.JSONObject;

/**
 * Activity feed row: one feed item object, read by hand (journal, time entry or issue).
 */
public class GeneralItemActivityFeed extends AttachmentListItem {

	private JSONObject activityFeed;

	public JSONObject getActivityFeed() {
		return activityFeed;
	}

	public void setActivityFeed(JSONObject activityFeed) {
		this.activityFeed = activityFeed;
	}

	/**
	 * Item rows are type 1.
	 */
	@Override
	public int getType() {
		return 1;
	}

}
