package com.telnedex.mobile.wallet.response;

import java.io.Serializable;

public class ResPaymentTaxContent implements Serializable {



}
