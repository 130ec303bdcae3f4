package com.soldevex.model;

/**
 * One sticker of a grid: title is its id, subtitle its image path, summary its audio path, and
 * selected marks the one playing.
 */
public class SelectableRecord {

	private String title;
	private String subtitle;
	private String summary;
	private boolean selected;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
