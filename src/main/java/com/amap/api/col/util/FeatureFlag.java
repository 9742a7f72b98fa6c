/*
 * Runtime-visible annotation holding a string value and an enabled flag, default false.
 */
package com.amap.api.col.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FeatureFlag {

    String value();

    boolean enabled() default false;
}
