/*
 * Checks that app reports sent through /mdr add rows to the mdr tables, and that MdrDao's daily
 * sum keeps each page stay's bundle id and vehicle apart. The report test counts rows before and
 * after, so rows left by earlier runs do not disturb it.
 */
package com.telnedex.mobile;

import static org.junit.Assert.assertEquals;

import com.telnedex.mdr.impl.dao.MdrDao;
import com.telnedex.mdr.model.LogStaytime;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

public class MdrWebTest extends WebLayerTest {

	@Autowired
	private DataSource dataSource;

	@Autowired
	private MdrDao mdao;

	/**
	 * Counts rows for account u-mdr; the table name is concatenated, while the account is bound as
	 * a parameter.
	 */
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

	@Test
	public void theDaySumKeepsTheAppAndTheVehicleOfEachPageStayGroup() throws Exception {
		// A fixed past day and a bundle id made unique by the current time keep this run's sums
		// apart from any others in sta_staytime.
		Date day = java.sql.Date.valueOf("2001-02-03");
		String app = "com.nortalor.insbuykeep." + System.currentTimeMillis();
		for (String vehicle : new String[] { "car", "truck" }) {
			LogStaytime stay = new LogStaytime();
			stay.setDate(day);
			stay.setBundle_id(app);
			stay.setVehicle(vehicle);
			stay.setPage_name("Home");
			stay.setRuntime(5);
			mdao.reportMdrPublic(stay);
		}
		// After the day is summed, the distinct vehicles for the day and bundle must be exactly
		// car and truck; the set ignores row order and duplicates.
		mdao.sumDate(day);
		assertEquals(Set.of("car", "truck"), new HashSet<>(new JdbcTemplate(dataSource).queryForList(
				"select vehicle from sta_staytime where date = ? and bundle_id = ?", String.class, day, app)));
	}
}
