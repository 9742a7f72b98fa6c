// Stand-in for an AMap SDK internal (obfuscated z3_2): the element class of the list in the SDK's parcelled options (_3sl/a4_2), whose class loader the merged creator (app/parcel/ParcelCreator, kind 9) reads the list with.
package com.amap.api.col.util;

public class z3_2 {
}
