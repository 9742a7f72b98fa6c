package app.parcel;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/* Kinds of library classes R8 merged in (the library has its own creator; these are internal to it): nothing builds them, kept as text only:
import androidx.fragment.app.b_2;
import androidx.fragment.app.c1_2;
import androidx.fragment.app.c_2;
import androidx.fragment.app.j1_2;
import androidx.fragment.app.o1_2;
*/
import androidx.versionedparcelable.ParcelImpl;

import com.amap.api.col._3sl.a4_2;
import com.amap.api.col.util.n0_2;
import com.amap.api.col.util.z3_2;
/* Kinds of library classes R8 merged in (the library has its own creator; these are internal to it): nothing builds them, kept as text only:
import com.google.android.material.datepicker.d_2;
import com.google.android.material.datepicker.q_2;
*/
import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.crashreport.common.info.PlugInBean;
import com.tencent.bugly.crashreport.common.strategy.StrategyBean;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;

/* Kinds of library classes R8 merged in (the library has its own creator; these are internal to it): nothing builds them, kept as text only:
import badge.BadgeParcelable;
*/

import app.bluetooth.BluetoothDeviceInfo;

/* Kinds of library classes R8 merged in (the library has its own creator; these are internal to it): nothing builds them, kept as text only:
import defaultstate.DefaultParcelable;

import layoutstate.FullSpanItem;
import layoutstate.LinearSavedState;
import layoutstate.StaggeredSavedState;

import mapstate.StringMapParcelable;

import savedstate.BooleanParcelable;

import shape.ShapeParcelable;

import slider.ListParcelable;
import slider.SavedViewState;

import value.ValueParcelable;

import wrapper.ParcelableWrapper;
*/

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

// Shared Parcelable.Creator; the type selects which class is created.
public final class ParcelCreator implements Parcelable.Creator {
   /**
    * Fixed per instance. Values 0 to 28 select a class, and anything else yields
    * DefaultParcelable; a kind kept as text below, or any other value, throws.
    */
   public final int type;

   public ParcelCreator(int type) {
      this.type = type;
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      switch(this.type) {
      case 0:
         return new UserInfoBean(parcel);
         /* Kinds 1 to 5 of library classes R8 merged in (internal to the library, which has its own creator): nothing builds them, kept as text only.
      case 1:
         return new b_2(parcel);
      case 2:
         return new c_2(parcel);
      case 3:
         // Layout is one string, then one int.
         c1_2 launchedInfo = new c1_2();
         launchedInfo.a = parcel.readString();
         launchedInfo.b = parcel.readInt();
         return launchedInfo;
      case 4:
         // The empty lists in f and g are replaced by the parcel reads below. Read order is two
         // string lists, a typed array, int, string, string list, and two typed lists.
         j1_2 managerState = new j1_2();
         managerState.e = null;
         managerState.f = new ArrayList();
         managerState.g = new ArrayList();
         managerState.a = parcel.createStringArrayList();
         managerState.b = parcel.createStringArrayList();
         managerState.c = (b_2[])parcel.createTypedArray(b_2.CREATOR);
         managerState.d = parcel.readInt();
         managerState.e = parcel.readString();
         managerState.f = parcel.createStringArrayList();
         managerState.g = parcel.createTypedArrayList(c_2.CREATOR);
         managerState.h = parcel.createTypedArrayList(c1_2.CREATOR);
         return managerState;
      case 5:
         return new o1_2(parcel);
         */
      case 6:
         return new PlugInBean(parcel);
      case 7:
         return new StrategyBean(parcel);
      case 8:
         return new n0_2(parcel);
      case 9:
         // Every default set here is overwritten by the reads that follow. The layout is five
         // floats, a one-element boolean array, an int, a double, then a list.
         a4_2 options = new a4_2();
         options.b = 3.0F;
         options.c = 20.0F;
         options.d = Float.MIN_VALUE;
         options.e = Float.MAX_VALUE;
         options.f = 200.0F;
         options.g = true;
         options.h = -3355444;
         options.i = 3.0D;
         options.j = new ArrayList();
         options.b = parcel.readFloat();
         options.c = parcel.readFloat();
         options.d = parcel.readFloat();
         options.e = parcel.readFloat();
         options.f = parcel.readFloat();
         boolean[] flags = new boolean[1];
         // readBooleanArray needs the array length to match the written length, so exactly one
         // boolean must have been written.
         parcel.readBooleanArray(flags);
         options.g = flags[0];
         options.h = parcel.readInt();
         options.i = parcel.readDouble();
         options.j = parcel.readArrayList(z3_2.class.getClassLoader());
         return options;
         /* Kinds 10 to 12 of library classes R8 merged in (internal to the library, which has its own creator): nothing builds them, kept as text only.
      case 10:
         // Read order is start, end, open month, validator, first day. The constructor takes
         // validator before the open month, so the two orders differ.
         q_2 startMonth = (q_2)parcel.readParcelable(q_2.class.getClassLoader());
         q_2 endMonth = (q_2)parcel.readParcelable(q_2.class.getClassLoader());
         q_2 openMonth = (q_2)parcel.readParcelable(q_2.class.getClassLoader());
         d_2 validator = (d_2)parcel.readParcelable(d_2.class.getClassLoader());
         int firstDayOfWeek = parcel.readInt();
         com.google.android.material.datepicker.b_2 constraints = new com.google.android.material.datepicker.b_2(startMonth, endMonth, validator, openMonth, firstDayOfWeek);
         return constraints;
      case 11:
         long point = parcel.readLong();
         d_2 dateValidator = new d_2(point);
         return dateValidator;
      case 12:
         // Java evaluates arguments left to right, so the first int read becomes the first
         // argument.
         return q_2.a(parcel.readInt(), parcel.readInt());
         */
      case 13:
         parcel.getClass();
         int resultCode = parcel.readInt();
         Intent data = null;
         // A non-zero int flags that an Intent follows. Zero leaves data null and reads nothing
         // more.
         if (parcel.readInt() != 0) {
            data = (Intent)Intent.CREATOR.createFromParcel(parcel);
         }

         ActivityResult result = new ActivityResult(resultCode, data);
         return result;
      case 14:
         parcel.getClass();
         Parcelable senderParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
         // A null sender throws NullPointerException here. fillInIntent may be null.
         senderParcelable.getClass();
         IntentSender sender = (IntentSender)senderParcelable;
         Intent fillInIntent = (Intent)parcel.readParcelable(Intent.class.getClassLoader());
         int flagsMask = parcel.readInt();
         int flagsValues = parcel.readInt();
         IntentSenderRequest request = new IntentSenderRequest(sender, fillInIntent, flagsMask, flagsValues);
         return request;
      case 15:
         return new CrashDetailBean(parcel);
         /* Kinds 16 to 18 of library classes R8 merged in (internal to the library, which has its own creator): nothing builds them, kept as text only.
      case 16:
         LinearSavedState linearState = new LinearSavedState();
         linearState.anchorPosition = parcel.readInt();
         linearState.anchorOffset = parcel.readInt();
         // Booleans are stored as ints. Only 1 means true; any other value is false.
         linearState.anchorLayoutFromEnd = parcel.readInt() == 1;
         return linearState;
      case 17:
         FullSpanItem spanItem = new FullSpanItem();
         spanItem.position = parcel.readInt();
         spanItem.gapDir = parcel.readInt();
         spanItem.hasUnwantedGapAfter = parcel.readInt() == 1;
         // A count of zero or less reads no array and leaves gapPerSpan null. Otherwise the
         // written array length must equal gapCount.
         int gapCount = parcel.readInt();
         if (gapCount > 0) {
            int[] gaps = new int[gapCount];
            spanItem.gapPerSpan = gaps;
            parcel.readIntArray(gaps);
         }

         return spanItem;
      case 18:
         StaggeredSavedState staggeredState = new StaggeredSavedState();
         staggeredState.anchorPosition = parcel.readInt();
         staggeredState.visibleAnchorPosition = parcel.readInt();
         // Both arrays are length-prefixed. The size is kept even when it is zero or negative, but
         // only a positive size reads an array.
         int size = parcel.readInt();
         staggeredState.spanOffsetsSize = size;
         if (size > 0) {
            int[] offsets = new int[size];
            staggeredState.spanOffsets = offsets;
            parcel.readIntArray(offsets);
         }

         size = parcel.readInt();
         staggeredState.spanLookupSize = size;
         if (size > 0) {
            int[] lookup = new int[size];
            staggeredState.spanLookup = lookup;
            parcel.readIntArray(lookup);
         }

         // Three booleans follow the arrays, stored as ints in this fixed order.
         staggeredState.reverseLayout = parcel.readInt() == 1;
         staggeredState.anchorLayoutFromEnd = parcel.readInt() == 1;
         staggeredState.lastLayoutRtl = parcel.readInt() == 1;
         staggeredState.fullSpanItems = parcel.readArrayList(FullSpanItem.class.getClassLoader());
         return staggeredState;
         */
      case 19:
         BluetoothDeviceInfo deviceInfo = new BluetoothDeviceInfo();
         // Layout is device, payload byte array, signal level int, timestamp long.
         deviceInfo.device = (BluetoothDevice)parcel.readParcelable(BluetoothDevice.class.getClassLoader());
         deviceInfo.payload = parcel.createByteArray();
         deviceInfo.signalLevel = parcel.readInt();
         deviceInfo.timestamp = parcel.readLong();
         return deviceInfo;
         /* Kinds 20 to 28 and the default one of library classes R8 merged in (internal to the library, which has its own creator): nothing builds them, kept as text only.
      case 20:
         // The constructor receives the parcel before these fields are read, so any state it
         // consumes comes first in the layout.
         ListParcelable sliderState = new ListParcelable(parcel);
         sliderState.valueFrom = parcel.readFloat();
         sliderState.valueTo = parcel.readFloat();
         sliderState.values = new ArrayList();
         parcel.readList(sliderState.values, Float.class.getClassLoader());
         sliderState.stepSize = parcel.readFloat();
         // A null or empty boolean array throws here. Only its first element is used.
         sliderState.hasFocus = parcel.createBooleanArray()[0];
         return sliderState;
      case 21:
         return new SavedViewState(parcel);
      case 22:
         return new ParcelableWrapper(parcel);
      case 23:
         // The defaults cover the constructed object, but every one is then replaced by a read.
         // Nullable fields are read with readSerializable, so null round-trips, and each cast
         // needs the exact boxed type.
         BadgeParcelable badge = new BadgeParcelable(0);
         badge.alpha = 255;
         badge.number = -2;
         badge.maxCharacterCount = -2;
         badge.maxNumber = -2;
         badge.visible = Boolean.TRUE;
         badge.badgeResId = parcel.readInt();
         badge.backgroundColor = (Integer)parcel.readSerializable();
         badge.badgeTextColor = (Integer)parcel.readSerializable();
         badge.badgeTextAppearanceResId = (Integer)parcel.readSerializable();
         badge.badgeShapeAppearanceResId = (Integer)parcel.readSerializable();
         badge.badgeShapeAppearanceOverlayResId = (Integer)parcel.readSerializable();
         badge.badgeWithTextShapeAppearanceResId = (Integer)parcel.readSerializable();
         badge.badgeWithTextShapeAppearanceOverlayResId = (Integer)parcel.readSerializable();
         badge.alpha = parcel.readInt();
         badge.text = parcel.readString();
         badge.number = parcel.readInt();
         badge.maxCharacterCount = parcel.readInt();
         badge.maxNumber = parcel.readInt();
         badge.contentDescriptionForText = parcel.readString();
         badge.contentDescriptionNumberless = parcel.readString();
         badge.contentDescriptionQuantityStrings = parcel.readInt();
         badge.badgeGravity = (Integer)parcel.readSerializable();
         badge.badgeHorizontalPadding = (Integer)parcel.readSerializable();
         badge.badgeVerticalPadding = (Integer)parcel.readSerializable();
         badge.horizontalOffsetWithoutText = (Integer)parcel.readSerializable();
         badge.verticalOffsetWithoutText = (Integer)parcel.readSerializable();
         badge.horizontalOffsetWithText = (Integer)parcel.readSerializable();
         badge.verticalOffsetWithText = (Integer)parcel.readSerializable();
         badge.largeFontVerticalOffsetAdjustment = (Integer)parcel.readSerializable();
         badge.additionalHorizontalOffset = (Integer)parcel.readSerializable();
         badge.additionalVerticalOffset = (Integer)parcel.readSerializable();
         badge.visible = (Boolean)parcel.readSerializable();
         badge.numberLocale = (Locale)parcel.readSerializable();
         badge.autoAdjustToWithinGrandparentBounds = (Boolean)parcel.readSerializable();
         badge.badgeFixedEdge = (Integer)parcel.readSerializable();
         return badge;
      case 24:
         return new ParcelImpl(parcel);
      case 25:
         BooleanParcelable booleanState = new BooleanParcelable(parcel);
         // Stored as a byte; any non-zero value is true.
         booleanState.checked = parcel.readByte() != 0;
         return booleanState;
      case 26:
         ValueParcelable valueState = new ValueParcelable(parcel);
         // readValue lets a null Integer round-trip.
         valueState.value = (Integer)parcel.readValue(ValueParcelable.class.getClassLoader());
         return valueState;
      case 27:
         ShapeParcelable shapeState = new ShapeParcelable(parcel);
         shapeState.width = parcel.readFloat();
         shapeState.height = parcel.readFloat();
         shapeState.radius = parcel.readFloat();
         shapeState.color = parcel.readInt();
         shapeState.strokeWidth = parcel.readFloat();
         shapeState.rotation = parcel.readFloat();
         return shapeState;
      case 28:
         parcel.getClass();
         int entryCount = parcel.readInt();
         // A negative count makes the LinkedHashMap constructor throw IllegalArgumentException.
         // Insertion order follows the parcel, and with a repeated key the later value wins.
         AbstractMap map = new LinkedHashMap(entryCount);
         for (int i = 0; i != entryCount; i++) {
            map.put(parcel.readString(), parcel.readString());
         }

         return new StringMapParcelable(map);
      default:
         // Any unlisted type reads a single int after the constructor's own reads.
         DefaultParcelable defaultState = new DefaultParcelable(parcel);
         defaultState.value = parcel.readInt();
         return defaultState;
         */
      default:
         throw new IllegalArgumentException("ParcelCreator kind " + this.type);
      }
   }

   @Override
   public final Object[] newArray(int size) {
      switch(this.type) {
      case 0:
         return new com.tencent.bugly.crashreport.biz.UserInfoBean[size];
         /* Kinds 1 to 5 of library classes R8 merged in (internal to the library, which has its own creator): nothing builds them, kept as text only.
      case 1:
         return new b_2[size];
      case 2:
         return new c_2[size];
      case 3:
         return new c1_2[size];
      case 4:
         return new j1_2[size];
      case 5:
         return new o1_2[size];
         */
      case 6:
         return new com.tencent.bugly.crashreport.common.info.PlugInBean[size];
      case 7:
         return new com.tencent.bugly.crashreport.common.strategy.StrategyBean[size];
      case 8:
         return new n0_2[size];
      case 9:
         return new a4_2[size];
         /* Kinds 10 to 12 of library classes R8 merged in (internal to the library, which has its own creator): nothing builds them, kept as text only.
      case 10:
         return new com.google.android.material.datepicker.b_2[size];
      case 11:
         return new d_2[size];
      case 12:
         return new q_2[size];
         */
      case 13:
         return new ActivityResult[size];
      case 14:
         return new IntentSenderRequest[size];
      case 15:
         return new com.tencent.bugly.crashreport.crash.CrashDetailBean[size];
         /* Kinds 16 to 18 of library classes R8 merged in (internal to the library, which has its own creator): nothing builds them, kept as text only.
      case 16:
         return new LinearSavedState[size];
      case 17:
         return new FullSpanItem[size];
      case 18:
         return new StaggeredSavedState[size];
         */
      case 19:
         return new BluetoothDeviceInfo[size];
         /* Kinds 20 to 28 and the default one of library classes R8 merged in (internal to the library, which has its own creator): nothing builds them, kept as text only.
      case 20:
         return new ListParcelable[size];
      case 21:
         return new SavedViewState[size];
      case 22:
         return new ParcelableWrapper[size];
      case 23:
         return new BadgeParcelable[size];
      case 24:
         return new ParcelImpl[size];
      case 25:
         return new BooleanParcelable[size];
      case 26:
         return new ValueParcelable[size];
      case 27:
         return new ShapeParcelable[size];
      case 28:
         return new StringMapParcelable[size];
      default:
         return new DefaultParcelable[size];
         */
      default:
         throw new IllegalArgumentException("ParcelCreator kind " + this.type);
      }
   }
}
