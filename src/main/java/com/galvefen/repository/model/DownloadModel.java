package com.galvefen.repository.model;

/**
 * Progress of one download, shown in the download notification.
 */
public class DownloadModel {

	/**
	 * Percent done, 0 to 100.
	 */
	private int progress;
	/**
	 * Whole MB downloaded so far.
	 */
	private int currentFileSize;
	/**
	 * Whole MB of the file.
	 */
	private int totalFileSize;

	public int getProgress() {
		return progress;
	}

	public int getCurrentFileSize() {
		return currentFileSize;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setCurrentFileSize(int currentFileSize) {
		this.currentFileSize = currentFileSize;
	}

	public void setTotalFileSize(int totalFileSize) {
		this.totalFileSize = totalFileSize;
	}
}
