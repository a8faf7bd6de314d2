package com.lanvarix.juhuihezi;

/**
 * Entry order differs from declaration order: menu_array is entry 0, and alarm_array is entry 4.
 */
public final class R$array {
  public static final int alarm_array = 0x7f0b0004;
  public static final int cover_array = 0x7f0b0003;
  public static final int job_array = 0x7f0b0001;
  public static final int menu_array = 0x7f0b0000;
  public static final int prefer_array = 0x7f0b0002;
}
