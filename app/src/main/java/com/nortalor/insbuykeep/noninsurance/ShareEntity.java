/*
 * Gson maps a JSON object onto these public String fields, each keyed by its @SerializedName.
 * There are no methods or checks, so a key missing from the JSON leaves its field null.
 */
package com.nortalor.insbuykeep.noninsurance;

import com.google.gson.annotations.SerializedName;

public class ShareEntity {

	@SerializedName("messageType")
	public String messageType;
	@SerializedName("scene")
	public String scene;
	@SerializedName("title")
	public String title;
	@SerializedName("description")
	public String description;


	@SerializedName("text")
	public String text;
	@SerializedName("thumbImage")
	public String thumbImage;
	@SerializedName("hdImageData")
	public String hdImageData;


	/**
	 * Both image fields are plain strings, and nothing here requires that either one, or only one,
	 * is set.
	 */
	@SerializedName("imageBase64")
	public String imageBase64;
	@SerializedName("imageUrl")
	public String imageUrl;


	@SerializedName("webpageUrl")
	public String webpageUrl;

	@SerializedName("musicUrl")
	public String musicUrl;


	@SerializedName("videoUrl")
	public String videoUrl;


	@SerializedName("userName")
	public String userName;
	@SerializedName("path")
	public String path;

}
