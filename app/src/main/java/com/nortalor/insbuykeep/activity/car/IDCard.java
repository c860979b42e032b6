/*
 * Exposes one static check that returns IDCardValidate.validate_effective's verdict for the given
 * number unchanged.
 */
package com.nortalor.insbuykeep.activity.car;

import com.nortalor.insbuykeep.util.IDCardValidate;

/**
 * 身份证号校验
 */
public class IDCard {

    public static boolean verify(String cardno) {
        return IDCardValidate.validate_effective(cardno);
    }
}
