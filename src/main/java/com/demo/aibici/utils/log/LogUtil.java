package com.demo.aibici.utils.log;

import com.demo.aibici.utils.LogUtils;

/** The app's logger (LogUtils) under the name some callers import. */
public class LogUtil extends LogUtils {
}
