package com.galmelor.hr;

public final class BuildConfig {
}
