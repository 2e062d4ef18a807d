/*
 * Writes messages to the Android log under one fixed tag, dropping any that fall below the fixed
 * DEBUG level; every error path goes through logError.
 */
package io.egg.now.util;

import android.util.Log;

public final class Logger {
  private static String tag = "JianTu";
  private static String prefix = "";

  /**
   * At DEBUG, debug, info and error messages all pass isEnabledFor, because DEBUG's ordinal is at
   * least theirs; only VERBOSE messages would be dropped.
   */
  private static LogLevel level = LogLevel.DEBUG;

  public static void debug(String message) {
    if (level.isEnabledFor(LogLevel.DEBUG)) {
      Log.d(tag, message);
    }
  }

  public static void info(String message) {
    if (level.isEnabledFor(LogLevel.INFO)) {
      Log.i(tag, message);
    }
  }

  public static void error(String message) {
    logError(tag, message, null);
  }

  public static void logException(Throwable e) {
    // The tag also serves as the message, and the throwable's stack trace carries the detail.
    Logger.logError(tag, tag, e);
  }

  /**
   * The parameter hides the default tag for this one call only.
   */
  public static void errorWithTag(String tag, String message) {
    logError(tag, message, null);
  }

  private static void logError(String tag, String message, Throwable e) {
    if (level.isEnabledFor(LogLevel.ERROR)) {
      if (e == null) {
        Log.e(tag, message);
      } else {
        Log.e(tag, message, e);
      }
    }
  }
}
