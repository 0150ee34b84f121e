package com.galvefen.repository.model.Attachment;

/**
 * One row of a sectioned list (attachments by date, activity feed by date). The type is also the
 * adapter's view type: 0 is a date header, 1 is an item row; adapters throw on any other value.
 */
public abstract class AttachmentListItem {

	public abstract int getType();
}
