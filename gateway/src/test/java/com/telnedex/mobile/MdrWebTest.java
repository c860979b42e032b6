package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

public class MdrWebTest extends WebLayerTest {

	@Autowired
	private DataSource dataSource;

	private int rows(String table) {
		return new JdbcTemplate(dataSource).queryForObject("select count(*) from " + table + " where account = ?",
				Integer.class, "u-mdr");
	}

	@Test
	public void reportsOfTheAppAreStoredInTheMdrTables() throws Exception {
		int startups = rows("mdr_startup");
		int stays = rows("mdr_staytime");
		ok("/mdr", "u-mdr", "ReportStartup", "{}");
		ok("/mdr", "u-mdr", "ReportStaytime", "{'page_name':'Home','page_type':'1','runtime':12}");
		ok("/mdr", "u-mdr", "ReportStaytime", "{'page_name':'Quote','page_type':'1','runtime':30}");
		assertEquals(startups + 1, rows("mdr_startup"));
		assertEquals(stays + 2, rows("mdr_staytime"));
	}
}
