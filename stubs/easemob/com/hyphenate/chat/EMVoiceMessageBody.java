/* Stand-in for the Easemob IM SDK (com.hyphenate.chat): a voice message's content, the local recording and its length. */
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMMessageBody {
    private final File file;
    private final int length;

    public EMVoiceMessageBody(File file, int length) {
        this.file = file;
        this.length = length;
    }

    public String getLocalUrl() {
        return file.getAbsolutePath();
    }

    /** 时长（秒） */
    public int getLength() {
        return length;
    }
}
