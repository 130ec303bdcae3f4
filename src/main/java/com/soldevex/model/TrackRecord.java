/*
 * Mutable bean of six fields with plain getters and setters; no field is checked or defaulted, so
 * each starts null until set.
 */
package com.soldevex.model;

/**
 * A sticker record passed between the sync services and their tasks.
 */
public class TrackRecord {

	/**
	 * AddUserFavouriteSoldevexService stores a favourite's user id here, not a display name.
	 */
	private String name;
	private String title;
	private String id;
	private String description;
	private String imageUrl;
	/**
	 * That same service stores the favourite's ticker id in type.
	 */
	private String type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
