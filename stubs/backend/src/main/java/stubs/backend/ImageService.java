package stubs.backend;

import com.telnedex.common.ApiException;
import com.telnedex.image.api.ImageConfInfo;
import com.telnedex.image.api.ImageObjectInfo;
import com.telnedex.image.api.ImageRelevanceInfo;
import com.telnedex.image.api.ImageType;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the remote image service (ImageMgrApi): which stored image belongs to which order,
 * quotation or task, in which batch and as which document, and to which car (frame number and
 * owner), kept in memory. The images themselves are in the file store; an image's address is its
 * download link there (the stand-in server's image/download/{number}). The upload configuration
 * comes from backend-data.json.
 */
public class ImageService {

	/** An image linked to an order, quotation or task. */
	private static final class Link {
		final String relevanceNo;
		final long batch;
		final ImageRelevanceInfo info;

		Link(String relevanceNo, long batch, ImageRelevanceInfo info) {
			this.relevanceNo = relevanceNo;
			this.batch = batch;
			this.info = info;
		}
	}

	private final List<Link> links = new ArrayList<>();
	private final Map<String, ImageObjectInfo> images = new HashMap<>();
	/** Car of each image: the two values it was linked with (frame number and owner, in either order). */
	private final Map<String, String[]> cars = new HashMap<>();
	/** Where the file store hands out an image by its number. */
	private static final String DOWNLOAD = "http://localhost:" + Integer.getInteger("stubs.port", 8090) + "/image/download/";

	private ImageObjectInfo image(String imageNo, String type) {
		ImageObjectInfo i = images.computeIfAbsent(imageNo, k -> {
			ImageObjectInfo n = new ImageObjectInfo();
			n.setImage_no(k);
			n.setUrl(DOWNLOAD + k);
			n.setDeleted(false);
			return n;
		});
		if (type != null) {
			i.setType(type);
		}
		return i;
	}

	/** Links the image to the order or quotation in that batch. */
	public void uploadImage(String relevanceNo, String imageNo, Long batch, ImageType type, Date time) {
		ImageRelevanceInfo r = new ImageRelevanceInfo();
		r.setRelevance_no(relevanceNo);
		r.setImage_no(imageNo);
		r.setType(type);
		r.setImage_time(time == null ? Beans.now() : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time));
		links.add(new Link(relevanceNo, batch == null ? 0 : batch, r));
		image(imageNo, type == null ? null : type.name());
	}

	/** The highest batch number of the order or quotation, 0 when it has none. */
	public Long getMaxBatchNo(String relevanceNo) {
		return links.stream().filter(l -> Objects.equals(relevanceNo, l.relevanceNo)).mapToLong(l -> l.batch).max().orElse(0);
	}

	/** The links of the order or quotation, of that batch when given. */
	public List<ImageRelevanceInfo> imageRelevanceInfos(String relevanceNo, Long batch) {
		List<ImageRelevanceInfo> out = new ArrayList<>();
		for (Link l : links) {
			if (Objects.equals(relevanceNo, l.relevanceNo) && (batch == null || batch == l.batch)
					&& !Boolean.TRUE.equals(image(l.info.getImage_no(), null).getDeleted())) {
				out.add(l.info);
			}
		}
		return out;
	}

	/** The signature documents (insured and policy holder) of the quotation. */
	public List<ImageRelevanceInfo> imageSinagetureInfos(String quotaNo) {
		return Beans.filter(imageRelevanceInfos(quotaNo, null),
				r -> r.getType() == ImageType.insured || r.getType() == ImageType.policied);
	}

	public ImageObjectInfo getImageInfo(String imageNo) {
		return images.get(imageNo);
	}

	/** The images linked to the order, quotation or task. */
	public List<ImageObjectInfo> listImages(String relevanceNo) {
		List<ImageObjectInfo> out = new ArrayList<>();
		for (Link l : links) {
			if (Objects.equals(relevanceNo, l.relevanceNo)) {
				out.add(image(l.info.getImage_no(), null));
			}
		}
		return out;
	}

	public void updateImage(ImageObjectInfo info) {
		ImageObjectInfo i = image(info.getImage_no(), null);
		if (i != info) {
			Beans.copy(info, i);
		}
	}

	/** Marks the images of the quotation deleted. */
	public void deleteImageByQuote(String quotaNo) {
		for (ImageObjectInfo i : listImages(quotaNo)) {
			i.setDeleted(true);
		}
	}

	/** Ties the images to a car. */
	public void updateImageCar(List<ImageObjectInfo> list, String frameNo, String owner) {
		for (ImageObjectInfo i : list) {
			image(i.getImage_no(), i.getType());
			cars.put(i.getImage_no(), new String[] { frameNo, owner });
		}
	}

	/** Links the images to the task and ties them to the car. */
	public void updateImageBy(List<ImageObjectInfo> list, String taskId, String a, String b) {
		for (ImageObjectInfo i : list) {
			if (listImages(taskId).stream().noneMatch(x -> x.getImage_no().equals(i.getImage_no()))) {
				uploadImage(taskId, i.getImage_no(), getMaxBatchNo(taskId), typeOf(i.getType()), new Date());
			}
		}
		updateImageCar(list, a, b);
	}

	private static ImageType typeOf(String name) {
		for (ImageType t : ImageType.values()) {
			if (t.name().equals(name)) {
				return t;
			}
		}
		return null;
	}

	/** The live images of the car (frame number and owner, in either order). */
	public List<ImageObjectInfo> getImages(String frameNo, String owner) {
		List<ImageObjectInfo> out = new ArrayList<>();
		cars.forEach((no, car) -> {
			ImageObjectInfo i = images.get(no);
			if ((Objects.equals(frameNo, car[0]) && Objects.equals(owner, car[1])
					|| Objects.equals(frameNo, car[1]) && Objects.equals(owner, car[0])) && !Boolean.TRUE.equals(i.getDeleted())) {
				out.add(i);
			}
		});
		return out;
	}

	/** Links the documents (document kind to image number) to the task. */
	public void upImageInfo(Map<String, Object> documents, String taskId) throws ApiException {
		for (Map.Entry<String, Object> e : documents.entrySet()) {
			String imageNo = String.valueOf(e.getValue());
			uploadImage(taskId, imageNo, getMaxBatchNo(taskId), typeOf(e.getKey()), new Date());
			image(imageNo, e.getKey());
		}
	}

	/** The documents to upload for that area, partner, app, insurance flag and VIP code (backend-data.json). */
	public List<ImageConfInfo> imageConf(ImageConfInfo q) {
		return Data.rows("imageConfs", ImageConfInfo.class, "areaCode", q.getAreaCode(), "partnerCode", q.getPartnerCode(),
				"appID", q.getAppID(), "insuranceFlag", q.getInsuranceFlag(), "vipCode", q.getVipCode());
	}
}
