/*
 * Describes a purchasable package (renewal type, id, duration, data amount, prices, currency,
 * display color, discount) and passes it between Android components as a Parcelable. Sets, maps
 * and list lookups treat entries with a matching packageTypeId as the same package even when their
 * prices differ.
 */
package com.jalreza.trdog.entity

import android.os.Parcel
import android.os.Parcelable

data class PackageInfo(
    val packageRenewType: Int,
    val packageTypeId: String,
    val totalDay: Int,
    val totalData: Long,
    val goodsPrice:Double,
    val actualPrice:Double,
    val currency:String,
    val color:String,
    val discount:Double
) : Parcelable {
    /**
     * Field order here is the contract: createFromParcel reads the same nine values in the same
     * sequence and types, so changing one side without the other shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(packageRenewType)
        parcel.writeString(packageTypeId)
        parcel.writeInt(totalDay)
        parcel.writeLong(totalData)
        parcel.writeDouble(goodsPrice)
        parcel.writeDouble(actualPrice)
        parcel.writeString(currency)
        parcel.writeString(color)
        parcel.writeDouble(discount)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Packages are identified by their packageTypeId alone
    override fun equals(other: Any?): Boolean {
        if (other !is PackageInfo) return false
        // For example, two instances with packageTypeId "A" but actualPrice 10.0 and 8.0 compare
        // equal.
        return other.packageTypeId == packageTypeId
    }

    override fun hashCode(): Int {
        return packageTypeId.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<PackageInfo> {
        override fun createFromParcel(parcel: Parcel): PackageInfo {
            // The string fields are non-null, so the !! assertions hold for parcels produced by
            // writeToParcel above.
            return PackageInfo(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<PackageInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 购买的套餐
     * @param packageRenewType 套餐续费方式
     * @param packageTypeId 套餐ID
     * @param totalDay 总天数
     * @param totalData 总流量
     * @param goodsPrice 商品原价
     * @param actualPrice 实际价格
     * @param currency 货币
     * @param color 显示颜色
     * @param discount 折扣
     */

}
