package com.lanvarix.juhuihezi;

public final class R {
}
