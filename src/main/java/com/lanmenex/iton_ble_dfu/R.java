package com.lanmenex.iton_ble_dfu;

public final class R {
  private R() {}

  public static final class string {
    public static final int back = 0x7f1400ed;

    public static final int cancel = 0x7f140199;

    public static final int confirm = 0x7f1401e2;

    public static final int double_tap_to_exit = 0x7f140297;

    public static final int exit = 0x7f1402d1;

    public static final int mobile_network_tip = 0x7f140834;

    public static final int network_error_tip = 0x7f1408ce;

    public static final int none_network_tip = 0x7f1408e6;

    public static final int ok = 0x7f14090d;

    public static final int tips = 0x7f140c55;

    public static final int to_setting = 0x7f140c68;

    private string() {}
  }

  public static final class style {
    public static final int Translucent = 0x7f1503d2;

    private style() {}
  }
}
