/*
 * Checks a minimum and maximum typed as text, filling blank or unparseable entries from defaults
 * and optionally clamping both into a limit range. It reports whether the gap between them is
 * positive and at least a required interval, and returns both bounds as plain decimal strings with
 * trailing zeros removed.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata;

import android.text.TextUtils;

import java.math.BigDecimal;

final class IntervalInputValidator {

  /**
   * Holds the normalized bounds; when neither the text nor the default parses, both strings are
   * empty and valid is false.
   */
  static final class Result {
    final String min;
    final String max;
    final boolean valid;

    private Result(String min, String max, boolean valid) {
      this.min = min;
      this.max = max;
      this.valid = valid;
    }
  }

  private IntervalInputValidator() {
  }

  /**
   * Returns null for null, blank or non-numeric text, which validate treats as "use the default";
   * for example " 2.50 " parses to 2.50.
   */
  static BigDecimal parse(String value) {
    if (value == null || value.trim().isEmpty()) {
      return null;
    }
    try {
      return new BigDecimal(value.trim());
    } catch (NumberFormatException ignore) {
      return null;
    }
  }

  static Result validate(String minText, String maxText, String defaultMin,
                         String defaultMax, String limitMin, String limitMax,
                         float smallestInterval) {
    BigDecimal min = parse(minText);
    BigDecimal max = parse(maxText);
    if (min == null) {
      min = parse(defaultMin);
    }
    if (max == null) {
      max = parse(defaultMax);
    }
    if (min == null || max == null) {
      return new Result("", "", false);
    }

    // Clamping happens only when both limits are non-empty; a single limit on its own is ignored.
    if (!TextUtils.isEmpty(limitMin) && !TextUtils.isEmpty(limitMax)) {
      BigDecimal lowerLimit = new BigDecimal(limitMin.trim());
      BigDecimal upperLimit = new BigDecimal(limitMax.trim());
      // Each bound is raised to lowerLimit and then cut to upperLimit; with limits 0 and 100, a
      // min of -5 becomes 0 and a max of 120 becomes 100.
      min = min.max(lowerLimit).min(upperLimit);
      max = max.max(lowerLimit).min(upperLimit);
      BigDecimal difference = max.subtract(min);
      // Float.toString turns 0.1f into exactly 0.1, rather than its longer binary expansion.
      BigDecimal requiredInterval = new BigDecimal(Float.toString(smallestInterval));
      // The signum check rejects equal bounds even when smallestInterval is zero. For example, min
      // 1, max 1.5 and interval 0.5 give a difference of 0.5, which is valid.
      boolean valid = difference.signum() > 0 && difference.compareTo(requiredInterval) >= 0;
      // stripTrailingZeros followed by toPlainString turns 100.00 into "100" rather than "1E+2".
      return new Result(min.stripTrailingZeros().toPlainString(),
          max.stripTrailingZeros().toPlainString(), valid);
    }

    BigDecimal difference = max.subtract(min);
    BigDecimal requiredInterval = new BigDecimal(Float.toString(smallestInterval));
    boolean valid = difference.signum() > 0 && difference.compareTo(requiredInterval) >= 0;
    return new Result(min.stripTrailingZeros().toPlainString(),
        max.stripTrailingZeros().toPlainString(), valid);
  }
}
