package com.lanvarix.juhuihezi;

/**
 * Animation resource IDs. Each must match its entry in the packaged resource table, so
 * window_bottom_in and window_bottom_out stay fixed.
 */
public final class R$anim {
  public static final int window_bottom_in = 0x7f040000;
  public static final int window_bottom_out = 0x7f040001;
}
