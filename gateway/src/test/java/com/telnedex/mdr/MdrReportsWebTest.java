/*
 * An end-to-end test posts five device reports for one account to /mdr and checks the rows they
 * add. It then sends a request without a payload wrapper and checks that it is refused and leaves
 * mdr_runtime unchanged.
 */
package com.telnedex.mdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.google.gson.JsonParser;
import com.telnedex.mobile.WebLayerTest;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

public class MdrReportsWebTest extends WebLayerTest {

	@Autowired
	private DataSource dataSource;

	/**
	 * The table name is spliced into the SQL, so only literal names are passed; rows are counted
	 * for the test account alone.
	 */
	private int rows(String table) {
		return new JdbcTemplate(dataSource).queryForObject("select count(*) from " + table + " where account = ?",
				Integer.class, "u-mdr2");
	}

	@Test
	public void everyReportIsStoredAndOneWithoutPayloadIsRefused() throws Exception {
		// Counts are compared as deltas, so rows already present do not matter.
		int runtimes = rows("mdr_runtime"), alive = rows("mdr_keepalive"), invokes = rows("mdr_invoke");
		ok("/mdr", "u-mdr2", "ReportRuntime", "{'runtime':120}");
		ok("/mdr", "u-mdr2", "ReportKeepAlive", "{}");
		ok("/mdr", "u-mdr2", "ReportInvoke", "{}");
		ok("/mdr", "u-mdr2", "ReportEvent", "{}");
		ok("/mdr", "u-mdr2", "ReportDownload", "{}");
		// mdr_runtime grows by two across the five reports, while keep-alive and invoke get one
		// row each.
		assertEquals(runtimes + 2, rows("mdr_runtime"));
		assertEquals(alive + 1, rows("mdr_keepalive"));
		assertEquals(invokes + 1, rows("mdr_invoke"));

		// cmd sits at the top level of body instead of inside payload.
		String res = mvc.perform(get("/mdr/mobile").param("body", "{'cmd':'ReportRuntime','account':'u-mdr2'}"))
				.andReturn().getResponse().getContentAsString();
		assertFalse(JsonParser.parseString(res).getAsJsonObject().get("result").getAsBoolean());
		assertEquals(runtimes + 2, rows("mdr_runtime"));
	}
}
