/*
 * Host callbacks for opening an item and for sharing it to a social platform or to chat.
 */
package com.abc.agency.baseui.presenter.weitalk;

import com.abc.agency.baseapi.mo.MicroMo;
import com.umeng.socialize.bean.SHARE_MEDIA;

public interface OnWeiTalkListener {
    void onItemClickListener(MicroMo mo);
    void onShare(SHARE_MEDIA media, MicroMo mo);
    void onShareChat( MicroMo mo);
}
