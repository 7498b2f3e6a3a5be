/*
 * Input bar, inflated from a layout, that switches between a text field and a hold-to-talk button
 * and shows or hides a panel of extend-menu items added at runtime. Sent text and finished voice
 * recordings both go to the one ChatInputMenuListener. From ACTION_DOWN to ACTION_UP or
 * ACTION_CANCEL, the fields keep the MediaRecorder, its output file and the start time. A
 * recording is passed on only if the press ended with UP, the recorder stopped normally and at
 * least one whole second passed; otherwise its file is deleted.
 */
package com.pelritix.mac.kefu_easeui.widget;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.belnetec.R;

import java.io.File;
import java.io.IOException;

/**
 * 聊天输入栏：输入文字发送、按住说话录语音、"+" 展开扩展菜单（图片等）
 */
public class EaseChatInputMenu extends LinearLayout {

    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        void onVoiceRecorded(String filePath, int seconds);
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    private final EditText editText;
    private final TextView voiceButton;
    private final TextView pressToSpeakButton;
    private final ViewGroup extendMenu;
    /**
     * Until this is set, text and voice input are not delivered. Typed text then stays in the
     * field because it is cleared only when a listener exists.
     */
    private ChatInputMenuListener listener;

    /**
     * Non-null only while recording. stopRecording uses null to ignore a release with no recording
     * behind it, for example after a permission refusal.
     */
    private MediaRecorder recorder;
    private File voiceFile;
    private long recordStartTime;

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ease_chat_input_menu, this);
        editText = findViewById(R.id.ease_et_message);
        voiceButton = findViewById(R.id.ease_btn_voice);
        pressToSpeakButton = findViewById(R.id.ease_btn_press_to_speak);
        extendMenu = findViewById(R.id.ease_extend_menu);

        findViewById(R.id.ease_btn_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // Whitespace-only input is ignored. The untrimmed text is what gets sent.
                if (!TextUtils.isEmpty(content.trim()) && listener != null) {
                    editText.setText("");
                    listener.onSendMessage(content);
                }
            }
        });
        findViewById(R.id.ease_btn_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        voiceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A hidden press-to-speak button means the bar is in text mode, so the click
                // switches to voice mode; otherwise it switches back.
                boolean toVoice = pressToSpeakButton.getVisibility() != VISIBLE;
                hideKeyboard();
                extendMenu.setVisibility(GONE);
                pressToSpeakButton.setVisibility(toVoice ? VISIBLE : GONE);
                editText.setVisibility(toVoice ? GONE : VISIBLE);
                voiceButton.setText(toVoice ? R.string.ease_keyboard : R.string.ease_voice);
            }
        });
        pressToSpeakButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Consuming ACTION_DOWN keeps the later UP or CANCEL events coming to this
                    // listener.
                    case MotionEvent.ACTION_DOWN:
                        pressToSpeakButton.setText(R.string.ease_release_to_send);
                        startRecording();
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        pressToSpeakButton.setText(R.string.ease_press_to_speak);
                        // Only a real release sends. A cancel, such as when a parent view takes
                        // over the touch, stops recording and discards it.
                        stopRecording(event.getAction() == MotionEvent.ACTION_UP);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
        // View.NO_ID leaves the item without an id.
        registerExtendMenuItem(nameRes, drawableRes, itemId, View.NO_ID, listener);
    }

    /**
     * @param resId 菜单项 View 的 id
     */
    public void registerExtendMenuItem(int nameRes, int drawableRes, final int itemId, int resId, final EaseChatExtendMenuItemClickListener listener) {
        TextView item = new TextView(getContext());
        item.setId(resId);
        item.setText(nameRes);
        item.setGravity(Gravity.CENTER);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        int padding = getResources().getDimensionPixelSize(R.dimen.ease_padding);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is closed before the item's listener runs.
                extendMenu.setVisibility(GONE);
                listener.onClick(itemId, v);
            }
        });
        // Items appear in the order they were registered.
        extendMenu.addView(item);
    }

    /**
     * 在光标处插入文字（如 @某人）
     */
    public void insertText(String text) {
        // getSelectionStart returns -1 when there is no cursor, so the text is inserted at
        // position 0 instead.
        editText.getText().insert(Math.max(editText.getSelectionStart(), 0), text);
    }

    /**
     * 扩展菜单展开时收起它并返回 false；否则返回 true，由页面处理返回键
     */
    public boolean onBackPressed() {
        if (extendMenu.getVisibility() == VISIBLE) {
            extendMenu.setVisibility(GONE);
            return false;
        }
        return true;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private void startRecording() {
        // Without the permission, recorder stays null, so the matching stopRecording returns at
        // once.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getContext(), R.string.ease_no_record_permission, Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = new File(getContext().getFilesDir(), "voice");
        // The result of mkdirs is ignored. If the folder cannot be made, the recorder fails at
        // prepare and the catch below handles it.
        dir.mkdirs();
        // The file name is the current time in milliseconds with an .amr extension, matching the
        // AMR_NB format set below.
        voiceFile = new File(dir, System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // The start time is taken only once recording has actually begun, so the duration
            // excludes setup time.
            recordStartTime = SystemClock.elapsedRealtime();
        } catch (IOException | RuntimeException e) {
            // After a failed start the recorder is released and nulled, so the release event is
            // ignored.
            recorder.release();
            recorder = null;
        }
    }

    private void stopRecording(boolean send) {
        if (recorder == null) {
            return;
        }
        // Integer division truncates: 1.9 s gives 1 and passes, while 0.8 s gives 0 and is
        // rejected below.
        int seconds = (int) ((SystemClock.elapsedRealtime() - recordStartTime) / 1000);
        try {
            // stop throws when no audio was captured, for example on a very short press.
            recorder.stop();
        } catch (RuntimeException e) {// 录音太短时没有数据
            send = false;
        }
        recorder.release();
        recorder = null;
        // The too-short toast appears only for a release that would otherwise send. A cancel is
        // discarded silently.
        if (send && seconds < 1) {
            Toast.makeText(getContext(), R.string.ease_recording_too_short, Toast.LENGTH_SHORT).show();
            send = false;
        }
        if (send && listener != null) {
            listener.onVoiceRecorded(voiceFile.getAbsolutePath(), seconds);
        } else {
            // Every recording that is not handed to the listener has its file deleted.
            voiceFile.delete();
        }
    }
}
