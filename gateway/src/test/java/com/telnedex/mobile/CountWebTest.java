/*
 * Reads premiums from the count endpoint's plain-text answer for an age and risk code, plus type
 * and sex for risk 2. A request without an age gives 0.0.
 */
package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import org.junit.Test;

public class CountWebTest extends WebLayerTest {

	private String premium(String query) throws Exception {
		return mvc.perform(get("/count/getCountPremium?" + query)).andReturn().getResponse().getContentAsString();
	}

	@Test
	public void premiumsComeFromTheAgeBandTablesOfTheParameters() throws Exception {
		assertEquals("200.0", premium("age=30&riskCode=1"));
		// For risk 2, sex selects the table: male gives 120.0 and female 110.0 at the same age and
		// type.
		assertEquals("120.0", premium("age=3&riskCode=2&type=basic&sex=male"));
		assertEquals("110.0", premium("age=3&riskCode=2&type=basic&sex=female"));
		assertEquals("0.0", premium("riskCode=1"));
	}
}
