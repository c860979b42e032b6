package com.telnedex.image.api;

import com.telnedex.common.ApiException;

import java.util.Date;
import java.util.List;

/**
 * Image records are listed and looked up by relevance_no; single images are fetched or deleted by
 * imageNo.
 */
public interface ImageMgrApi {
	
	public List<ImageRelevanceInfo>  imageRelevanceInfos (String relevance_no) throws ApiException;
	
	/**
	 * Unlike the other operations, this one declares no checked ApiException.
	 */
	public void deleteImage(String imageNo);
	
	public void uploadImage(String imageName,String relevance_no, ImageType type,Date date) throws ApiException;
	
	public ImageObjectInfo getImageInfo(String imageNo) throws ApiException;
	
	public List<ImageObjectInfo> listImages(String relevance_no) throws ApiException;
	
	ImageRelevanceInfo findByRelevance(String relevance_no) throws ApiException;
	
}
