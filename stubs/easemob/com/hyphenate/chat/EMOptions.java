/* Stand-in for the Easemob IM SDK (com.hyphenate.chat): the SDK's start-up options; the in-process chat service has
   none to set. */
package com.hyphenate.chat;

public class EMOptions {
}
