package com.lanvarix.juhuihezi;

/**
 * These are IDs, not flags. Read them through Resources.getBoolean and never treat the number
 * itself as true or false.
 */
public final class R$bool {
  public static final int default_circle_indicator_centered = 0x7f070000;
  public static final int default_circle_indicator_snap = 0x7f070001;
  public static final int default_line_indicator_centered = 0x7f070002;
  public static final int default_title_indicator_selected_bold = 0x7f070003;
  public static final int default_underline_indicator_fades = 0x7f070004;
}
