/*
 * Unit tests for the currency helpers: yuan-to-fen rounding, fen-to-yuan conversion, and addition
 * that treats null as zero.
 */
package com.telnedex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UtilTest {

	@Test
	public void yuanToFenRoundsOnDecimalValue() {
		// As a double, 19.99 is stored slightly below its decimal value, so the result reaches
		// 1999 only by rounding, not by truncation.
		assertEquals(Integer.valueOf(1999), Util.currencyYuanToFen(19.99));
		assertEquals(Integer.valueOf(30), Util.currencyYuanToFen(0.1 + 0.2));
		assertEquals(Integer.valueOf(1), Util.currencyYuanToFen(0.005));
		assertEquals(Integer.valueOf(-250), Util.currencyYuanToFen(-2.5));
		assertNull(Util.currencyYuanToFen(null));
	}

	@Test
	public void fenToYuanAndAdd() {
		assertEquals(19.99, Util.currencyFenToYuan(1999), 0);
		assertEquals(0.07, Util.currencyFenToYuan(7), 0);
		assertNull(Util.currencyFenToYuan(null));
		// The delta is zero. A plain double sum gives 0.30000000000000004, so an exact 0.3 shows
		// that the helper rounds.
		assertEquals(0.3, Util.currencyAdd(0.1, 0.2), 0);
		assertEquals(5.5, Util.currencyAdd(null, 5.5), 0);
	}

}
