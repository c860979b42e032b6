/*
 * Plain JUnit checks, with no Robolectric runner, of ID number validation, the mapping from order
 * status labels to codes, and the date and number helpers behind car insurance forms.
 */
package com.nortalor.insbuykeep.util;

import com.nortalor.insbuykeep.activity.car.IDCard;
import com.telnedex.library.util.DateUtil;
import com.telnedex.library.util.NumberUtil;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CarRulesTest {

    @Test
    public void idNumbersNeedAKnownProvinceARealBirthdayAndTheCheckDigit() {
        // The 18-digit form with an upper or lower case X check digit is accepted, and so is the
        // 15-digit old form. A wrong check digit, an unknown province prefix, a day past the end
        // of February and a 16-digit length are each rejected.
        assertTrue(IDCard.verify("11010519491231002X"));
        assertTrue(IDCardValidate.validate_effective("11010519491231002x"));
        assertTrue(IDCardValidate.validate_effective("110105491231002"));
        assertFalse(IDCardValidate.validate_effective("110105194912310021"));
        assertFalse(IDCardValidate.validate_effective("99010519491231002X"));
        assertFalse(IDCardValidate.validate_effective("110105194902300022"));
        assertFalse(IDCardValidate.validate_effective("1101051949123100"));
    }

    @Test
    public void orderStatusLabelsFilterByTheirCodes() {
        // Labels that are not a real status, such as the all label or the header text, map to the
        // empty string.
        assertEquals("", Utils.getINsureCarStatus("全部"));
        assertEquals("3", Utils.getINsureCarStatus("待支付"));
        assertEquals("10", Utils.getINsureCarStatus("撤单"));
        assertEquals("1", Utils.getAccidentCarStatus("待投保"));
        assertEquals("2", Utils.getAccidentCarStatus("核保失败"));
        assertEquals("", Utils.getAccidentCarStatus("状态"));
    }

    @Test
    public void startDatesDefaultToTomorrowAndAmountsToTwoDecimals() {
        // The expected strings are built the same way at run time, so the test holds on any day,
        // unless midnight passes between the two calls.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()), DateUtil.afterDay());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()), DateUtil.currDay());
        // A single decimal place is padded with a trailing zero to reach two places.
        assertEquals("3250.50", NumberUtil.keepPrecision("3250.5", 2));
    }
}
