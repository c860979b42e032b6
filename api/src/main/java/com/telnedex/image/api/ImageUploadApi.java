/*
 * Uploads an image, from a file or a stream, tagged with business number and type, to a URL.
 */
package com.telnedex.image.api;

import java.io.File;
import java.io.InputStream;

public interface ImageUploadApi {
	public String saveImage(File image, String buzNo, String type,String uploadUrl) throws Exception ;
	
	public String saveImage(InputStream image, String buzNo,String type,String uploadUrl) throws Exception ;
	
}
