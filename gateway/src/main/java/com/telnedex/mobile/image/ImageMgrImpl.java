/*
 * Serves image operations in two ways. As ImageMgr gateway handlers it parses the Req payload with
 * the inherited gson, and as Spring MVC endpoints under /image it parses a raw JSON body and
 * returns a JSON string. procReqAddImage stores a new batch of images for a relevance number,
 * links all of that number's images to a frame number and owner, and then passes the order and
 * batch to BasicMgr. getImageurl and procReqQueryImgs look up images by frame number and owner
 * first and fall back to other lookups. The MVC endpoints report failures as code 9999 inside the
 * response instead of throwing.
 */
package com.telnedex.mobile.image;

import com.telnedex.common.ApiException;
import com.telnedex.common.DateFormat;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.image.api.ImageMgrApi;
import com.telnedex.image.api.ImageObjectInfo;
import com.telnedex.image.api.ImageRelevanceInfo;
import com.telnedex.mobile.basic.BasicMgr;
import com.telnedex.mobile.basic.request.ReqUploadImg;
import com.telnedex.mobile.image.request.ImageModel;
import com.telnedex.mobile.image.request.ReqAddImage;
import com.telnedex.mobile.image.request.ReqGetImgs;
import com.telnedex.mobile.image.request.ReqImages;
import com.telnedex.mobile.image.response.Images;
import com.telnedex.mobile.image.response.ResAddImage;
import com.telnedex.mobile.image.response.ResImage;
import com.telnedex.mobile.image.response.ResImages;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * The class-level /image mapping prefixes the three endpoint paths below; the two gateway handlers
 * have no mapping.
 */
@Controller
@RequestMapping("/image")
public class ImageMgrImpl extends RequestProcBase  implements ImageMgr {

	@Autowired
	private ImageMgrApi imageapi;
	
	/**
	 * Used only in the last step of procReqAddImage.
	 */
	@Autowired
	private BasicMgr basicMgr;
	
	@Override
	public Object procReqAddImage(Req req) throws ApiException {
		
		// Parsing sits outside the try, so a malformed payload propagates directly, without the
		// printStackTrace or the wrapping done by the catch.
		ReqAddImage reqI = this.gson.fromJson(req.getPayload().toString(),ReqAddImage.class);
		
		try {
			
			// The new batch number is the current maximum plus one; a max of 3 gives batch 4 for
			// every image in this request and for the BasicMgr call. maxNo is unboxed for maxNo+1,
			// so a null result raises NullPointerException, which the catch rewraps as
			// RuntimeException.
			Long maxNo = this.imageapi.getMaxBatchNo(reqI.getRelevance_no());
			
			// Every image shares one batch number, and image_time goes through
			// DateFormat.convent_yyyyMMddHHmmss before storing. An empty list stores nothing but
			// still runs the relinking and upload steps below.
			for (ImageModel i : reqI.getImage()) {
				
				this.imageapi.uploadImage(reqI.getRelevance_no(), i.getImage_no(), maxNo+1, i.getType(),DateFormat.convent_yyyyMMddHHmmss(i.getImage_time()));
				
			}
			
			// Relevance records are read back after the uploads, with null as the second argument,
			// and each becomes an ImageObjectInfo carrying only image_no and the name of its type
			// enum.
			List<ImageRelevanceInfo>relevances = this.imageapi.imageRelevanceInfos(reqI.getRelevance_no(), null);
			List<ImageObjectInfo>ims = new ArrayList<ImageObjectInfo>();
			
			for (ImageRelevanceInfo x : relevances) {
				
				ImageObjectInfo i = new ImageObjectInfo();
				
				i.setImage_no(x.getImage_no());
				i.setType(x.getType().name());
				ims.add(i);
			}
			
			// getImageurl and procReqQueryImgs later call getImages with this same frame number
			// and owner pair.
			this.imageapi.updateImageCar(ims, reqI.getFrameNo(), reqI.getOwner());
			
			
			// The BasicMgr request reuses the relevance number as the order number and the same
			// computed batch, for example "4" when maxNo was 3.
			ReqUploadImg pars = new ReqUploadImg();
			
			//订单号
			pars.setOrderNo(reqI.getRelevance_no());
			
			//批次号
			pars.setBatchNo(String.valueOf(maxNo+1));
			
			//业务类型
			pars.setBusinessType(reqI.getFlag());
			
			// Runs last, so if it fails, the images are already stored and relinked by the calls
			// above.
			this.basicMgr.procReqUploadImg(pars);
			
			this.logger.info("############影像补传结束");
			
			
			
		} catch (Exception e) {
			
			// ApiException is rethrown unchanged. Any other exception becomes an unchecked
			// RuntimeException because the method declares only ApiException.
			e.printStackTrace();
			if (e instanceof ApiException) {
				throw (ApiException) e;
			}
			throw new RuntimeException(e);
		}
		
		// An empty ResAddImage is reached only if every step above succeeded.
		ResAddImage res  = new ResAddImage();
		
		return res;
	}
	
	
	
	
	/**
	 * Accepts GET or POST, reads the whole body as one JSON string and returns the response
	 * serialized to a JSON string.
	 */
	@RequestMapping(method = { RequestMethod.GET, RequestMethod.POST }, value = "/getimageByQuoteNo")
    @ResponseBody
    public Object getimageByQuoteNo(@RequestBody String vsPar) throws Exception {
        
        this.logger.info("签名获取影像传入json串："+vsPar);
        
        // Parsing and logging sit outside the try, so a malformed body throws out of the method
        // instead of producing code 9999.
        ReqImages req = this.gson.fromJson(vsPar, ReqImages.class);
        
        this.logger.info("签名进入mobile/image影像下载接口，报价单号："+req.getQuotaNo());

        ResImages res = new ResImages();
        
        try {
        	
        	// Only the quota number is used here; frame number, owner and batch number are
        	// ignored.
        	List<ImageRelevanceInfo>relevances = this.imageapi.imageSinagetureInfos(req.getQuotaNo());
        	
        	ResImage pars = new ResImage();
        	
        	// With no records, resultInfo stays unset, yet the response still reports 0000 and ok.
        	if(null!=relevances && relevances.size()>0) {
        		
        		
        		this.logger.info("##########影像关联图片个数："+relevances.size());
        		
        		List<Images>is = new ArrayList<Images>();
        		
        		for(ImageRelevanceInfo i :relevances) {
        			
        			Images im =new Images();
        			im.setType(i.getType().name());
        			// Each record needs one extra getImageInfo call to get its URL; if that call
        			// returns null, the dereference throws and the whole response becomes 9999.
        			im.setUrl(this.imageapi.getImageInfo(i.getImage_no()).getUrl());
        			
        			is.add(im);
        			
        		}
        		
        		pars.setImgurl(is);
        		res.setResultInfo(pars);
        	}
        	

        	
        	res.setErrCode("0000");
            res.setErrMsg("ok");

            
            this.logger.info("###############返回影像下载地址："+this.gson.toJson(res));
            
        	
        }
        catch (Exception e) {
			
        	// Any failure sets 9999 and returns normally, so no exception leaves the method and
        	// nothing is logged.
        	res.setErrMsg("逻辑错误");
        	res.setErrCode("9999");
        	
        	return this.gson.toJson(res);
			
		}
        
        return this.gson.toJson(res);
      }
	
	
	
	
	/**
	 * Same JSON-in, JSON-out shape as getimageByQuoteNo; the servlet request and response
	 * parameters are not used.
	 */
	@RequestMapping(method = { RequestMethod.GET, RequestMethod.POST }, value = "/getimageurl")
    @ResponseBody
    public Object getImageurl(@RequestBody String vsPar,HttpServletRequest request,HttpServletResponse response) throws Exception {
        
        this.logger.info("获取影像传入json串："+vsPar);
        
        ReqImages req = this.gson.fromJson(vsPar, ReqImages.class);
        
        this.logger.info("进入mobile/image影像下载接口："+req.getQuotaNo()+",批次号："+req.getBatchNo());

        ResImages res = new ResImages();
        
        try {
        	
        	 // is is always attached to the result on success, so an empty lookup yields an empty
        	 // imgurl list instead of an unset resultInfo.
        	 List<Images>is = new ArrayList<Images>();
        	ResImage pars = new ResImage(); 
        	
        	//先通过车架号和车主查找
        	List<ImageObjectInfo>ims = this.imageapi.getImages(req.getFrameNo(), req.getOwner());
        	
        	// Frame number and owner matches win outright; the relevance lookup runs only when
        	// getImages returns null or an empty list.
        	if(null!=ims && ims.size()>0) {
        		
        		
        		for(ImageObjectInfo i :ims) {
        			
        			Images im =new Images();
        			im.setType(i.getType());
        			im.setUrl(i.getUrl());
        			im.setImage_no(i.getImage_no());
        			
        			is.add(im);
        		}
        	}

        	else {
        		
        		// The fallback filters by both quota number and batch number and fetches each URL
        		// with a separate getImageInfo call.
        		List<ImageRelevanceInfo>relevances = this.imageapi.imageRelevanceInfos(req.getQuotaNo(), req.getBatchNo());
            	
            	
            	if(null!=relevances && relevances.size()>0) {
            		
            		
            		this.logger.info("##########影像关联图片个数："+relevances.size());
            		
            		
            		for(ImageRelevanceInfo i :relevances) {
            			
            			Images im =new Images();
            			im.setType(i.getType().name());
            			im.setUrl(this.imageapi.getImageInfo(i.getImage_no()).getUrl());
            			im.setImage_no(i.getImage_no());
            			
            			is.add(im);
            			
            		}
            		
            	}
                      
        	}
        	
        	// Set after both branches so either source fills the same response shape.
        	pars.setImgurl(is);
    		res.setResultInfo(pars);
        	
        	res.setErrCode("0000");
            res.setErrMsg("ok");

            
            this.logger.info("###############返回影像下载地址："+this.gson.toJson(res));
            
        	
        }
        catch (Exception e) {
			
        	res.setErrMsg("逻辑错误");
        	res.setErrCode("9999");
        	
        	return this.gson.toJson(res);
			
		}
        
        return this.gson.toJson(res);
      }
	
	
	
	/**
	 * Deletes by quota number only. Code 0000 means only that deleteImageByQuote returned without
	 * throwing.
	 */
	@RequestMapping(method = { RequestMethod.GET, RequestMethod.POST }, value = "/deleteimageurl")
    @ResponseBody
    public Object deleteimageurl(@RequestBody String vsPar,HttpServletRequest request,HttpServletResponse response) throws Exception {
        
        this.logger.info("获取影像删除json串："+vsPar);
        
        ReqImages req = this.gson.fromJson(vsPar, ReqImages.class);
        
        this.logger.info("进入mobile/image影像删除接口："+req.getQuotaNo());

        ResImages res = new ResImages();
        
        try {
        	
        	
        	
        	this.imageapi.deleteImageByQuote(req.getQuotaNo());
        	res.setErrCode("0000");
            res.setErrMsg("ok");

            
            this.logger.info("###############返回影像删除结果："+this.gson.toJson(res));
            
        	
        }
        catch (Exception e) {
			
        	res.setErrMsg("逻辑错误");
        	res.setErrCode("9999");
        	
        	return this.gson.toJson(res);
			
		}
        
        return this.gson.toJson(res);
      }
	
	
	
	

	/**
	 * Gateway counterpart of getImageurl. It uses the same frame number and owner lookup first,
	 * but its fallback lists images by task ID, and it returns the ResImage directly with no
	 * error-code wrapper.
	 */
	@Override
	public Object procReqQueryImgs(Req req) throws ApiException {
		
		// No try surrounds this method, so parse and lookup exceptions propagate to the gateway
		// caller.
		ReqGetImgs xreq = this.gson.fromJson(req.getPayload().toString(), ReqGetImgs.class);
		
		ResImage pars = new ResImage();
		List<Images>is = new ArrayList<Images>();
		
    	List<ImageObjectInfo>ims = this.imageapi.getImages(xreq.getFrameNo(), xreq.getOwner());
    	
    	if(null!=ims && ims.size()>0) {
    		
    		
    		for(ImageObjectInfo i :ims) {
    			
    			Images im =new Images();
    			im.setType(i.getType());
    			im.setUrl(i.getUrl());
    			im.setImage_no(i.getImage_no());
    			
    			is.add(im);
    		}
    	}
		
		else {
			
			// The fallback is keyed on task ID alone.
			List<ImageObjectInfo>images = this.imageapi.listImages(xreq.getTaskID());
			
			// The early return gives the same empty-list shape as the final return and just skips
			// the loop.
			if(images.size()==0) {
				
				pars.setImgurl(is);				
				return pars;
			}
			
			for(ImageObjectInfo i : images) {
				
				// Only this fallback drops entries flagged deleted; the frame-number branch copies
				// every entry it gets.
				if(i.getDeleted()) {
					continue;
				}
				
				Images im = new Images();
				
				im.setType(i.getType());
				im.setUrl(i.getUrl());
				im.setImage_no(i.getImage_no());
				
				is.add(im);
				
			}

			

		}
		
		// When the fallback keeps nothing, for example because every listed image is deleted, this
		// still returns an empty imgurl list.
		pars.setImgurl(is);
		return pars;
	}
	
	
	
}
