// Stand-in for zxinglibrary's camera scanner screen, a device this host does not have: it opens and waits.
// The host gives the scan result ("codedContent") back to the screen that started it for result.
package com.yzq.zxinglibrary.android;

import android.app.Activity;

public class CaptureActivity extends Activity {
}
