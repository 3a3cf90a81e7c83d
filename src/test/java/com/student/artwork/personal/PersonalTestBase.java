package com.student.artwork.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.student.artwork.AppTestBase;
import com.student.artwork.R;
import com.student.artwork.main.MainHomeActivtiy2;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/** Helpers of the personal space, settings and task tests: fresh users, the backend's HTTP API, screen reading. */
abstract class PersonalTestBase extends AppTestBase {
    static final String PASSWORD = "Pass1234";
    private static final AtomicLong PHONES = new AtomicLong(16600000000L + System.currentTimeMillis() % 10000000);

    /** A user registered with the backend (as the register screen does), logged in on another device. */
    static final class User {
        final String phone = String.valueOf(PHONES.incrementAndGet());
        String id, token, nick;

        User() {
            newUser(phone, PASSWORD);
            JSONObject data = api("POST", "usercenter/tUserLoginInfo/userLogin",
                    json("userName", phone, "userLoginPwd", PASSWORD).toJSONString()).getJSONObject("data");
            id = data.getString("userId");
            token = data.getString("token");
            nick = data.getString("userNickName");
        }

        /** Calls the backend as this user; returns the answer's data. */
        Object call(String method, String path, Object... body) {
            return data(api(method, path, token, body.length == 0 ? null : json(body).toJSONString()));
        }

        String postWork(String text) {
            return ((JSONObject) call("POST", "myspace-service/tWorkInfo/postDynamics", "userId", id,
                    "workDescribe", text, "workType", "0", "labelId", "1")).getString("workId");
        }
    }

    MainHomeActivtiy2 signIn(User user) {
        return signIn(user.phone, PASSWORD);
    }

    /** The shown row of the list whose view with this id shows the text, or null. */
    static View rowWith(RecyclerView rv, int id, String value) {
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            if (row != null && row.findViewById(id) != null && value.equals(text(row, id))) return row;
        }
        return null;
    }

    /**
     * Taps to open the picture picker, answers it with a small picture (a PNG file) as the gallery
     * would, and waits for the uploads that the screen starts with it.
     */
    void pick(Activity screen, Runnable tap) {
        pickerReady();
        tap.run();
        idle();
        answerPicker(screen, picture(".png"), "image/png");
        uploadsDone();
    }

    /** The latest shown dialog that holds a view with this id, or null (loading dialogs come and go over the others). */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    /** Lets a second pass on the app's clock: its guards ignore a second tap on a button within a second. */
    void aSecondLater() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the bottom tab at this index (0 home, 1 circle, 3 task, 4 msg). */
    void tab(MainHomeActivtiy2 main, int index) {
        ((RadioGroup) main.findViewById(R.id.rg_content_fragment)).getChildAt(index).performClick();
        idle();
    }
}
