/*
 * Describes one insurance coverage line: a code, a name, a flag and three amount fields. All are
 * kept as strings with plain getters and setters and no conversion.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class CoverageInfoDto implements Serializable{
        private static final long serialVersionUID = 1L;
    
        /**
         * amount, insuredAmount and insuredPremium are text. Parse them before arithmetic, since
         * comparing them as strings puts "100" before "20".
         */
        private String amount;
        
        private String coverageCode;
        
        private String coverageName;
        
        private String flag;
        
        private String insuredAmount;
        
        private String insuredPremium;

		public String getCoverageCode() {
			return coverageCode;
		}

		public void setCoverageCode(String coverageCode) {
			this.coverageCode = coverageCode;
		}

		public String getInsuredAmount() {
			return insuredAmount;
		}

		public void setInsuredAmount(String insuredAmount) {
			this.insuredAmount = insuredAmount;
		}

		public String getInsuredPremium() {
			return insuredPremium;
		}

		public void setInsuredPremium(String insuredPremium) {
			this.insuredPremium = insuredPremium;
		}

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getCoverageName() {
			return coverageName;
		}

		public void setCoverageName(String coverageName) {
			this.coverageName = coverageName;
		}

		public String getFlag() {
			return flag;
		}

		/**
		 * The flag is stored as given, and nothing here restricts it to particular values.
		 */
		public void setFlag(String flag) {
			this.flag = flag;
		}
        
        
}
