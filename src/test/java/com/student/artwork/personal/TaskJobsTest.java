package com.student.artwork.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.student.artwork.AppTestBase;
import com.student.artwork.R;
import com.student.artwork.fragment.TaskFragment;
import com.student.artwork.main.MainHomeActivtiy2;
import com.student.artwork.ui.my.AddTaskActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TaskJobsTest extends AppTestBase {

    /** Opens the task tab (index 3 of the bottom tabs). */
    private TaskFragment taskTab(MainHomeActivtiy2 main) {
        RadioGroup tabs = main.findViewById(R.id.rg_content_fragment);
        tabs.getChildAt(3).performClick();
        idle();
        return (TaskFragment) main.getSupportFragmentManager().findFragmentByTag("task");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void job41_signInDailyAndAcceptSystemTask() {
        MainHomeActivtiy2 main = signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        View v = taskTab(main).getView();
        // Opening the task centre signs in for the day: 200 + 5 coins.
        waitUntil(() -> text(v, R.id.tv_coinNum).equals("205"));
        RecyclerView rv = v.findViewById(R.id.rv_task);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("完善个人资料", text(row(rv, 0), R.id.tv_name));
        assertEquals("+10.0", text(row(rv, 0), R.id.tv_jifen));
        row(rv, 0).findViewById(R.id.tv_jifen).performClick();
        waitUntil(() -> text(row(rv, 0), R.id.tv_jifen).equals("去完成"));
        System.out.println("toasts " + ShadowToast.shownToastCount() + " " + ShadowToast.getLatestToast() + " " + ShadowToast.getTextOfLatestToast()+ " " + org.robolectric.shadows.ShadowLooper.class);
        idle(); org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("toasts " + ShadowToast.shownToastCount() + " " + ShadowToast.getLatestToast() + " " + ShadowToast.getTextOfLatestToast());
        android.widget.Toast t = ShadowToast.getLatestToast(); if (t != null) System.out.println("view " + t.getView());
        row(rv, 0).findViewById(R.id.tv_jifen).performClick();
        AddTaskActivity submit = next(AddTaskActivity.class);
        click(submit, R.id.btn_ok);
        waitUntil(submit::isFinishing);
        waitUntil(() -> text(v, R.id.tv_coinNum).equals("215"));
        System.out.println("row now " + text(row(rv, 0), R.id.tv_jifen));

        // Signing in again the same day is refused and pays nothing.
        View again = taskTab(signIn(STUDENT_PHONE, STUDENT_PASSWORD)).getView();
        waitUntil(() -> "该用户已在该日签过到了".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> text(again, R.id.tv_coinNum).equals("215"));
    }
}
