/*
 * Shows one conversation and sends into it through ChatDetailPresenter, whose results all come
 * back through onSuccess tagged by a type code in objs[0]. onCreate registers the message
 * providers and wires the list adapter to ChatUserHelper and MessageClickHelp. It then loads the
 * newest page with getMessages(-1, 1). Pulling at the top asks for the next older page, keyed by
 * the id of the oldest row shown, and mPage and mHasMore carry the paging state between those
 * results and the pull handler. New messages arrive through onReceived, because the activity is
 * registered as an ABCMessageListener from onCreate until onDestroy. Picker screens started for a
 * result return through onActivityResult, which turns their extras into message contents for
 * sendMessage.
 */
package com.norletia.imkit.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.abc.agency.baseapi.mo.MicroMo;
import com.abc.agency.baseapi.mo.NotesMo;
import com.abc.agency.baseapi.mo.SectionMo;
import com.abc.agency.baseapi.mo.im.GroupMemberMo;
import com.abc.agency.baseapi.resp.im.GroupInfoResp;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.abc.agency.baseui.ui.activity.GroupContactSelectActivity;
import com.abc.agency.baseui.ui.view.CircleImageView;
import com.abc.agency.baseui.utils.ImageLoaderUtil;
import com.google.gson.Gson;
import com.norletia.im.core.im.ABCIMClient;
import com.norletia.im.core.listener.ABCMessageListener;
import com.norletia.im.core.message.content.ABCMessageContent;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.plug.ABCImageMessage;
import com.norletia.im.core.message.plug.ABCTextMessage;
import com.norletia.im.core.message.system.ABCMessage;
import com.norletia.im.core.message.system.ConversationType;
import com.norletia.im.mo.ABCIUser;
import com.norletia.imkit.ABCUiKit;
import com.norletia.imkit.commons.ABCImageLoader;
import com.norletia.imkit.helper.ChatUserHelper;
import com.norletia.imkit.helper.IChatUserViewHelper;
import com.norletia.imkit.helper.MessageClickHelp;
import com.norletia.imkit.messages.ABCMsgListAdapter;
import com.norletia.imkit.model.ABCUIMessage;
import com.norletia.imkit.plug.message.ABCBigWeiKeMessage;
import com.norletia.imkit.plug.message.ABCCourseWareMessage;
import com.norletia.imkit.plug.message.ABCMicroTalkMessage;
import com.norletia.imkit.plug.message.ABCSmallWeiKeMessage;
import com.norletia.imkit.plug.message.ABCWeiKeSectionMessage;
import com.norletia.imkit.plug.provider.ABCBigWeiKeProvider;
import com.norletia.imkit.plug.provider.ABCCourseWareProvider;
import com.norletia.imkit.plug.provider.ABCEventProvider;
import com.norletia.imkit.plug.provider.ABCGroupNotifyProvider;
import com.norletia.imkit.plug.provider.ABCImageProvider;
import com.norletia.imkit.plug.provider.ABCMicroTalkProvider;
import com.norletia.imkit.plug.provider.ABCReCallProvider;
import com.norletia.imkit.plug.provider.ABCShareItemProvider;
import com.norletia.imkit.plug.provider.ABCSmallWeiKeProvider;
import com.norletia.imkit.plug.provider.ABCTextProvider;
import com.norletia.imkit.plug.provider.ABCUnDefineProvider;
import com.norletia.imkit.plug.provider.ABCVideoProvider;
import com.norletia.imkit.plug.provider.ABCWeiKeSectionProvider;
import com.norletia.imkit.plug.provider.ChatInputMenRegisterHelp;
import com.norletia.imkit.presenter.ChatDetailPresenter;
import com.norletia.imkit.ui.widget.ChatHistoryPop;
import com.norletia.imkit.ui.widget.ChatLoadMoreHead;
import com.norletia.imkit.util.IMUtil;
import com.norletia.imkit.views.InputMenuView;
import com.norletia.open.api.model.YunPanFileMo;
import com.pulltorefresh.tyk.library.ptrlib.PtrFrameLayout;
import com.pulltorefresh.tyk.library.ptrlib.PtrUIHandler;
import com.pulltorefresh.tyk.library.ptrlib.indicator.PtrIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One conversation: its messages drawn by the registered providers, older ones loaded by pulling
 * at the top, text input, the "+" menu and the history popup.
 */
public class ChatActivity extends ActionBarActivity<ChatDetailPresenter> implements IChatUserViewHelper,
        MessageClickHelp.OnItemCollect, ABCMessageListener {
    /**
     * Intent extra key under which startChatActivity stores the parcelable conversation and
     * onCreate reads it back.
     */
    public static final String CONVERSATION = "ABCConversation";
    /** Extras the select screens hand back: the chosen item as JSON, and its kind. */
    public static final String SELECT_JSON = "select_json";
    /**
     * When the picker omits this extra, onActivityResult reads it as KIND_MICRO.
     */
    public static final String SELECT_KIND = "select_kind";
    public static final int KIND_MICRO = 0;
    public static final int KIND_SECTION = 1;
    /**
     * Request codes that onActivityResult tells apart; a white-board result only reloads the first
     * page and carries no data.
     */
    private static final int REQ_MICRO = 2;
    private static final int REQ_COURSE_WARE = 3;
    private static final int REQ_WHITE_BOARD = 4;
    private static final int REQ_NOTE = 6;
    private static final int REQ_MEMBER = 7;
    private static final int REQ_IMAGE = 8;
    private static final int REQ_CAMERA = 9;

    private ABCConversation mConversation;
    private ChatUserHelper mUserHelper;
    private MessageClickHelp mClickHelp;
    private ABCMsgListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private PtrFrameLayout mPtrLayout;
    private EditText mEtInput;
    private InputMenuView mInputMenu;
    private ChatHistoryPop mHistoryPop;
    /**
     * Starts empty so showHistory can pass it before group info arrives; the GROUP_INFO result
     * fills it with the teacher id followed by the assistant ids.
     */
    private String[] mTeacherIds = new String[0];
    /**
     * mHasMore starts true so the first pull is allowed; mPage is the page number of the last
     * result, taken from objs[2].
     */
    private boolean mHasMore = true;
    private int mPage = 1;
    /**
     * The file the camera app writes into, kept from the menu tap until the REQ_CAMERA result
     * sends it.
     */
    private File mCameraFile;
    private final Gson mGson = new Gson();

    /**
     * Shared by the message adapter and the history popup; a null user passes a null URL, so the
     * default avatar drawable is shown, and loadImage hands only the view and URL on.
     */
    private final ABCImageLoader mImageLoader = new ABCImageLoader() {
        @Override
        public void loadAvatarImage(CircleImageView avatarImageView, ABCIUser user) {
            ImageLoaderUtil.loadImage(avatarImageView, user == null ? null : user.getAvatarUrl(), R.drawable.ic_student_default_avatar);
        }

        @Override
        public void loadImage(ImageView imageView, String image, float radius) {
            ImageLoaderUtil.loadImage(imageView, image);
        }
    };

    /**
     * Starting an activity from a non-Activity context, such as the application context, needs
     * FLAG_ACTIVITY_NEW_TASK, so it is added only in that case.
     */
    public static void startChatActivity(Context context, ABCConversation conversation) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(CONVERSATION, conversation);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_chat);
        // Everything below reads mConversation, so the caller must put it under CONVERSATION.
        mConversation = getIntent().getParcelableExtra(CONVERSATION);
        showBackIcon();
        setTitle(mConversation.getConversationTitle());
        setRightText(getString(R.string.chat_history), v -> showHistory(), R.color.b1);
        registerProviders();
        // The presenter gets the conversation here, before the getGroupInfo and getMessages calls
        // at the end of onCreate.
        mPresenter.setConversation(mConversation);
        mUserHelper = new ChatUserHelper(this, mConversation, this);
        mClickHelp = new MessageClickHelp(this, mConversation);
        mClickHelp.setOnItemCollect(this);

        mRecyclerView = getView(R.id.rv_messages);
        mAdapter = new ABCMsgListAdapter(mImageLoader, mUserHelper.getOnUserDataLoadListener(), mClickHelp,
                mUserHelper.getOnUserEventListener());
        // Tapping a row's status view (for example, a failed send) goes to resend.
        mAdapter.setOnMsgStatusViewClickListener(this::resend);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        initLoadMore();
        initInput();

        // Removed again in onDestroy; clearing unread marks the conversation read as soon as it
        // opens.
        ABCIMClient.getInstance().addMessageListener(this);
        ABCIMClient.getInstance().clearUnread(mConversation.getConversationType(), mConversation.getConversationId());
        if (mConversation.getConversationType() == ConversationType.GROUP) {
            // The conversation id must be numeric text here, or Long.parseLong throws
            // NumberFormatException; the reply fills the helper's group info and mTeacherIds.
            mPresenter.getGroupInfo(Long.parseLong(mConversation.getConversationId()), false);
        }
        // Anchor -1 with page 1 asks for the newest page; onSuccess replaces the whole list for
        // page 1.
        mPresenter.getMessages(-1, 1);
    }

    /**
     * Static and run on every onCreate; all thirteen provider classes go to ABCUiKit, which draws
     * rows by message kind.
     */
    private static void registerProviders() {
        ABCUiKit.registerProvider(ABCTextProvider.class);
        ABCUiKit.registerProvider(ABCImageProvider.class);
        ABCUiKit.registerProvider(ABCVideoProvider.class);
        ABCUiKit.registerProvider(ABCCourseWareProvider.class);
        ABCUiKit.registerProvider(ABCBigWeiKeProvider.class);
        ABCUiKit.registerProvider(ABCMicroTalkProvider.class);
        ABCUiKit.registerProvider(ABCSmallWeiKeProvider.class);
        ABCUiKit.registerProvider(ABCWeiKeSectionProvider.class);
        ABCUiKit.registerProvider(ABCShareItemProvider.class);
        ABCUiKit.registerProvider(ABCEventProvider.class);
        ABCUiKit.registerProvider(ABCGroupNotifyProvider.class);
        ABCUiKit.registerProvider(ABCReCallProvider.class);
        ABCUiKit.registerProvider(ABCUnDefineProvider.class);
    }

    /** Pulling past the top loads the page before the oldest message shown. */
    private void initLoadMore() {
        mPtrLayout = getView(R.id.ptr_layout);
        // The header view only shows the pull state; the second handler does the loading.
        mPtrLayout.addPtrUIHandler((ChatLoadMoreHead) getView(R.id.load_more_head));
        mPtrLayout.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
                // With no more pages or an empty list, the header is released at once and no
                // request is made.
                if (!mHasMore || mAdapter.getItemCount() == 0) {
                    frame.refreshComplete();
                    return;
                }
                // Row 0 is the oldest, because pages are kept oldest-first; after the first page
                // (mPage 1), a pull asks for page 2 before this message's id.
                ABCUIMessage oldest = (ABCUIMessage) mAdapter.getData().get(0);
                mPresenter.getMessages(oldest.getMessage().getMessageId(), mPage + 1);
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A scroll upward (dy < 0) that can go no higher starts the same refresh path as a
                // pull, so reaching the top is enough to load more.
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                    mPtrLayout.autoRefresh();
                }
            }
        });
    }

    private void initInput() {
        mEtInput = getView(R.id.et_input);
        mInputMenu = getView(R.id.input_menu);
        getView(R.id.btn_send).setOnClickListener(v -> sendText());
        // The "+" button toggles the menu between shown and gone.
        getView(R.id.iv_add).setOnClickListener(v ->
                mInputMenu.setVisibility(mInputMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        ChatInputMenRegisterHelp menuHelp = new ChatInputMenRegisterHelp(this, mConversation, IMUtil.getInstance().getUserInfo());
        menuHelp.setOnItemClickListener(position -> {
            mInputMenu.setVisibility(View.GONE);
            if (position == 0) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_IMAGE);
            } else if (position == 1) {
                mCameraFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mCameraFile);
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQ_CAMERA);
            }
            return position <= 1;
        });
        menuHelp.registerPrivateChatInputMenu(mInputMenu);
        // Only group conversations react to '@'.
        if (mConversation.getConversationType() == ConversationType.GROUP) {
            mEtInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count 1 with '@' at start means a single '@' was just typed, not pasted
                    // inside longer text; the picker's result replaces that '@' with the member's
                    // name.
                    if (count == 1 && s.charAt(start) == '@') {
                        GroupContactSelectActivity.startGroupContactSelectActivity(ChatActivity.this, REQ_MEMBER, mConversation);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /** An empty message is not sent. */
    private void sendText() {
        // Whitespace-only input is dropped, but other text is sent as typed, untrimmed.
        String text = mEtInput.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        mPresenter.sendMessage(new ABCTextMessage(text));
        mEtInput.setText("");
        // The member ids collected from '@' picks are cleared, so the next message starts with
        // none.
        mUserHelper.getGroupMemberIds().clear();
    }

    /**
     * The row and the stored message are removed first, then the same content is sent as a new
     * message; its SEND or LOCAL_MESSAGE result appends it again at the bottom.
     */
    private void resend(ABCUIMessage message) {
        int index = mAdapter.indexOf(message.getMessage().getMessageId());
        if (index >= 0) {
            mAdapter.remove(index);
        }
        ABCIMClient.getInstance().deleteMessage(message.getMessage());
        mPresenter.sendMessage(message.getMessage().getMessageContent());
    }

    private void showHistory() {
        // Built once and reused; the teacher ids are set on every show because the group info may
        // arrive after the popup was built.
        if (mHistoryPop == null) {
            mHistoryPop = new ChatHistoryPop(this, mUserHelper.getUserData(), mConversation, mImageLoader,
                    mUserHelper.getOnUserDataLoadListener(), mClickHelp, mUserHelper.getOnUserEventListener());
        }
        mHistoryPop.setUsers(mTeacherIds);
        mHistoryPop.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Each sender is cached in the user helper before its message is wrapped for the adapter.
     */
    private List<ABCUIMessage> toUi(List<ABCMessage> messages) {
        List<ABCUIMessage> list = new ArrayList<>();
        for (ABCMessage msg : messages) {
            mUserHelper.saveUserCache(msg);
            list.add(new ABCUIMessage(msg));
        }
        return list;
    }

    /**
     * Adds at the bottom and scrolls to it.
     */
    private void append(ABCMessage message) {
        mUserHelper.saveUserCache(message);
        mAdapter.insert(new ABCUIMessage(message), mAdapter.getItemCount());
        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    @Override
    public void onSuccess(Object... objs) {
        super.onSuccess(objs);
        // objs[0] is the result type; for MESSAGES, objs[1] is the message list and objs[2] the
        // page number.
        int type = (int) objs[0];
        if (type == ChatDetailPresenter.MESSAGES) {
            List<ABCUIMessage> page = toUi((List<ABCMessage>) objs[1]);
            // Reversed so the page reads oldest to newest, matching the list, where row 0 is the
            // oldest.
            Collections.reverse(page);
            mPage = (int) objs[2];
            // A page shorter than PAGE_SIZE ends paging; a full page keeps pulling enabled.
            mHasMore = page.size() >= ChatDetailPresenter.PAGE_SIZE;
            // Page 1 replaces the list and jumps to the newest row; later pages are inserted at 0
            // from last to first, so [a, b, c] becomes c, then b, then a on top, keeping the order
            // a, b, c above the old rows.
            if (mPage == 1) {
                mAdapter.update(page);
                mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            } else {
                for (int i = page.size() - 1; i >= 0; i--) {
                    mAdapter.insert(page.get(i), 0);
                }
            }
            // Also reached for the first page, where it harmlessly ends any pull in progress.
            mPtrLayout.refreshComplete();
        } else if (type == ChatDetailPresenter.SEND) {
            ABCMessage message = (ABCMessage) objs[1];
            // If the message is already listed (for example, appended by an earlier LOCAL_MESSAGE
            // result), its row is redrawn in place; otherwise it is appended.
            int index = mAdapter.indexOf(message.getMessageId());
            if (index < 0) {
                append(message);
            } else {
                mAdapter.notifyItemChanged(index);
            }
        } else if (type == ChatDetailPresenter.LOCAL_MESSAGE) {
            append((ABCMessage) objs[1]);
        } else if (type == ChatDetailPresenter.GROUP_INFO) {
            GroupInfoResp.DataBean group = (GroupInfoResp.DataBean) objs[1];
            mUserHelper.setGroupInfo(group);
            List<String> ids = new ArrayList<>();
            if (!TextUtils.isEmpty(group.teacherId)) ids.add(group.teacherId);
            // assistantIdStr is comma-separated: teacherId "7" with "8,9" gives ["7", "8", "9"].
            if (!TextUtils.isEmpty(group.assistantIdStr)) Collections.addAll(ids, group.assistantIdStr.split(","));
            mTeacherIds = ids.toArray(new String[0]);
        }
    }

    @Override
    public void onError(Object... objs) {
        super.onError(objs);
        // Ends the pull on any failure, so the header does not stay in its loading state.
        mPtrLayout.refreshComplete();
    }

    @Override
    public void onReceived(ABCMessage message) {
        // Only messages whose type and id both match this conversation are shown; unread is
        // cleared again, since the user is viewing, and an open history popup gets the message
        // too.
        if (message.getConversationType() == mConversation.getConversationType()
                && TextUtils.equals(message.getConversationId(), mConversation.getConversationId())) {
            ABCIMClient.getInstance().clearUnread(mConversation.getConversationType(), mConversation.getConversationId());
            append(message);
            if (mHistoryPop != null) {
                mHistoryPop.onReceived(message);
            }
        }
    }

    @Override
    public void onRecalled(ABCMessage message) {
        // A recalled message's row is redrawn in place; a message not in the list is ignored.
        int index = mAdapter.indexOf(message.getMessageId());
        if (index >= 0) {
            mAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void insetRemindText(String remindText) {
        // Appends "@name " at the end of the text, not at the cursor.
        mEtInput.getText().append("@" + remindText + " ");
    }

    @Override
    public void collectWeike(ABCMessageContent messageContent) {
        mPresenter.collectWeike(messageContent);
    }

    @Override
    public void collectCourse(ABCCourseWareMessage abcCourseWareMessage) {
        mPresenter.collectCourse(abcCourseWareMessage);
    }

    @Override
    public void collectBoard(ABCMessage abcMessage) {
        mPresenter.collectBoard(abcMessage);
    }

    @Override
    public void delMessage(ABCUIMessage abcuiMessage) {
        // The row is removed only if shown, but the message is deleted from the client in either
        // case.
        int index = mAdapter.indexOf(abcuiMessage.getMessage().getMessageId());
        if (index >= 0) {
            mAdapter.remove(index);
        }
        ABCIMClient.getInstance().deleteMessage(abcuiMessage.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result is ignored; a cancelled camera shot leaves mCameraFile
        // unsent.
        if (resultCode != RESULT_OK) {
            return;
        }
        // White board and camera are checked before the null-data test because neither needs a
        // data intent; the camera photo is already in mCameraFile.
        if (requestCode == REQ_WHITE_BOARD) {
            mPresenter.getMessages(-1, 1);
        } else if (requestCode == REQ_CAMERA) {
            mPresenter.sendMessage(new ABCImageMessage(Uri.fromFile(mCameraFile).toString()));
        } else if (data == null) {
            return;
        } else if (requestCode == REQ_IMAGE && data.getData() != null) {
            mPresenter.sendMessage(new ABCImageMessage(data.getData().toString()));
        } else if (requestCode == REQ_MEMBER) {
            GroupMemberMo member = data.getParcelableExtra(GroupContactSelectActivity.GROUP_MEMBER_MO);
            Editable text = mEtInput.getText();
            // Drops the '@' that opened the picker, then records the member id and appends the
            // nickname, so "hi @" becomes "hi @Ann ".
            if (text.length() > 0 && text.charAt(text.length() - 1) == '@') {
                text.delete(text.length() - 1, text.length());
            }
            mUserHelper.getGroupMemberIds().add(member.id);
            insetRemindText(member.nickName);
        } else if (requestCode == REQ_COURSE_WARE) {
            // The picker returns the chosen cloud file as JSON, and its url, name and size go into
            // a course-ware message.
            YunPanFileMo file = mGson.fromJson(data.getStringExtra(SELECT_JSON), YunPanFileMo.class);
            ABCCourseWareMessage msg = new ABCCourseWareMessage();
            msg.url = file.url;
            msg.fileName = file.fileName;
            msg.fileSize = file.size;
            mPresenter.sendMessage(msg);
        } else if (requestCode == REQ_MICRO && data.getIntExtra(SELECT_KIND, KIND_MICRO) == KIND_SECTION) {
            SectionMo section = mGson.fromJson(data.getStringExtra(SELECT_JSON), SectionMo.class);
            ABCWeiKeSectionMessage msg = new ABCWeiKeSectionMessage();
            msg.title = section.title;
            msg.shareUrl = section.shareUrl;
            mPresenter.sendMessage(msg);
        } else if (requestCode == REQ_MICRO) {
            mPresenter.sendMessage(microMessage(mGson.fromJson(data.getStringExtra(SELECT_JSON), MicroMo.class)));
        } else if (requestCode == REQ_NOTE) {
            // Notes are sent as the same section message type, with the label list as tags (null
            // labels give null tags).
            NotesMo note = mGson.fromJson(data.getStringExtra(SELECT_JSON), NotesMo.class);
            ABCWeiKeSectionMessage msg = new ABCWeiKeSectionMessage();
            msg.title = note.title;
            msg.tags = note.labelList == null ? null : note.labelList.toArray(new String[0]);
            msg.shareUrl = note.shareUrl;
            mPresenter.sendMessage(msg);
        }
    }

    /** microType 1: big micro-lesson, 2: small one (of sections), 3: micro-talk. */
    static ABCMessageContent microMessage(MicroMo mo) {
        // Tags come from each label's content, or an empty array when there are none; microType 2
        // and 3 pick their types, and any other value, 1 included, gives the big micro-lesson; the
        // micro-talk carries neither id nor tags.
        String[] tags = new String[mo.labelBOList == null ? 0 : mo.labelBOList.size()];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = mo.labelBOList.get(i).content;
        }
        if (mo.microType == 2) {
            ABCSmallWeiKeMessage msg = new ABCSmallWeiKeMessage();
            msg.id = mo.id;
            msg.title = mo.title;
            msg.sectionNum = mo.sectionNum;
            msg.tags = tags;
            msg.shareUrl = mo.shareUrl;
            return msg;
        }
        if (mo.microType == 3) {
            ABCMicroTalkMessage msg = new ABCMicroTalkMessage();
            msg.title = mo.title;
            msg.duration = String.valueOf(mo.duration);
            msg.shareUrl = mo.shareUrl;
            return msg;
        }
        ABCBigWeiKeMessage msg = new ABCBigWeiKeMessage();
        msg.id = mo.id;
        msg.title = mo.title;
        msg.duration = String.valueOf(mo.duration);
        msg.tags = tags;
        msg.shareUrl = mo.shareUrl;
        return msg;
    }

    @Override
    protected ChatDetailPresenter getPresenter() {
        // Supplies the presenter instance that the base activity exposes as mPresenter.
        return new ChatDetailPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no message reaches a destroyed activity; the popup
        // is released, then dismissed.
        ABCIMClient.getInstance().removeMessageListener(this);
        if (mHistoryPop != null) {
            mHistoryPop.release();
            mHistoryPop.dismiss();
        }
        super.onDestroy();
    }
}
