package io.egg.now.util;

/**
 * Defines logging verbosity levels.
 */
public enum LogLevel {
  /**
   * No messages are logged.
   */
  NONE,

  /**
   * Only error messages are logged.
   */
  ERROR,

  /**
   * Error and warning messages are reported.
   */
  WARNING,

  /**
   * Error, warning, and info messages are reported.
   */
  INFO,

  /**
   * Error, warning, info and debug messages are reported.
   */
  DEBUG,

  /**
   * Everything is reported.
   */
  VERBOSE;

  public static LogLevel defaultLevel = VERBOSE;

  /**
   * Relies on declaration order: a level enables itself and every level declared before it. DEBUG
   * enables INFO but not VERBOSE, so reordering the constants changes filtering.
   */
  public final boolean isEnabledFor(LogLevel level) {
    return this.compareTo(level) >= 0;
  }
}
