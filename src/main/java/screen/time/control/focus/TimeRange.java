/*
 * Four calendar periods, from Day to Year, in ascending length.
 */
package screen.time.control.focus;

public enum TimeRange {Day, Week, Month, Year}
