/*
 * Platform info query request that extends Parameter with a source code, a proposal number and two
 * demand fields, one for the commercial line and one for the compulsory line. Each is a private
 * String with a plain getter and setter.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqQueryPlatformInfo extends Parameter implements Serializable {
    private String sourceCode; //渠道来源
    private String proposalNo; //投保单号
    /**
     * Both demand fields are plain Strings, so any value, including null, is stored as passed.
     */
    private String demandBI; //商业险
    private String demandCI; //交强险

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getProposalNo() {
        return proposalNo;
    }

    public void setProposalNo(String proposalNo) {
        this.proposalNo = proposalNo;
    }

    public String getDemandBI() {
        return demandBI;
    }

    public void setDemandBI(String demandBI) {
        this.demandBI = demandBI;
    }

    public String getDemandCI() {
        return demandCI;
    }

    public void setDemandCI(String demandCI) {
        this.demandCI = demandCI;
    }
}
