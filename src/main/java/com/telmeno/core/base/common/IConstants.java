/*
 * Constants interface. SEPARATOR is java.io.File.separator, the platform path separator, which is
 * "/" on Android.
 */
package com.telmeno.core.base.common;

import java.io.File;

public interface IConstants {

    String SEPARATOR = File.separator;
}
