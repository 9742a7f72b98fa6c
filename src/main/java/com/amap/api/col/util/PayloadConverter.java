/*
 * Single-method contract that maps an hb_2 input to an ib_2 result.
 */
package com.amap.api.col.util;

import com.amap.api.col.util.hb_2;
import com.amap.api.col.util.ib_2;

public interface PayloadConverter {
    ib_2 convert(hb_2 input);
}
