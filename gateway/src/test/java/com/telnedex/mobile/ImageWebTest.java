/*
 * Stores two images for a vehicle with AddImage and finds them by frame number and owner with
 * QueryImgs, which answers with download URLs on port 8090. An unknown frame gives an empty list.
 */
package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;

import org.junit.Test;

public class ImageWebTest extends WebLayerTest {

	@Test
	public void imagesAddedToAVehicleAreFoundByItsFrameAndOwner() throws Exception {
		ok("/image", "user-images", "AddImage", "{'relevance_no':'Q-I1','frameNo':'F-I1','owner':'张三','image':["
				+ "{'image_no':'img-1','type':'driverCard','image_time':'2030-01-01 10:00:00'},"
				+ "{'image_no':'img-2','type':'driveVhlCard','image_time':'2030-01-01 10:01:00'}]}");
		JsonArray found = ok("/image", "user-images", "QueryImgs", "{'frameNo':'F-I1','owner':'张三'}").getAsJsonObject()
				.getAsJsonArray("imgurl");
		assertEquals(2, found.size());
		// The URL is matched as a quoted JSON string, so it must be exact, and only img-1 is
		// checked.
		assertTrue(found.toString().contains("\"http://localhost:8090/image/download/img-1\""));
		assertEquals(0, ok("/image", "user-images", "QueryImgs", "{'frameNo':'F-none','owner':'张三'}").getAsJsonObject()
				.getAsJsonArray("imgurl").size());
	}
}
