/*
 * Flattens a servlet request's parameters into a map with one value for each parameter name.
 */
package com.telnedex.mobile.payment.alipay;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class RequestUtil {

    public static Map<String, String> getRequestParams(HttpServletRequest request) {
        Map<String, String> requestParams = new HashMap<>();
        // A null request yields an empty map rather than an exception.
        if (request == null) {
            return requestParams;
        }
        Set<String> parameterNames = request.getParameterMap().keySet();
        for (String name : parameterNames) {
            // getParameter returns only the first value, so any extra values for a repeated name
            // are dropped.
            String value = request.getParameter(name);
            requestParams.put(name, value);
        }
        return requestParams;
    }
}
