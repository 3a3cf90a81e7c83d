package com.tencent.qcloud.tim.uikit.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Stand-in for the TUIKit SelectionActivity (the IM UI kit, not served): picks one entry of the
 * bundle's "list" (titled "title", "default_select_item_index" checked) and returns its position.
 * Views built in code. Must be declared in the manifest.
 */
public class SelectionActivity extends Activity {
    private static OnResultReturnListener sListener;

    public interface OnResultReturnListener {
        void onReturn(Object res);
    }

    /**
     * Only list selection exists in this stub; the TUIKit class also offers startTextSelection for
     * entering free text.
     */
    public static void startListSelection(Context context, Bundle bundle, OnResultReturnListener listener) {
        Intent intent = new Intent(context, SelectionActivity.class);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        sListener = listener;
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(extras.getString("title"));
        title.setTextSize(18);
        root.addView(title);
        ArrayList<String> list = extras.getStringArrayList("list");
        ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                list == null ? new ArrayList<String>() : list));
        int checked = extras.getInt("default_select_item_index", -1);
        if (list != null && checked >= 0 && checked < list.size()) {
            listView.setItemChecked(checked, true);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (sListener != null) {
                sListener.onReturn(position);
                sListener = null;
            }
            finish();
        });
        root.addView(listView);
        setContentView(root);
    }
}
