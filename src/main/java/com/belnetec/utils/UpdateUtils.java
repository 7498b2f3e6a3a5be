/*
 * Runs an app update check and drives the dialogs around it through three initVersion overloads.
 * The overloads share the same prompt dialog but differ in how they handle the continuation
 * runnable and failures. Each one builds an UpdateManager, attaches a prompt listener that
 * inflates the version view on the UI thread plus a failure listener, and then calls check(). The
 * dialog cannot be cancelled by back or outside taps. It appears only when
 * ActivityUtils.isForeground accepts the activity and runningClassName. The runnable is posted 300
 * ms later through HandlerUtils after ignore, after most failures and, in the last two overloads,
 * after update.
 */
package com.belnetec.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.format.Formatter;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnetec.R;
import com.belnetec.engine.update.UpdateAgent;
import com.belnetec.engine.update.UpdateError;
import com.belnetec.engine.update.UpdateManager;
import com.belnetec.entity.TipInfo;
import com.belnetec.entity.UpdateInfo;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.listener.OnAppDialogClickListener;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.ToastUtils;

public class UpdateUtils
{
    /**
     * In this variant, having nothing to install shows ignoreVersionTip, the prompt stays open
     * after update is pressed, and other errors show a tip dialog before the flow continues.
     */
    public static void initVersion(boolean isManual, int notifyId, final Activity activity, final Runnable runnable, final String runningClassName,final String ignoreVersionTip)
    {
        UpdateManager.create(activity).setManual(isManual).setNotifyId(notifyId).setOnPrompt(new UpdateAgent.OnPromptListener()
        {
            @Override
            public void onPrompt(final UpdateAgent agent)
            {
                // Building and showing views happens on the UI thread, as Android requires for
                // view and dialog work.
                activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        final UpdateInfo info = agent.getInfo();
                        // formatShortFileSize turns the byte count into a short, locale-formatted
                        // size string for the message.
                        String size = Formatter.formatShortFileSize(activity, info.getSize());
                        final String message = String.format("最新版本：%1$s\n新版本大小：%2$s\n\n更新内容\n%3$s", info.getVersionName(), size, info.getUpdateContent());
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        View view = View.inflate(activity,R.layout.view_version,null);
                        builder.setView(view);
                        builder.setCancelable(false);

                        TextView tv_content = view.findViewById(R.id.tv_content);
                        tv_content.setText(message);

                        final Button btn_ignore = view.findViewById(R.id.btn_ignore);
                        final Button btn_update = view.findViewById(R.id.btn_update);


                        // A forced update hides the ignore button; with cancelling disabled, the
                        // update button is then the only control left.
                        if (info.isForce())
                        {
                            btn_ignore.setVisibility(View.GONE);
                        }
                        float scale = activity.getResources().getDisplayMetrics().density;

                        tv_content.setMovementMethod(new ScrollingMovementMethod());

                        tv_content.setVerticalScrollBarEnabled(true);

                        tv_content.setTextSize(14);
                        // The cap is 250 density-independent pixels converted to raw pixels, e.g.
                        // 750 px at density 3. Longer notes scroll inside the TextView through the
                        // movement method set above.
                        tv_content.setMaxHeight((int) (250*scale));

                        final AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        // A default ColorDrawable is transparent, so the window draws no
                        // background of its own behind the inflated layout.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

                        btn_ignore.setOnClickListener(new OnAppClickListener()
                        {
                            @Override
                            protected void onAppClick(View v)
                            {
                                dialog.dismiss();

                                // The continuation runs 300 ms after the dialog is dismissed.
                                HandlerUtils.postDelayed(runnable, 300);
                            }
                        });

                        btn_update.setOnClickListener(new OnAppClickListener()
                        {
                            @Override
                            protected void onAppClick(View v)
                            {
                              // In this overload the dialog stays open and the runnable is not
                              // posted.
                              agent.update();
                            }
                        });

                        // When the named activity is not in front, nothing is shown, so neither
                        // button can post the runnable.
                        if (ActivityUtils.isForeground(activity, runningClassName))
                        {
                            dialog.show();
                        }

                    }
                });

            }
        }).setOnFailure(new UpdateAgent.OnFailureListener()
        {
            @Override
            public void onFailure(final UpdateError error)
            {

                // Having no newer version, or having ignored it, only shows the tip toast; the
                // runnable is not posted on this path.
                if(error.code == UpdateError.UPDATE_NO_NEWER || error.code == UpdateError.UPDATE_IGNORED)
                {
                    LogUtils.i(error.code==UpdateError.UPDATE_NO_NEWER?"UpdateError.UPDATE_NO_NEWER":"UpdateError.UPDATE_IGNORED");

                    HandlerUtils.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            ToastUtils.with(activity).show(ignoreVersionTip);
                        }
                    },300);
                }
                else
                {
                    activity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Code 2004 skips the tip dialog and just posts the runnable.
                            if(2004 == error.code)
                            {
                                HandlerUtils.postDelayed(runnable, 300);
                            }
                            else
                            {
                                // Every other error is shown with its message in a single-button
                                // tip, and the runnable waits for that button.
                                TipInfo tipInfo = TipInfo.createTipInfo("重要提示", error.getMessage());
                                //设置确认按钮的文字
                                tipInfo.setSureBtnText("继续使用");
                                AlertDialog oneBtnDialog = ActivityAlertDialogManager.displayOneBtnDialog(activity, tipInfo, new OnAppDialogClickListener()
                                {
                                    @Override
                                    protected void onAppClick(DialogInterface dialog, int which)
                                    {
                                        HandlerUtils.postDelayed(runnable, 300);
                                    }
                                });
                                // Not cancellable, so the button is the only way forward. When the
                                // activity is not in front, the dialog is skipped and the runnable
                                // is never posted.
                                oneBtnDialog.setCancelable(false);
                                if (ActivityUtils.isForeground(activity, runningClassName))
                                {
                                    oneBtnDialog.show();
                                }
                            }
                        }
                    });
                }
            }
        }).check();
    }


    /**
     * In this variant, update, ignore and every failure all lead to the runnable, as long as the
     * prompt dialog is actually shown when an update is offered.
     */
    public static void initVersion(boolean isManual, int notifyId, final Activity activity, final Runnable runnable, final String runningClassName)
    {
        UpdateManager.create(activity).setManual(isManual).setNotifyId(notifyId).setOnPrompt(new UpdateAgent.OnPromptListener()
        {
            @Override
            public void onPrompt(final UpdateAgent agent)
            {
                activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        final UpdateInfo info = agent.getInfo();
                        String size = Formatter.formatShortFileSize(activity, info.getSize());
                        final String message = String.format("最新版本：%1$s\n新版本大小：%2$s\n\n更新内容\n%3$s", info.getVersionName(), size, info.getUpdateContent());
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        View view = View.inflate(activity,R.layout.view_version,null);
                        builder.setView(view);
                        builder.setCancelable(false);

                        TextView tv_content = view.findViewById(R.id.tv_content);
                        tv_content.setText(message);

                        final Button btn_ignore = view.findViewById(R.id.btn_ignore);
                        final Button btn_update = view.findViewById(R.id.btn_update);


                        if (info.isForce())
                        {
                            btn_ignore.setVisibility(View.GONE);
                        }
                        float scale = activity.getResources().getDisplayMetrics().density;

                        tv_content.setMovementMethod(new ScrollingMovementMethod());

                        tv_content.setVerticalScrollBarEnabled(true);

                        tv_content.setTextSize(14);
                        tv_content.setMaxHeight((int) (250*scale));

                        final AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

                        btn_ignore.setOnClickListener(new OnAppClickListener()
                        {
                            @Override
                            protected void onAppClick(View v)
                            {
                                dialog.dismiss();

                                HandlerUtils.postDelayed(runnable, 300);
                            }
                        });

                        btn_update.setOnClickListener(new OnAppClickListener()
                        {
                            @Override
                            protected void onAppClick(View v)
                            {
                                // The runnable is posted right after update() returns and the
                                // dialog closes.
                                agent.update();

                                dialog.dismiss();

                                HandlerUtils.postDelayed(runnable, 300);
                            }
                        });

                        if (ActivityUtils.isForeground(activity, runningClassName))
                        {
                            dialog.show();
                        }

                    }
                });

            }
        }).setOnFailure(new UpdateAgent.OnFailureListener()
        {
            @Override
            public void onFailure(final UpdateError error)
            {
                // Every failure, including having no newer version, is only logged before the flow
                // continues.
                LogUtils.i("升级信息异常："+error.code+"---"+error.toString());

                HandlerUtils.postDelayed(runnable, 300);
            }
        }).check();
    }

    /**
     * This variant has no continuation: its runnable does nothing, and failures are reported as a
     * long toast instead.
     */
    public static void initVersion(boolean isManual, int notifyId, final Activity activity, final String runningClassName)
    {
        // Posting it has no effect, so the ignore and update buttons here only dismiss the dialog
        // and, for update, start the update.
        final Runnable runnable=new Runnable()
        {
            @Override
            public void run()
            {
            }
        };


        UpdateManager.create(activity).setManual(isManual).setNotifyId(notifyId).setOnPrompt(new UpdateAgent.OnPromptListener()
        {
            @Override
            public void onPrompt(final UpdateAgent agent)
            {
                activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        final UpdateInfo info = agent.getInfo();
                        String size = Formatter.formatShortFileSize(activity, info.getSize());
                        final String message = String.format("最新版本：%1$s\n新版本大小：%2$s\n\n更新内容\n%3$s", info.getVersionName(), size, info.getUpdateContent());
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        View view = View.inflate(activity,R.layout.view_version,null);
                        builder.setView(view);
                        builder.setCancelable(false);

                        TextView tv_content = view.findViewById(R.id.tv_content);
                        tv_content.setText(message);

                        final Button btn_ignore = view.findViewById(R.id.btn_ignore);
                        final Button btn_update = view.findViewById(R.id.btn_update);


                        if (info.isForce())
                        {
                            btn_ignore.setVisibility(View.GONE);
                        }
                        float scale = activity.getResources().getDisplayMetrics().density;

                        tv_content.setMovementMethod(new ScrollingMovementMethod());

                        tv_content.setVerticalScrollBarEnabled(true);

                        tv_content.setTextSize(14);
                        tv_content.setMaxHeight((int) (250*scale));

                        final AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

                        btn_ignore.setOnClickListener(new OnAppClickListener()
                        {
                            @Override
                            protected void onAppClick(View v)
                            {
                                dialog.dismiss();

                                HandlerUtils.postDelayed(runnable, 300);
                            }
                        });

                        btn_update.setOnClickListener(new OnAppClickListener()
                        {
                            @Override
                            protected void onAppClick(View v)
                            {
                                agent.update();

                                dialog.dismiss();

                                HandlerUtils.postDelayed(runnable, 300);
                            }
                        });

                        if (ActivityUtils.isForeground(activity, runningClassName))
                        {
                            dialog.show();
                        }

                    }
                });

            }
        }).setOnFailure(new UpdateAgent.OnFailureListener()
        {
            @Override
            public void onFailure(final UpdateError error)
            {
                LogUtils.i("升级信息异常："+error.code+"---"+error.toString());

                // The toast shows the error's toString, so having no newer version is also
                // reported to the user.
                com.blankj.utilcode.util.ToastUtils.showLong(error.toString());
            }
        }).check();
    }
}
