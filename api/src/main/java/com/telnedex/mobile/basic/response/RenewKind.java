package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class RenewKind implements Serializable {



}
