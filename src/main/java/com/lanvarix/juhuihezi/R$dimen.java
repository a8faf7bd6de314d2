package com.lanvarix.juhuihezi;

/**
 * These values are dimension resource IDs, not sizes, and they carry no unit or screen density.
 * Read them through getDimension for a float or getDimensionPixelSize for whole pixels. Because
 * they are compile-time constants, renumbering one requires rebuilding every class that uses it.
 */
public final class R$dimen {
  public static final int actionbar_height = 0x7f09000d;
  public static final int ampm_label_size = 0x7f090027;
  public static final int ampm_left_padding = 0x7f09002a;
  public static final int calendar_cell_height = 0x7f090015;
  public static final int calendar_day_headers_paddingbottom = 0x7f09000e;
  public static final int calendar_height = 0x7f090013;
  public static final int calendar_month_title_bottommargin = 0x7f090010;
  public static final int calendar_month_topmargin = 0x7f09000f;
  public static final int calendar_text_medium = 0x7f090011;
  public static final int calendar_text_small = 0x7f090012;
  public static final int date_picker_component_width = 0x7f09001c;
  public static final int date_picker_view_animator_height = 0x7f090019;
  public static final int day_number_select_circle_radius = 0x7f090023;
  public static final int day_number_size = 0x7f09001f;
  public static final int default_circle_indicator_radius = 0x7f090000;
  public static final int default_circle_indicator_stroke_width = 0x7f090001;
  public static final int default_line_indicator_gap_width = 0x7f090003;
  public static final int default_line_indicator_line_width = 0x7f090002;
  public static final int default_line_indicator_stroke_width = 0x7f090004;
  public static final int default_title_indicator_clip_padding = 0x7f090005;
  public static final int default_title_indicator_footer_indicator_height = 0x7f090007;
  public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f090008;
  public static final int default_title_indicator_footer_line_height = 0x7f090006;
  public static final int default_title_indicator_footer_padding = 0x7f090009;
  public static final int default_title_indicator_text_size = 0x7f09000a;
  public static final int default_title_indicator_title_padding = 0x7f09000b;
  public static final int default_title_indicator_top_padding = 0x7f09000c;
  public static final int dimen_margin_circle = 0x7f090016;
  /**
   * Any negative sign belongs to the stored dimension. The ID 0x7f090017 itself is positive, like
   * every entry here.
   */
  public static final int dimen_margin_circle_negative = 0x7f090017;
  public static final int done_label_size = 0x7f09001d;
  public static final int extra_time_label_margin = 0x7f090029;
  public static final int footer_height = 0x7f09002c;
  public static final int half_calendar_height = 0x7f090014;
  public static final int header_height = 0x7f09002b;
  public static final int margin = 0x7f090030;
  public static final int month_day_label_text_size = 0x7f090022;
  public static final int month_label_size = 0x7f090020;
  public static final int month_list_item_header_height = 0x7f090021;
  public static final int month_select_circle_radius = 0x7f090018;
  public static final int party_user_avatar_size = 0x7f090031;
  public static final int picker_dimen = 0x7f09002d;
  public static final int radius = 0x7f09002f;
  public static final int selected_calendar_layout_height = 0x7f09001e;
  public static final int selected_date_day_size = 0x7f090025;
  public static final int selected_date_month_size = 0x7f090024;
  public static final int selected_date_year_size = 0x7f090026;
  public static final int separator_padding = 0x7f09002e;
  public static final int size_default_height = 0x7f090032;
  public static final int time_label_size = 0x7f090028;
  public static final int year_label_height = 0x7f09001a;
  public static final int year_label_text_size = 0x7f09001b;
}
