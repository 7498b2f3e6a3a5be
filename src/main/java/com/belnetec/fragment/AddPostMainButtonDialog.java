/*
 * Shows a full-screen transparent dialog in which four action buttons rise from below the screen
 * with an overshoot while a central button turns 45 degrees, and plays the same motion backwards
 * before it closes. onCreateView places the actions off screen and disables the backdrop and
 * central button. A background thread waits 200 ms and then runs play() on the UI thread, which
 * starts the animators and re-enables both views. Tapping the backdrop or central button calls
 * dismissView(), which reverses every animator and dismisses once the full duration has passed.
 * Tapping an action passes its view id to the host activity if it implements IClickAction, then
 * dismisses at once.
 */
package com.belnetec.fragment;

import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.belnetec.R;
import com.belnetec.listener.OnAppClickListener;

public class AddPostMainButtonDialog extends DialogFragment {

    @BindView(R.id.fl_root)
    View fl_root;
    @BindView(R.id.action_1)
    View action_1;
    @BindView(R.id.action_2)
    View action_2;
    @BindView(R.id.action_3)
    View action_3;
    @BindView(R.id.action_4)
    View action_4;
    @BindView(R.id.fab)
    View fab;
    /**
     * Created together in play() and reused by reversePlay() and cancelAnimator(); all five stay
     * null until play() has run.
     */
    private ObjectAnimator moveAnim1,moveAnim2,moveAnim3,moveAnim4,moveAnimFab;
    /**
     * Base length in ms: play() staggers the actions at 500, 600, 700 and 800 ms and the rotation
     * at 300 ms, and dismissView() waits this full value so the slowest reversal ends before
     * dismissal.
     */
    private long duration = 800;

    public static AddPostMainButtonDialog newInstance() {
        AddPostMainButtonDialog fragment = new AddPostMainButtonDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // fully transparent white background
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        View view = inflater.inflate(R.layout.fragment_add_post_main_button, container);

        ButterKnife.bind(this, view);
        action_1.setVisibility(View.VISIBLE);
        action_2.setVisibility(View.VISIBLE);
        action_3.setVisibility(View.VISIBLE);
        action_4.setVisibility(View.VISIBLE);

        // Each button is taken as 60 dp wide, and the width left over is split into five equal
        // gaps around and between the buttons. Example: a 1080 px screen at 3x density gives size
        // 180 and space (1080 - 720) / 5 = 72, so the X positions are 72, 324, 576 and 828.
        int size = ConvertUtils.dp2px(60);
        int space = (ScreenUtils.getScreenWidth() - size * 4) / 5;
        int y = ScreenUtils.getScreenHeight();
        // Integer division comes first: a height of 1920 gives 640 * 2 = 1280.
        final int y_offset = y / 3 * 2;
        action_1.setX(space * 1 + size * 0);
        action_2.setX(space * 2 + size * 1);
        action_3.setX(space * 3 + size * 2);
        action_4.setX(space * 4 + size * 3);
        // Starting at the screen height puts every action just below the visible area, so the
        // animation lifts them into view.
        action_1.setY(y);
        action_2.setY(y);
        action_3.setY(y);
        action_4.setY(y);
        // Both stay disabled until play() has built the animators, because their click handlers
        // call reversePlay(), which reverses those animators.
        fl_root.setEnabled(false);
        fab.setEnabled(false);
        // The 200 ms wait runs off the UI thread so onCreateView returns at once; if the fragment
        // has lost its activity when the wait ends, nothing is animated.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (getActivity()==null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        play(y_offset);
                    }
                });
            }
        }).start();
        fl_root.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                dismissView();
            }
        });
        fab.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                dismissView();
            }
        });
        return view;
    }

    /**
     * The dismissal is posted on the central button with a delay of duration ms, so it follows the
     * reverse animation. The activity check skips it if the fragment has been detached in the
     * meantime.
     */
    private void dismissView() {
        reversePlay();
        fab.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity()==null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }
        }, duration);
    }

    /**
     * Both tap targets are disabled first so a second tap during the reversal cannot start it
     * again; each animator then runs back to the value it started from.
     */
    private void reversePlay() {
        fl_root.setEnabled(false);
        fab.setEnabled(false);
        moveAnim1.reverse();
        moveAnim2.reverse();
        moveAnim3.reverse();
        moveAnim4.reverse();
        moveAnimFab.reverse();
    }


    /**
     * Each single-value ofFloat animates from the view's current Y, the screen height, to y. Each
     * duration is 100 ms longer than the one before, so the buttons arrive from left to right.
     */
    private void play(int y) {
        moveAnim1 = ObjectAnimator.ofFloat(action_1, "Y", y);
        moveAnim1.setDuration(duration - 300);
        moveAnim1.setInterpolator(new OvershootInterpolator());
        moveAnim1.start();
        moveAnim2 = ObjectAnimator.ofFloat(action_2, "Y", y);
        moveAnim2.setDuration(duration - 200);
        moveAnim2.setInterpolator(new OvershootInterpolator());
        moveAnim2.start();
        moveAnim3 = ObjectAnimator.ofFloat(action_3, "Y", y);
        moveAnim3.setDuration(duration - 100);
        moveAnim3.setInterpolator(new OvershootInterpolator());
        moveAnim3.start();
        moveAnim4 = ObjectAnimator.ofFloat(action_4, "Y", y);
        moveAnim4.setDuration(duration);
        moveAnim4.setInterpolator(new OvershootInterpolator());
        moveAnim4.start();

        moveAnimFab = ObjectAnimator.ofFloat(fab, "rotation", 0, 45).setDuration(duration - 500);
        moveAnimFab.start();
        fl_root.setEnabled(true);
        fab.setEnabled(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // requestFeature has to come before the dialog's content is set, so it comes before
        // super.onActivityCreated, which adds the fragment's view to the dialog.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        // A window that fills the screen lets the backdrop catch taps anywhere outside the
        // buttons.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelAnimator();
    }

    /**
     * Checking moveAnim1 alone is enough because play() assigns all five animators in one pass;
     * this stops any animation still running when the view goes away.
     */
    private void cancelAnimator() {
        if (moveAnim1 != null) {
            moveAnim1.cancel();
            moveAnim2.cancel();
            moveAnim3.cancel();
            moveAnim4.cancel();
            moveAnimFab.cancel();
        }
    }

    /**
     * The id is passed on and the dialog dismissed only when the host activity implements
     * IClickAction; otherwise the tap does nothing. This dismissal is immediate, with no reverse
     * animation.
     */
    @OnClick({R.id.action_1,R.id.action_2,R.id.action_3,R.id.action_4})
    public void onAction(View view){
        if(getActivity() instanceof IClickAction){
            ((IClickAction) getActivity()).clickAction(view.getId());
            dismiss();
        }
    }

    /**
     * The viewId received is one of the four action ids.
     */
    public interface IClickAction{
        void clickAction(int viewId);
    }
}
