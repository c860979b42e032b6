/*
 * Holds a share number, a cache string and a premium value. All three start null, and the premium
 * is a boxed Double, so unboxing an unset value throws NullPointerException.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqShareQr extends Parameter implements Serializable{

    /**
     * 高置信度保费
     */
	private Double benchmarkSumPremium;
	

	//分享编号
	private String shareNumber;
	
	//缓存
	private String cache;
	

	
	  public String getShareNumber() {
			return shareNumber;
		}

		public void setShareNumber(String shareNumber) {
			this.shareNumber = shareNumber;
		}

	  public Double getBenchmarkSumPremium() {
            return benchmarkSumPremium;
        }

        public void setBenchmarkSumPremium(Double benchmarkSumPremium) {
            this.benchmarkSumPremium = benchmarkSumPremium;
        }

        /**
         * The cache value is an opaque string here; nothing in this class reads or parses it.
         */
        public String getCache() {
            return cache;
        }

        public void setCache(String cache) {
            this.cache = cache;
        }
}
