/*
 * Carries an update check outcome as a Throwable with a numeric code. Its message comes from a
 * fixed table, with a generic text for codes not in the table.
 */
package com.belnetec.engine.update;

import android.util.SparseArray;

/**
 * 检查更新的结果码：没有新版本、忽略可选更新，或检查失败（2004 网络异常，2005 返回数据异常）
 */
public class UpdateError extends Throwable {

    public static final int UPDATE_IGNORED = 1001;
    public static final int UPDATE_NO_NEWER = 1002;

    private static final SparseArray<String> MESSAGES = new SparseArray<>();

    static {
        MESSAGES.append(UPDATE_IGNORED, "已忽略该版本");
        MESSAGES.append(UPDATE_NO_NEWER, "已经是最新版本");
        MESSAGES.append(2004, "网络异常，检查更新失败");
        MESSAGES.append(2005, "检查更新失败，请稍后再试");
    }

    public final int code;

    public UpdateError(int code) {
        // For example, code 1002 gets its "already latest" message, while an unlisted code such as
        // 3000 gets the fallback text.
        super(MESSAGES.get(code, "检查更新失败"));
        this.code = code;
    }

    @Override
    public String toString() {
        // Renders the code in brackets followed by the message, for example [1002] and then the
        // text.
        return "[" + code + "]" + getMessage();
    }
}
