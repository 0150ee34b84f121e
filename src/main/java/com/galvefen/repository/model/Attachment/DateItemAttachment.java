package com.galvefen.repository.model.Attachment;

/**
 * Date header row; date is the grouping key as built by the screen.
 */
public class DateItemAttachment extends AttachmentListItem {

	private String date;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Header rows are type 0.
	 */
	@Override
	public int getType() {
		return 0;
	}

}
