/*
 * Shows one gift banner that flies in from the left and then counts up combos until no more gifts
 * arrive. Without a custom ICustormAnim, the gift icon's fly-in ends in comboEndAnim. That method
 * posts a dismissal runnable for GIFT_DISMISS_TIME and starts a poll every INTERVAL ms. Whenever
 * the poll sees mGiftCount (gifts received) above mCombo (gifts shown), handleMessage advances
 * mCombo, cancels the pending dismissal and the poll, and runs the combo again, which restarts
 * both timers. When the timer finally expires, the status listener's dismiss is called so the
 * owner can remove the banner.
 */
package com.student.artwork.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.student.artwork.R;
import com.student.artwork.bean.GiftModel;
import com.student.artwork.utils.GiftAnimationUtil;
import com.student.artwork.utils.glide.GlideCircleTransform;
import com.student.artwork.utils.glide.GlideLoader;

import java.io.IOException;
import java.io.InputStream;

/**
 * 左侧礼物view
 */
public class GiftFrameLayout2 extends FrameLayout implements Handler.Callback {
    /**
     * Both handlers use this view as their callback, but this code is only ever sent on mHandler.
     */
    private static final int RESTART_GIFT_ANIMATION_CODE = 1002;
    private static final String TAG = "GiftFrameLayout";
    /**
     * Milliseconds of quiet after the latest combo step before the dismissal listener is called.
     */
    public static final int GIFT_DISMISS_TIME = 3000;
    private static final int INTERVAL = 299;
    /**
     * mHandler carries the dismissal runnable and the restart messages. comboHandler carries only
     * the polling runnable, so stopCheckGiftCount can clear the poll without cancelling the
     * dismissal timer.
     */
    private Handler mHandler = new Handler(this);
    private Handler comboHandler = new Handler(this);
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * resetGift sets this to -1, not back to 1.
     */
    private int mIndex = 1;
    private int mCombo = 0;// 当前已展示的礼物数量
    private int mJumpCombo = 0;// 跳跃数字
    private int mGiftCount; //下一个动画执行前，礼物累加的数量
    private boolean isShowing = false;// 是否正在展示礼物
    private boolean isEnd = true;// 当前礼物已经赠送完了
    private Runnable mCurrentAnimRunnable;
    private Runnable runnable;
    private View rootView;
    private GiftModel mGift;
    private LeftGiftAnimationStatusListener mGiftAnimationListener;
    private ICustormAnim anim;
    private boolean isHideMode = false;
    RelativeLayout anim_rl;
    ImageView iv_gift, anim_light, anim_header;
    TextView anim_nickname, anim_sign;

    public GiftFrameLayout2(Context context) {
        this(context, null);
    }

    public GiftFrameLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        mContext = context;
        initView();
    }

    private void initView() {
        rootView = mInflater.inflate(R.layout.item_gift2, null);
        anim_rl = rootView.findViewById(R.id.infoRl);
        iv_gift = rootView.findViewById(R.id.iv_gift);
        addView(rootView);
    }

    public ImageView getAnimGift() {
        return iv_gift;
    }

    /**
     * 初始化时隐藏view
     */
    public void firstHideLayout() {
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this, pvhAlpha);
        objectAnimator.setStartDelay(0);
        objectAnimator.setDuration(0);
        objectAnimator.start();
    }

    public void setHideMode(boolean hideMode) {
        isHideMode = hideMode;
    }

    public void hideView() {
        iv_gift.setVisibility(INVISIBLE);
    }

    /**
     * The view becomes GONE only when hide mode and isGone are both true. Otherwise it becomes
     * INVISIBLE and keeps its layout space.
     */
    public void setGiftViewEndVisibility(boolean isGone) {
        if (isHideMode && isGone) {
            setVisibility(GONE);
        } else {
            setVisibility(INVISIBLE);
        }
    }

    /**
     * For a gift already in progress, earlier hits are added in. For example, giftCount 5 with
     * hitCombo 3 gives mGiftCount 8, while initLayoutState later starts mCombo at 3. Those 5
     * remaining steps are then played by the poll.
     */
    public boolean setGift(GiftModel model) {
        if (model == null) {
            return false;
        }
        mGift = model;
        //已开始时，加上已有的连击数，显示一个累加礼物的效果
        if (model.isCurrentStart()) {
            mGiftCount = model.getGiftCount() + mGift.getHitCombo();
        } else {
            mGiftCount = model.getGiftCount();
        }
        mJumpCombo = mGift.getJumpCombo();
        return true;
    }

    public GiftModel getGift() {
        return mGift;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each restart moves mCombo by the jump size, or by 1 when the jump is 0. With jumpCombo
        // 10, mCombo goes 0, 10, 20 and can pass mGiftCount, which ends the steps because the poll
        // only fires while mGiftCount > mCombo.
        if (msg.what == RESTART_GIFT_ANIMATION_CODE) {
            if (mJumpCombo > 0) {
                mCombo = mCombo + mJumpCombo;
            } else {
                mCombo++;
            }
            removeDismissGiftCallback();
            // The poll and dismissal were cleared just above, so comboEndAnim starts fresh ones
            // and the 3000 ms countdown restarts from this step.
            comboAnimation(false);
        }
        return true;
    }

    /**
     * 礼物赠送结束，dismiss掉当前view
     */
    private void dismissGiftLayout() {
        if (mGiftAnimationListener != null) {
            mGiftAnimationListener.dismiss(this);
        }
    }

    /**
     * 移除dismiss礼物view的callback
     */
    private void removeDismissGiftCallback() {
        // Stopping the poll here keeps two polling chains from running once comboEndAnim starts a
        // new one.
        stopCheckGiftCount();
        if (mCurrentAnimRunnable != null) {
            mHandler.removeCallbacks(mCurrentAnimRunnable);
            mCurrentAnimRunnable = null;
        }
    }

    /**
     * 开始动画
     */
    public AnimatorSet startAnimation(ICustormAnim anim) {
        this.anim = anim;
        // Default path: the info row and the gift icon both fly in from one view-width off the
        // left edge.
        if (anim == null) {
            // The icon stays hidden until its own animator starts, so it is not seen at rest
            // before sliding in.
            hideView();
            //fly
            ObjectAnimator heroAnimator = GiftAnimationUtil.createFlyFromLtoR(anim_rl, -getWidth(), 0, 0,
                    new OvershootInterpolator());
            // Layout state and the gift picture are set when the info row starts to move, before
            // any part of the banner is visible.
            heroAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    initLayoutState();
                }
            });
            ObjectAnimator giftAnimator = GiftAnimationUtil.createFlyFromLtoR(iv_gift, -getWidth(), 0, 0,
                    new DecelerateInterpolator());
            giftAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    iv_gift.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The first combo begins only after the icon has arrived, which starts the
                    // dismissal timer and the polling.
                    comboAnimation(true);
                }
            });

            AnimatorSet animatorSet = GiftAnimationUtil.startAnimation(heroAnimator, giftAnimator);
            return animatorSet;
        } else {
            // With a custom animation its AnimatorSet is returned as-is, and none of the listeners
            // above are attached.
            return anim.startAnim2(this, rootView);
        }
    }

    /**
     * 自定义动画
     */
    public void comboAnimation(boolean isFisrt) {
        // Without a custom animation, a combo schedules dismissal after GIFT_DISMISS_TIME and
        // watches for more gifts meanwhile.
        if (anim == null) {
            comboEndAnim();
        } else {
            anim.comboAnim2(this, rootView, isFisrt);
        }
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public int getIndex() {
        Log.i(TAG, "index : " + mIndex);
        return mIndex;
    }

    public void setGiftAnimationListener(LeftGiftAnimationStatusListener listener) {
        mGiftAnimationListener = listener;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Resets the shown-combo count along with the flag, so the next display counts from zero
     * unless initLayoutState sets a hit combo.
     */
    public void setCurrentShowStatus(boolean isShowing) {
        this.mCombo = 0;
        this.isShowing = isShowing;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void CurrentEndStatus(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public String getCurrentSendUserId() {
        if (mGift != null) {
            return mGift.getSendUserId();
        }
        return null;
    }

    public String getCurrentGiftId() {
        if (mGift != null) {
            return mGift.getGiftId();
        }
        return null;
    }

    /**
     * Adds to the running total and writes it back into the model. The poll picks up the larger
     * total within one INTERVAL. This needs setGift to have been called, since mGift is used
     * directly.
     */
    public synchronized void setGiftCount(int count) {
        Log.d(TAG, "setGiftCount: " + count);
        mGiftCount += count;
        mGift.setGiftCount(mGiftCount);
    }

    public int getGiftCount() {
        return mGiftCount;
    }

    /**
     * Like the accessors below, this reads or writes mGift directly, so a gift must be set first.
     */
    public synchronized void setSendGiftTime(long count) {
        mGift.setSendGiftTime(count);
    }

    public long getSendGiftTime() {
        return mGift.getSendGiftTime();
    }

    public boolean isCurrentStart() {
        return mGift.isCurrentStart();
    }

    public void setCurrentStart(boolean currentStart) {
        mGift.setCurrentStart(currentStart);
    }

    public int getCombo() {
        return mCombo;
    }

    public int getJumpCombo() {
        return mJumpCombo;
    }

    /**
     * 定时检查礼物数是否多于已展示的数量，多则触发下一次combo动画
     */
    private void checkGiftCountSubscribe() {
        // The runnable reposts itself every INTERVAL ms on comboHandler until stopCheckGiftCount
        // clears that handler. While mGiftCount exceeds mCombo it sends one restart message per
        // tick.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (mGiftCount > mCombo) {
                    mHandler.sendEmptyMessage(RESTART_GIFT_ANIMATION_CODE);
                }
                comboHandler.postDelayed(runnable, INTERVAL);
            }
        };
        comboHandler.postDelayed(runnable, INTERVAL);
    }

    public void stopCheckGiftCount() {
        // 清除礼物监听的消息
        comboHandler.removeCallbacksAndMessages(null);
    }

    public void clearHandler() {
        //如果有其他礼物心跳和dismiss消息，也一并clear掉
        if (mHandler != null) {
            // After this the handler fields are null, so comboEndAnim skips scheduling and no new
            // dismissal or poll can start on this view.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mGiftAnimationListener = null;
        // 清除礼物监听的消息
        if (comboHandler != null) {
            comboHandler.removeCallbacksAndMessages(null);
            comboHandler = null;
        }

        resetGift();
    }

    /**
     * Clears gift data and flags only. Handlers and the listener are untouched, so the view can be
     * reused for the next gift.
     */
    public void resetGift() {
        runnable = null;
        mCurrentAnimRunnable = null;
        mGift = null;
        mIndex = -1;
        mGiftCount = 0;
        mCombo = 0;
        mJumpCombo = 0;
        isShowing = false;
        isEnd = true;
        isHideMode = false;
    }

    public void initLayoutState() {
        setVisibility(VISIBLE);
        isShowing = true;
        isEnd = false;
        // A gift that was already in progress resumes counting from its earlier hit count instead
        // of zero.
        if (mGift.isCurrentStart()) {
            mCombo = mGift.getHitCombo();
        }
        // A non-empty picture URL is loaded with a circular crop. Otherwise the gift id is used as
        // an asset file name, and if opening it fails the bitmap stays null and an empty drawable
        // is set. getGiftPic must not be null here.
        if (!mGift.getGiftPic().equals("")) {
            GlideLoader.init().load(mGift.getGiftPic()).applyDefault().bitmapTransform(new GlideCircleTransform(mContext)).into(iv_gift);
        } else {
            Bitmap bitmap = null;
            try (InputStream is = getContext().getAssets().open(mGift.getGiftId())) {
                bitmap = BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                e.printStackTrace();
            }
            iv_gift.setImageDrawable(new BitmapDrawable(bitmap));
        }
    }

    /**
     * 延时后dismiss礼物view
     */
    public void comboEndAnim() {
        // Without handlers, after clearHandler, nothing is scheduled, so neither dismissal nor
        // further combos happen.
        if (mHandler != null) {
            mCurrentAnimRunnable = new GiftNumAnimaRunnable();
            mHandler.postDelayed(mCurrentAnimRunnable, GIFT_DISMISS_TIME);
            checkGiftCountSubscribe();
        }
    }

    /**
     * 结束动画
     */
    public AnimatorSet endAnmation(ICustormAnim anim) {
        // Default path fades this whole view using two fade animators played through
        // GiftAnimationUtil. A custom animation supplies its own end set instead.
        if (anim == null) {
            ObjectAnimator heroAnimator = GiftAnimationUtil.createFadeAnimator(this, 0f, -50f, 0, 0);
            heroAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                }
            });
            ObjectAnimator giftAnimator = GiftAnimationUtil.createFadeAnimator(this, 50f, 0f, 0, 0);
            AnimatorSet animatorSet = GiftAnimationUtil.startAnimation(heroAnimator, giftAnimator);
            return animatorSet;
        } else {
            return anim.endAnim2(this, rootView);
        }
    }

    public interface LeftGiftAnimationStatusListener {
        void dismiss(GiftFrameLayout2 view);
    }

    /**
     * Runs on mHandler after GIFT_DISMISS_TIME and only reports to the listener. Hiding or
     * removing the view is left to the listener.
     */
    private class GiftNumAnimaRunnable implements Runnable {
        @Override
        public void run() {
            dismissGiftLayout();
        }
    }
}
