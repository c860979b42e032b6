/*
 * Uploads images as multipart HTTP POST requests through Apache HttpClient. Both saveImage
 * overloads build the text fields buz_no, type and filename, then pass them with the image stream
 * to postRequest. postRequest sends everything in one request and returns the response body as a
 * single string, or null on a non-200 status or on any exception. A new client is created and shut
 * down for every upload, so no connection state is shared between calls.
 */
package com.telnedex.image.api;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

public class ImageUploadApiImpl implements ImageUploadApi {
	
	/**
	 * Text pairs become UTF-8 string parts in list order, and the stream is added last as the part
	 * named "file".
	 */
	private String postRequest(List<NameValuePair> nameValuePairs,
			String imageLoadUrl, InputStream fileInputStream) {
		HttpParams httpParameters;
		HttpClient httpClient = null;
		try {
			httpParameters = new BasicHttpParams();
			HttpPost httppost = new HttpPost(imageLoadUrl);
			MultipartEntity reqEntity = new MultipartEntity();
			for (NameValuePair nameValuePair : nameValuePairs) {
				StringBody body = new StringBody(nameValuePair.getValue(), Charset.forName("UTF-8"));
				reqEntity.addPart(nameValuePair.getName(), body);
			}
			reqEntity.addPart("file", new InputStreamBody(fileInputStream,
					"file"));
			httppost.setEntity(reqEntity);
			// Disables Expect: 100-continue, so the body is sent at once instead of waiting for an
			// interim server reply.
			httpParameters.setBooleanParameter(
					"http.protocol.expect-continue", false);
			httpClient = new DefaultHttpClient(httpParameters);
			HttpResponse response = httpClient.execute(httppost);
			int statuCode = response.getStatusLine().getStatusCode();
			if (statuCode == 200) {
				// The reply is decoded with the platform default charset, while the request's text
				// parts are sent as UTF-8.
				InputStream in = response.getEntity().getContent();
				BufferedReader input = new BufferedReader(
						new InputStreamReader(in), 1024 * 8);

				StringBuffer buffer = new StringBuffer();
				String line = "";
				// readLine drops line breaks, so a body of "a\nb" is returned as "ab".
				while ((line = input.readLine()) != null) {
					buffer.append(line);
				}
				in.close();
				input.close();
				return buffer.toString();
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs whether or not the request succeeded, releasing the connections of this one-use
			// client.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return null;
	}

	@Override
	public String saveImage(File image, String buzNo, String type, String uploadUrl)
			throws Exception {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("buz_no", buzNo));
		nameValuePairs.add(new BasicNameValuePair("type", type));
		nameValuePairs.add(new BasicNameValuePair("filename", image.getName()));
		return postRequest(nameValuePairs, uploadUrl, new FileInputStream(
				image));
	}

	@Override
	public String saveImage(InputStream image, String buzNo, String type,
			String uploadUrl) throws Exception {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("buz_no", buzNo));
		nameValuePairs.add(new BasicNameValuePair("type", type));
		// Unlike the File overload, which sends the file's own name, this one always sends the
		// fixed name "file".
		nameValuePairs.add(new BasicNameValuePair("filename", "file"));
		return postRequest(nameValuePairs, uploadUrl, image);
	}

}
