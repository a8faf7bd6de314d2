package com.lanvarix.juhuihezi.provider.base;

import android.provider.BaseColumns;

/**
 * Implemented by every *Columns class of the provider.
 */
public interface AppBaseColumns extends BaseColumns {
}
