// Stand-in for the zxing scanner library's camera screen (com.yzq.zxinglibrary.android.CaptureActivity),
// which is not served. There is no camera here: a plain screen says so and returns no scan
// (RESULT_CANCELED, no "codedContent"). A tap on it closes it.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("No camera here: nothing can be scanned");
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(v -> finish());
        setContentView(text);
        setResult(RESULT_CANCELED);
    }
}
