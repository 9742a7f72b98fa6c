/*
 * Describes one SIM card's service state: identifiers, operator, status, package and service
 * dates, and paired limit and usage amounts for data, voice, SMS and location. It can be passed
 * between Android components as a Parcelable. Identity rests on the ICCID alone, because equals
 * and hashCode read only that field, so two objects with different usage figures but the same
 * ICCID count as equal. writeToParcel and the nested Creator must agree field by field on order
 * and type, since a parcel holds values by position rather than by name.
 */
package com.jalreza.trdog.entity;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public class SSimInfo implements Parcelable {
    private String msisdn;
    private String iccid;
    private String imsi;
    private String operators;
    private String status;
    private String activeDate;
    private String packageName;
    private String serviceStartDate;
    private String serviceEndDate;
    /**
     * Each limit field is followed by its usage field. Both are doubles stored as given, with no
     * check that usage stays within the limit.
     */
    private double dataLimit;
    private double dataUsage;
    private double voiceLimit;
    private double voiceUsage;
    private double smsLimit;
    private double smsUsage;
    private double locationLimit;
    private double locationUsage;
    private String comStatus;
    /**
     * Android finds this public static field by the name CREATOR to rebuild instances from a
     * parcel, so its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<SSimInfo> CREATOR = new Creator();

    public SSimInfo(String msisdn, String iccid, String imsi,
                    String operators, String status, String activeDate,
                    String packageName, String serviceStartDate,
                    String serviceEndDate, double dataLimit, double dataUsage,
                    double voiceLimit, double voiceUsage, double smsLimit, double smsUsage,
                    double locationLimit, double locationUsage, String comStatus) {
        super();
        this.msisdn = msisdn;
        this.iccid = iccid;
        this.imsi = imsi;
        this.operators = operators;
        this.status = status;
        this.activeDate = activeDate;
        this.packageName = packageName;
        this.serviceStartDate = serviceStartDate;
        this.serviceEndDate = serviceEndDate;
        this.dataLimit = dataLimit;
        this.dataUsage = dataUsage;
        this.voiceLimit = voiceLimit;
        this.voiceUsage = voiceUsage;
        this.smsLimit = smsLimit;
        this.smsUsage = smsUsage;
        this.locationLimit = locationLimit;
        this.locationUsage = locationUsage;
        this.comStatus = comStatus;
    }

    public final String getActiveDate() {
        return this.activeDate;
    }

    public final String getComStatus() {
        return this.comStatus;
    }

    public final double getDataLimit() {
        return this.dataLimit;
    }

    public final double getDataUsage() {
        return this.dataUsage;
    }

    public final String getIccid() {
        return this.iccid;
    }

    public final String getImsi() {
        return this.imsi;
    }

    public final double getLocationLimit() {
        return this.locationLimit;
    }

    public final double getLocationUsage() {
        return this.locationUsage;
    }

    public final String getMsisdn() {
        return this.msisdn;
    }

    public final String getOperators() {
        return this.operators;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final String getServiceEndDate() {
        return this.serviceEndDate;
    }

    public final String getServiceStartDate() {
        return this.serviceStartDate;
    }

    public final double getSmsLimit() {
        return this.smsLimit;
    }

    public final double getSmsUsage() {
        return this.smsUsage;
    }

    public final String getStatus() {
        return this.status;
    }

    public final double getVoiceLimit() {
        return this.voiceLimit;
    }

    public final double getVoiceUsage() {
        return this.voiceUsage;
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    // Two SIM infos are the same card when their ICCIDs match.
    @Override
    public boolean equals(Object other) {
        // Any object that is not an SSimInfo, null included, gives false. Intrinsics.areEqual also
        // counts two null ICCIDs as equal.
        if (!(other instanceof SSimInfo)) return false;
        return Intrinsics.areEqual(((SSimInfo) other).iccid, this.iccid);
    }

    @Override
    public int hashCode() {
        // Needs a non-null iccid. Because setIccid can change that value, an instance whose ICCID
        // changes while it sits in a hash-based set or map can no longer be found under its old
        // hash.
        return this.iccid.hashCode();
    }

    public final void setDataLimit(double dataLimit) {
        this.dataLimit = dataLimit;
    }

    public final void setDataUsage(double dataUsage) {
        this.dataUsage = dataUsage;
    }

    public final void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public final void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public final void setLocationLimit(double locationLimit) {
        this.locationLimit = locationLimit;
    }

    public final void setLocationUsage(double locationUsage) {
        this.locationUsage = locationUsage;
    }

    public final void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public final void setOperators(String operators) {
        this.operators = operators;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final void setServiceEndDate(String serviceEndDate) {
        this.serviceEndDate = serviceEndDate;
    }

    public final void setServiceStartDate(String serviceStartDate) {
        this.serviceStartDate = serviceStartDate;
    }

    public final void setSmsLimit(double smsLimit) {
        this.smsLimit = smsLimit;
    }

    public final void setSmsUsage(double smsUsage) {
        this.smsUsage = smsUsage;
    }

    public final void setActiveDate(String activeDate) {
        this.activeDate = activeDate;
    }

    public final void setComStatus(String comStatus) {
        this.comStatus = comStatus;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setVoiceLimit(double voiceLimit) {
        this.voiceLimit = voiceLimit;
    }

    public final void setVoiceUsage(double voiceUsage) {
        this.voiceUsage = voiceUsage;
    }

    /**
     * Writes nine strings in field order, then the eight limit and usage doubles, then comStatus.
     * Any change of order or type here must be mirrored in createFromParcel, or values land in the
     * wrong fields.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.msisdn);
        parcel.writeString(this.iccid);
        parcel.writeString(this.imsi);
        parcel.writeString(this.operators);
        parcel.writeString(this.status);
        parcel.writeString(this.activeDate);
        parcel.writeString(this.packageName);
        parcel.writeString(this.serviceStartDate);
        parcel.writeString(this.serviceEndDate);
        parcel.writeDouble(this.dataLimit);
        parcel.writeDouble(this.dataUsage);
        parcel.writeDouble(this.voiceLimit);
        parcel.writeDouble(this.voiceUsage);
        parcel.writeDouble(this.smsLimit);
        parcel.writeDouble(this.smsUsage);
        parcel.writeDouble(this.locationLimit);
        parcel.writeDouble(this.locationUsage);
        parcel.writeString(this.comStatus);
    }

    public static final class Creator implements Parcelable.Creator<SSimInfo> {
        public SSimInfo createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads happen in the written order and
            // line up with the constructor's parameters: nine strings, then eight doubles, then
            // one string.
            return new SSimInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readDouble(), parcel.readDouble(),
                    parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble(),
                    parcel.readString());
        }

        /**
         * Returns an array of the requested size in which every slot is null.
         */
        public SSimInfo[] newArray(int size) {
            return new SSimInfo[size];
        }
    }
}
