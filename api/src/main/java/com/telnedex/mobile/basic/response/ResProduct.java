/*
 * Serializable response with two Product lists, products and productList, plus an install URL. The
 * two lists are separate fields with the same element type, and the class does not keep them in
 * step.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class ResProduct implements Serializable {

	private List<Product> products;
	private List<Product> productList;
	private String installUrl;

	public List<Product> getProducts() {
		return products;
	}

	public void setProducts(List<Product> products) {
		this.products = products;
	}

	public List<Product> getProductList() {
		return productList;
	}

	public void setProductList(List<Product> productList) {
		this.productList = productList;
	}

	public String getInstallUrl() {
		return installUrl;
	}

	public void setInstallUrl(String installUrl) {
		this.installUrl = installUrl;
	}

}
