// Stand-in for the IM SDK's recall content (com.norletia.im): what a recalled message's content becomes.
package com.norletia.im.core.message.plug;

import com.norletia.im.core.message.content.ABCMessageContent;

public class ABCRecallMessage extends ABCMessageContent {
}
