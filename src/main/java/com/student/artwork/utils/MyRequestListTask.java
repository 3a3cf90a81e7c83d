/*
 * Supplies the next column of a LinkageDialog. doExecute takes a column level and a picked
 * position, finds the picked label in mLevels and sends its id to the getTag endpoint for that
 * level. The children come back through the callback. mLevels is the shared state: setFirstLevel
 * must seed level 1 before any pick, and each answer trims the list to the picked level before
 * appending the new children, so entry n-1 holds what is shown at level n.
 */
package com.student.artwork.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.student.artwork.bean.LabelEntity;
import com.student.artwork.net.Api;
import com.student.artwork.net.BaseModle;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.view.linkage.LinkageDataCallback;
import com.student.artwork.view.linkage.RequestListTask;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Children of a picked label for a LinkageDialog, from the label levels the server keeps
 * (evaluation/evaluation/getTag/two, four, five, six, keyed by the picked label's id). The lists it
 * hands out are kept per level so that a pick (a position) names its label.
 */
public class MyRequestListTask extends RequestListTask<LabelEntity> {
    private final List<List<LabelEntity>> mLevels = new ArrayList<>();

    public MyRequestListTask(Context context) {
        super(context);
    }

    /** The labels shown at level 1, whose picks this task answers. */
    public void setFirstLevel(List<LabelEntity> labels) {
        mLevels.clear();
        mLevels.add(labels);
    }

    @Override
    protected void doExecute(int level, int pos, LinkageDataCallback callback) {
        // An unknown level or a position past its list is answered with an empty list and no
        // request; for example, before setFirstLevel the list size is 0, so every pick ends here.
        if (level < 1 || level > mLevels.size() || pos < 0 || pos >= mLevels.get(level - 1).size()) {
            callback.callback(new ArrayList<>(), level, pos);
            return;
        }
        String id = String.valueOf(mLevels.get(level - 1).get(pos).getId());
        JSONObject params = new JSONObject();
        Call<? extends BaseModle<? extends List<?>>> call;
        // Level 1 calls getTagTwo with key "one", 2 calls getTagFour with "two", 3 calls
        // getTagFive with "four", and 4 or higher calls getTagSix with "five".
        switch (level) {
            case 1:
                params.put("one", id);
                call = Api.getApiService().getTagTwo(params);
                break;
            case 2:
                params.put("two", id);
                call = Api.getApiService().getTagFour(params);
                break;
            case 3:
                params.put("four", id);
                call = Api.getApiService().getTagFive(params);
                break;
            default:
                params.put("five", id);
                call = Api.getApiService().getTagSix(params);
                break;
        }
        request(call, level, pos, callback);
    }

    /**
     * The Call is raw because the four endpoints return different element types; each element is
     * read generically as JSON below.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void request(Call call, int level, int pos, LinkageDataCallback callback) {
        HttpClient.request(call, new MyCallBack<List<Object>>(mContext) {
            @Override
            public void onSuccess(List<Object> data) {
                List<LabelEntity> labels = new ArrayList<>();
                if (data != null) {
                    for (Object tag : data) {
                        // Only the id and tikuLable fields of each element are kept, and a missing
                        // id reads as 0.
                        JSONObject json = (JSONObject) JSONObject.toJSON(tag);
                        LabelEntity label = new LabelEntity();
                        label.setId(json.getIntValue("id"));
                        label.setName(json.getString("tikuLable"));
                        labels.add(label);
                    }
                }
                // Dropping the deeper levels before appending keeps the indexes aligned: a new
                // pick at level 1 after reaching level 3 drops levels 2 and 3, so the new children
                // land at index 1; a null answer still stores and returns an empty list.
                while (mLevels.size() > level) {
                    mLevels.remove(mLevels.size() - 1);
                }
                mLevels.add(labels);
                callback.callback(labels, level, pos);
            }
        });
    }
}
