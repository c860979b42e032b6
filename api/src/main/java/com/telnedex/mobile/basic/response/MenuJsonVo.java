package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class MenuJsonVo implements Serializable {



}
