/* Stand-in for the Easemob IM SDK (com.hyphenate.chat): an image message's content, the local image file. */
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {
    private final File file;

    public EMImageMessageBody(File file) {
        this.file = file;
    }

    public String getLocalUrl() {
        return file.getAbsolutePath();
    }

    public String getFileName() {
        return file.getName();
    }
}
