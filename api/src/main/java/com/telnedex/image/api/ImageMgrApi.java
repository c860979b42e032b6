/*
 * Declares the image-management operations that callers use without seeing any implementation.
 * Images are uploaded against a relevance_no, optionally with a batch number, an ImageType and a
 * date. They can then be listed, looked up, updated or deleted by relevance_no, imageNo, or a
 * frameNo and owner pair.
 */
package com.telnedex.image.api;

import java.util.Map;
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
	
	/**
	 * Takes imageName before relevance_no, the opposite order from the batch overload, so two
	 * String arguments swapped here still compile.
	 */
	public void uploadImage(String imageName,String relevance_no, ImageType type,Date date) throws ApiException;
	
	public ImageObjectInfo getImageInfo(String imageNo) throws ApiException;
	
	public List<ImageObjectInfo> listImages(String relevance_no) throws ApiException;
	
	ImageRelevanceInfo findByRelevance(String relevance_no) throws ApiException;
	

	/**
	 * Takes relevance_no first, then imageName, plus a batch number that the batch-aware queries
	 * below filter on.
	 */
	public void uploadImage(String relevance_no,String imageName,Long batchNo, ImageType type,Date date) throws ApiException;

	/**
	 * Narrows the relevance_no lookup to one batch number.
	 */
	public List<ImageRelevanceInfo>  imageRelevanceInfos (String relevance_no,Long batchNo) throws ApiException;

	public Long getMaxBatchNo(String relevance_no) throws ApiException;

	public List<ImageRelevanceInfo> imageSinagetureInfos(String relevance_no) throws ApiException;

	public List<ImageObjectInfo> getImages(String frameNo,String owner) throws ApiException;

	public void deleteImageByQuote(String relevance_no) throws ApiException;

	public void updateImage(ImageObjectInfo image) throws ApiException;

	public void updateImageBy(List<ImageObjectInfo> images,String relevance_no,String frameNo,String owner) throws ApiException;

	public void updateImageCar(List<ImageObjectInfo> images,String frameNo,String owner) throws ApiException;

	public void upImageInfo(Map<String, Object> images,String relevance_no) throws ApiException;

	public List<ImageConfInfo> imageConf(ImageConfInfo conf) throws ApiException;

}
