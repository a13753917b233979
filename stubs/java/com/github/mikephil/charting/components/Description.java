// Stand-in for MPAndroidChart (not served by any registry here): only what OperationHomeFragment calls.
package com.github.mikephil.charting.components;

public class Description {
}
