package com.demo.aibici.utils;

/** The app's logger (LogUtils) under the name the newer screens import. */
public class Logger extends LogUtils {
}
