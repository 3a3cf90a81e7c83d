/*
 * Binds scene comments into reply rows and toggles likes on them. Rows come from the records list
 * set through setRecordsBeans, but the like request takes the comment id from the map list given
 * to the constructor at the same position, so both lists must line up index by index. Tapping the
 * avatar forwards the position to the Click callback. Tapping the count sends a like request
 * through the project's request client and updates the icon and number from the reply. A separate
 * helper posts a raw body over HttpURLConnection on a background thread and hands a Boolean
 * outcome to a main-thread Handler.
 */
package com.student.artwork.adapter;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.student.artwork.R;
import com.student.artwork.bean.CommentSceneListBean;
import com.student.artwork.bean.Review1Bean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.HttpClient;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class CommentReplySceneAdapter extends RecyclerView.Adapter<CommentReplySceneAdapter.Myholder> {
    private FragmentActivity mContext;
    private List<Map<String, Object>> mDatas;
    /**
     * Key of the JSON field read from the raw POST reply in setHttpURLConnection.
     */
    private static final String MESSAGE = "message";
    /**
     * Source of every bound row. It is null until setRecordsBeans is called, which keeps the item
     * count at zero.
     */
    List<CommentSceneListBean.RecordsBean> recordsBeans;

    static class Myholder extends RecyclerView.ViewHolder {
        CircleImageView civPersonalHeadImage;
        TextView tvName, giveNum, tvTime;
        TextView tvDynamicDetail;

        public Myholder(View itemView) {
            super(itemView);
            civPersonalHeadImage = itemView.findViewById(R.id.civ_personal_head_image);
            tvName = itemView.findViewById(R.id.tv_name);
            giveNum = itemView.findViewById(R.id.giveNum);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvDynamicDetail = itemView.findViewById(R.id.tv_dynamic_detail);
        }
    }

    public CommentReplySceneAdapter(FragmentActivity context, List<Map<String, Object>> datas,
                                    Click click) {
        mContext = context;
        mDatas = datas;
        mClick = click;
    }

    public void setRecordsBeans(List<CommentSceneListBean.RecordsBean> recordsBeans) {
        this.recordsBeans = recordsBeans;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_reply_list, null);
        Myholder myholder = new Myholder(view);
        return myholder;
    }

    @Override
    public void onBindViewHolder(final Myholder holder, final int position) {
        // Forced visible on each bind, so a recycled row always shows the like count.
        holder.giveNum.setVisibility(View.VISIBLE);
        if (recordsBeans.get(position).getUserAvatar() != null) {
            Glide.with(mContext).load(recordsBeans.get(position).getUserAvatar()).into(holder.civPersonalHeadImage);
        }
        holder.giveNum.setText(recordsBeans.get(position).getCommentLike() + "");
        // "Y" means liked by the current user and selects the filled icon. Other non-null values
        // show the plain icon, and null leaves the drawable untouched.
        if (recordsBeans.get(position).getLikeStatus() != null) {
            if (recordsBeans.get(position).getLikeStatus().equals("Y")) {
                Drawable drawableLeft = mContext.getResources().
                        getDrawable(R.mipmap.iocn_like_sel);
                //设置图片左上右下边界
                holder.giveNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                holder.giveNum.setCompoundDrawablePadding(6);
            } else {
                Drawable drawableLeft = mContext.getResources().
                        getDrawable(R.mipmap.icon_details_like);
                holder.giveNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                holder.giveNum.setCompoundDrawablePadding(6);
            }
        }
        if (recordsBeans.get(position).getCreateTime() != null) {
            holder.tvTime.setText(recordsBeans.get(position).getCreateTime());
        }
        if (recordsBeans.get(position).getUserNickName() != null) {
            holder.tvName.setText(recordsBeans.get(position).getUserNickName());
        }
        if (recordsBeans.get(position).getCommentDescribe() != null) {
            holder.tvDynamicDetail.setText(recordsBeans.get(position).getCommentDescribe());
        }
        holder.civPersonalHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClick(v, position);
            }
        });
        // The comment id is read from mDatas, not from recordsBeans, so mDatas must hold a map
        // with an "id" entry at this position or the tap throws. Objects.requireNonNull also
        // throws at tap time if the activity reference is null.
        holder.giveNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点赞评论
                HttpClient.request(Api.getApiService().like(SPUtil.getString("userId"),
                        mDatas.get(position).get("id").toString()),
                        new MyCallBack<Review1Bean>(Objects.requireNonNull(mContext)) {
                            @Override
                            public void onSuccess(Review1Bean reviewBean) {
                                // The reply's status drives the change: "Y" adds one to the number
                                // on screen, anything else subtracts one. For example, "3" becomes
                                // "2" when the like is withdrawn. parseInt throws if the text is
                                // not a plain integer.
                                if (reviewBean.getLikeStatus().equals("Y")) {
                                    Drawable drawableLeft = mContext.getResources().
                                            getDrawable(R.mipmap.iocn_like_sel);
                                    //设置图片左上右下边界
                                    holder.giveNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                                    holder.giveNum.setCompoundDrawablePadding(6);
                                    holder.giveNum.setText((Integer.parseInt(holder.giveNum.getText().toString()) + 1) + "");
                                } else {
                                    Drawable drawableLeft = mContext.getResources().
                                            getDrawable(R.mipmap.icon_details_like);
                                    //设置图片
                                    holder.giveNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                                    holder.giveNum.setCompoundDrawablePadding(6);
                                    holder.giveNum.setText((Integer.parseInt(holder.giveNum.getText().toString()) - 1) + "");
                                }
                            }
                        });
            }
        });
    }

    @Override
    public int getItemCount() {
        return recordsBeans != null ? recordsBeans.size() : 0;
    }

    public interface Click {
        void onClick(View view, int position);
    }

    private Click mClick;

    /**
     * Posts body to urls on a new thread, so it can be called from the main thread without
     * blocking it. Only a 200 reply is read. Any other code, and any exception, ends the thread
     * with no message sent. Content-Length is the byte length of body in the default charset.
     */
    void setHttpURLConnection(final String urls, final String body) {
        Handler mHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(urls);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setConnectTimeout(10000);
                    //设置请求头中的Content-Length，表示数据内容长度
                    conn.setRequestProperty("Content-Length", String.valueOf(body.getBytes().length));
                    conn.setRequestProperty("Cache-Control", "max-age=0");
                    conn.setRequestProperty("Origin", "http://192.168.1.100:8081");
                    //设置请求体：数据内容
                    conn.setDoOutput(true);
                    // Writes the same default-charset bytes whose length went into the
                    // Content-Length header, so the header and the body agree.
                    conn.getOutputStream().write(body.getBytes());
                    conn.getOutputStream().close();
                    if (conn.getResponseCode() == 200) {
                        //读取响应内容
                        InputStream inputStream = conn.getInputStream();
                        String result = readStream(inputStream);
                        JSONObject object = new JSONObject(result);//,获取里面的字段

                        // getString throws if the reply has no "message" field; that lands in the
                        // catch block and nothing is sent.
                        String reviewLiked = object.getString(MESSAGE);
                        // Success holds only when the message equals this fixed text exactly.
                        boolean success = reviewLiked.equals("点赞成功！");
                        InputStreamReader in = new InputStreamReader(conn.getInputStream());
                        in.close();
                        conn.disconnect();
                        boolean isLoginsuccess = false;
                        // The result is decided by the message field.
                        if (success) {
                            isLoginsuccess = true;
                        }
                        // Message.obtain reuses a pooled message, and obj carries the Boolean
                        // outcome to the main-looper handler.
                        Message msg = Message.obtain();
                        msg.obj = isLoginsuccess;
                        mHandler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every path, including after the earlier disconnect, so the
                    // connection is released even when reading or parsing fails.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

            }
        }).start();


    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, closes it, and decodes the
     * bytes with the platform default charset. Empty input gives an empty string.
     */
    public static String readStream(InputStream in) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = in.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        in.close();
        String content = new String(baos.toByteArray());
        return content;
    }
}
