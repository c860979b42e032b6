/*
 * Static guards that return silently when the check holds. Controllers can rely on the handler to
 * turn a failure into a response.
 */
package valralor.common.utils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import valralor.common.exception.BusinessValidationException;

/**
 * 参数校验，不通过时抛出 BusinessValidationException
 */
public class ValidationUtils {
    public static final String PREFIX = "参数校验未通过";

    /**
     * The message is used exactly as given, without PREFIX.
     */
    public static void assertNotNullSelf(Object obj, String message) {
        if (obj == null) {
            throw new BusinessValidationException(message);
        }
    }

    public static void assertNotBlank(String value, String name) {
        // Null, empty and whitespace-only strings all fail, and the message names the field after
        // a colon.
        if (StringUtils.isBlank(value)) {
            throw new BusinessValidationException(PREFIX + "：" + name);
        }
    }

    public static void assertListNotNullOrZero(List<?> list, String message) {
        if (list == null || list.isEmpty()) {
            // Here the message is appended straight to PREFIX with no colon, so callers supply
            // their own separator.
            throw new BusinessValidationException(PREFIX + message);
        }
    }
}
