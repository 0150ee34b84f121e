package com.galvefen.repository.model.Attachment;

import com.galvefen.repository.model.SubTaskModel.AttachmentModel;

/**
 * File row under a date header.
 */
public class GeneralItemAttachment extends AttachmentListItem {

	private AttachmentModel attachmentModel;

	public AttachmentModel getAttachmentModel() {
		return attachmentModel;
	}

	public void setAttachmentModel(AttachmentModel attachmentModel) {
		this.attachmentModel = attachmentModel;
	}

	/**
	 * Item rows are type 1.
	 */
	@Override
	public int getType() {
		return 1;
	}

}
