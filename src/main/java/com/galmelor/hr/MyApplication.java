/*
 * Subclass of HRApplication that adds nothing, so all its behaviour is inherited.
 */
package com.galmelor.hr;

import com.brasaren.api.HRApplication;

public class MyApplication  extends HRApplication {
}
