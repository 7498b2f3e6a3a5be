/*
 * Fluent builder around one UpdateAgent. Each setter writes straight into the agent and returns
 * this, and check hands the agent to a new UpdateChecker. Set both listeners before calling check,
 * because the agent's checkFinish calls one of them.
 */
package com.belnetec.engine.update;

import android.content.Context;

/**
 * 检查更新：UpdateManager.create(activity).setManual(..).setOnPrompt(..).setOnFailure(..).check()
 */
public class UpdateManager {

    private final UpdateAgent mAgent;

    private UpdateManager(Context context) {
        mAgent = new UpdateAgent(context);
    }

    public static UpdateManager create(Context context) {
        return new UpdateManager(context);
    }

    /**
     * 手动检查时可选更新也提示；自动检查只提示强制更新
     */
    public UpdateManager setManual(boolean manual) {
        // Defaults to false, so a manager built without this call behaves as an automatic check.
        mAgent.mManual = manual;
        return this;
    }

    /**
     * 下载完成后“点击安装”通知的 id
     */
    public UpdateManager setNotifyId(int notifyId) {
        mAgent.mNotifyId = notifyId;
        return this;
    }

    public UpdateManager setOnPrompt(UpdateAgent.OnPromptListener onPrompt) {
        mAgent.mOnPrompt = onPrompt;
        return this;
    }

    public UpdateManager setOnFailure(UpdateAgent.OnFailureListener onFailure) {
        mAgent.mOnFailure = onFailure;
        return this;
    }

    public void check() {
        // Every call uses the same agent, so settings made once apply to each check.
        new UpdateChecker(mAgent).check();
    }
}
