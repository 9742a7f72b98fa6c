/*
 * Records one SIM card's details: its identifiers, the owning device, creation and activation
 * times, a status, agreement start and end times, a rate plan, a company name and an error
 * message. Every field is final and is set only through the full constructor, which the masked
 * constructor also delegates to. An instance therefore never changes after it is built, and the
 * getters are the only way to read its values.
 */
package com.jalreza.trdog.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class SMSimInfo {
    private final String iccid;
    private final String msisdn;
    private final String imsi;
    private final String imei;
    private final String did;
    /**
     * The four time fields are plain longs stored exactly as passed; no unit, zone or conversion
     * is applied in this class.
     */
    private final long createTime;
    private final long activeTime;
    private final String status;
    private final long agreementStartTime;
    private final long agreementEndTime;
    private final String rateplan;
    private final String companyName;
    private final String errorMsg;

    public SMSimInfo(String iccid, String msisdn,
                     String imsi, String imei,
                     String did, long createTime, long activeTime,
                     String status, long agreementStartTime,
                     long agreementEndTime, String rateplan,
                     String companyName, String errorMsg) {
        super();
        this.iccid = iccid;
        this.msisdn = msisdn;
        this.imsi = imsi;
        this.imei = imei;
        this.did = did;
        this.createTime = createTime;
        this.activeTime = activeTime;
        this.status = status;
        this.agreementStartTime = agreementStartTime;
        this.agreementEndTime = agreementEndTime;
        this.rateplan = rateplan;
        this.companyName = companyName;
        this.errorMsg = errorMsg;
    }

    // Uses "" for errorMsg when its bit is set in the flag mask.
    public SMSimInfo(String iccid, String msisdn, String imsi, String imei, String did, long createTime,
                     long activeTime, String status, long agreementStartTime, long agreementEndTime,
                     String rateplan, String companyName, String errorMsg, int flag, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bit 4096, the thirteenth bit, is tested, matching errorMsg as the thirteenth
        // parameter. A flag of 4096 yields "" in place of the passed message, while a flag of 0
        // keeps it. The marker argument is never read.
        this(iccid, msisdn, imsi, imei, did, createTime, activeTime, status, agreementStartTime, agreementEndTime,
                rateplan, companyName, (flag & 4096) != 0 ? "" : errorMsg);
    }

    public final long getActiveTime() {
        return activeTime;
    }

    public final long getAgreementEndTime() {
        return agreementEndTime;
    }

    public final long getAgreementStartTime() {
        return agreementStartTime;
    }

    public final String getCompanyName() {
        return companyName;
    }

    public final long getCreateTime() {
        return createTime;
    }

    public final String getDid() {
        return did;
    }

    public final String getErrorMsg() {
        return errorMsg;
    }

    public final String getIccid() {
        return iccid;
    }

    public final String getImei() {
        return imei;
    }

    public final String getImsi() {
        return imsi;
    }

    public final String getMsisdn() {
        return msisdn;
    }

    public final String getRateplan() {
        return rateplan;
    }

    public final String getStatus() {
        return status;
    }
}
