/*
 * An empty serializable type declaring only a fixed serialVersionUID.
 */
package com.telnedex.account.api;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AccountExportInfo implements Serializable {
    private static final long serialVersionUID = 1L;

}
