package com.lanvarix.juhuihezi.activity;

/**
 * Base of the screens without fragments of their own; same loading dialog as BaseFragmentActivity.
 */
public class BaseActivity extends BaseFragmentActivity {
}
