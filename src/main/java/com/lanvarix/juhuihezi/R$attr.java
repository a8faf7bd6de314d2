package com.lanvarix.juhuihezi;

/**
 * Each value is packed as 0xPPTTEEEE, meaning package byte, type byte, then entry index. For
 * example, aspectRatioX 0x7f01003b is package 0x7f, type 0x01, entry 0x3b. Because the top byte
 * 0x7f is below 0x80, every ID is a positive int. Entries must stay unique within the type, or two
 * names would resolve to the same attribute.
 */
public final class R$attr {
  public static final int aspectRatioX = 0x7f01003b;
  public static final int aspectRatioY = 0x7f01003c;
  public static final int border_color = 0x7f010027;
  public static final int border_width = 0x7f010026;
  public static final int centered = 0x7f010006;
  public static final int clipPadding = 0x7f010011;
  public static final int corner_radius = 0x7f010025;
  public static final int dayBackground = 0x7f01002d;
  public static final int dayTextColor = 0x7f01002e;
  public static final int dividerColor = 0x7f01002c;
  public static final int fadeDelay = 0x7f01001d;
  public static final int fadeLength = 0x7f01001e;
  public static final int fades = 0x7f01001c;
  public static final int fillColor = 0x7f01000a;
  public static final int fixAspectRatio = 0x7f01003a;
  public static final int footerColor = 0x7f010012;
  public static final int footerIndicatorHeight = 0x7f010015;
  public static final int footerIndicatorStyle = 0x7f010014;
  public static final int footerIndicatorUnderlinePadding = 0x7f010016;
  public static final int footerLineHeight = 0x7f010013;
  public static final int footerPadding = 0x7f010017;
  public static final int gapWidth = 0x7f010010;
  public static final int guidelines = 0x7f010039;
  public static final int hasStickyHeaders = 0x7f01002a;
  public static final int headerTextColor = 0x7f010030;
  public static final int imageResource = 0x7f01003d;
  public static final int isDrawingListUnderStickyHeader = 0x7f01002b;
  public static final int isEditable = 0x7f010020;
  public static final int isLeftActionVisible = 0x7f010022;
  public static final int isRightActionVisible = 0x7f010021;
  public static final int label = 0x7f010024;
  public static final int linePosition = 0x7f010018;
  public static final int lineWidth = 0x7f01000f;
  public static final int mutate_background = 0x7f010028;
  public static final int oval = 0x7f010029;
  public static final int pageColor = 0x7f01000b;
  public static final int radius = 0x7f01000c;
  public static final int rightActionIcon = 0x7f010023;
  public static final int selectedBold = 0x7f010019;
  public static final int selectedColor = 0x7f010007;
  public static final int slide_text = 0x7f01003e;
  public static final int snap = 0x7f01000d;
  public static final int state_current_month = 0x7f010032;
  public static final int state_highlighted = 0x7f010037;
  public static final int state_month_firstday = 0x7f010038;
  public static final int state_range_first = 0x7f010034;
  public static final int state_range_last = 0x7f010036;
  public static final int state_range_middle = 0x7f010035;
  public static final int state_selectable = 0x7f010031;
  public static final int state_today = 0x7f010033;
  public static final int strokeColor = 0x7f01000e;
  public static final int strokeWidth = 0x7f010008;
  public static final int text = 0x7f01001f;
  public static final int thumb = 0x7f01003f;
  public static final int titlePadding = 0x7f01001a;
  public static final int titleTextColor = 0x7f01002f;
  public static final int topPadding = 0x7f01001b;
  public static final int track = 0x7f010040;
  public static final int unselectedColor = 0x7f010009;
  /**
   * The six vpi style attributes hold entries 0x00 to 0x05, the lowest in this type. Alphabetical
   * order in the file does not follow entry order, so lookups depend only on the value.
   */
  public static final int vpiCirclePageIndicatorStyle = 0x7f010000;
  public static final int vpiIconPageIndicatorStyle = 0x7f010001;
  public static final int vpiLinePageIndicatorStyle = 0x7f010002;
  public static final int vpiTabPageIndicatorStyle = 0x7f010004;
  public static final int vpiTitlePageIndicatorStyle = 0x7f010003;
  public static final int vpiUnderlinePageIndicatorStyle = 0x7f010005;
}
