/* Stand-in for the Easemob IM SDK (com.hyphenate.chat): the content of a message (text, image, voice or command). */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
