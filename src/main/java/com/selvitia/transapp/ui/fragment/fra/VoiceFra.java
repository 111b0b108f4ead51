/*
 * Press-and-hold voice translation. Holding the left or right bottom button records microphone
 * audio and streams it over a WebSocket for recognition. The recognized text is then translated
 * into the other side's language and appended to a history list kept in shared preferences. Audio
 * chunks pass through send, which queues them until the socket is connected and then flushes them
 * in order. Closing or failure of the socket runs finishRecognize on the main handler, which
 * clears wsManager so that a new recording can start.
 */
package com.selvitia.transapp.ui.fragment.fra;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvitia.transapp.AppConsts;
import com.selvitia.transapp.GlobalBeans;
import com.selvitia.transapp.R;
import com.selvitia.transapp.adapter.VoiceAdapter;
import com.selvitia.transapp.bean.DataListBean;
import com.selvitia.transapp.bean.SendmessageBean;
import com.selvitia.transapp.http.TranslateUtil;
import com.selvitia.transapp.socket.WsManager;
import com.selvitia.transapp.ui.fragment.TitleFragment;
import com.selvitia.transapp.utils.LanguageUtil;
import com.selvitia.transapp.utils.SharePrefUtil;
import com.selvitia.transapp.utils.ToastUtil;
import com.selvitia.transapp.view.TextViewFixTouchConsume;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 语音翻译：按住说话，识别后翻译成另一侧的语言
 */
public class VoiceFra extends TitleFragment implements View.OnTouchListener {
    @BindView(R.id.card)
    CardView card;
    @BindView(R.id.ryVoice)
    RecyclerView ryVoice;
    @BindView(R.id.tvBottomLeft)
    TextViewFixTouchConsume tvBottomLeft;
    @BindView(R.id.tvBottomRight)
    TextViewFixTouchConsume tvBottomRight;
    @BindView(R.id.tvTitleLeft)
    TextView tvTitleLeft;
    @BindView(R.id.llLeft)
    LinearLayout llLeft;
    @BindView(R.id.imQiehuan)
    ImageView imQiehuan;
    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;
    @BindView(R.id.llRight)
    LinearLayout llRight;
    @BindView(R.id.llButton)
    LinearLayout llButton;
    @BindView(R.id.llVoice)
    LinearLayout llVoice;
    Unbinder unbinder;

    private List<DataListBean> voiceList = new ArrayList<>();
    private VoiceAdapter voiceAdapter;
    private LanguageUtil languages;
    private TextToSpeech textToSpeech;
    /**
     * Non-null while a recognition session runs; startRecord refuses to start while it is set, and
     * only finishRecognize clears it, on the main thread.
     */
    private WsManager wsManager;
    /**
     * Written by the UI thread and the socket callbacks, and read by the recording thread's loop,
     * hence volatile; setting it false ends that loop.
     */
    private volatile boolean recording;
    /**
     * Also the lock used by send. Items are either String or ByteString, and the list is emptied
     * only after a flush over a connected socket.
     */
    private final List<Object> pending = new ArrayList<>();//连接前录下的音频和结束标志
    /**
     * Recognized words of the current recording, reset by each startRecord and read once by
     * finishRecognize.
     */
    private final StringBuilder heard = new StringBuilder();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_voice, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Unregistered in onDestroyView, so senmessage receives events only while the view exists.
        EventBus.getDefault().register(this);//注册eventbus
        tvBottomLeft.setOnTouchListener(this);
        tvBottomRight.setOnTouchListener(this);
        // Created for each view and shut down in onDestroyView; rows are spoken through it when
        // clicked.
        textToSpeech = new TextToSpeech(mContext, null);
        ryVoice.setLayoutManager(new LinearLayoutManager(mContext));
        voiceAdapter = new VoiceAdapter(mContext, voiceList);
        ryVoice.setAdapter(voiceAdapter);
        voiceAdapter.setOnItemClickListener(new VoiceAdapter.OnItemClickListener() {
            @Override
            public void OnallBianjiClickListener(int position) {
                // OnallBianjiClickListener just forwards to the single-row toggle with the same
                // position.
                OnBianjiClickListener(position);
            }

            @Override
            public void OnBianjiClickListener(int position) {
                // 编辑栏同时只开一个
                boolean open = !voiceList.get(position).check;
                for (DataListBean bean : voiceList) {
                    bean.check = false;
                }
                voiceList.get(position).check = open;
                voiceAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnCopyClickListener(int position) {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("result", voiceList.get(position).result));
                ToastUtil.show(getString(R.string.copied));
            }

            @Override
            public void OnEditClickListener(int position) {
                SendmessageBean sendmessageBean = new SendmessageBean();
                // The EDIT message carries the row's source text to other subscribers; senmessage
                // in this class ignores this type.
                sendmessageBean.type = "EDIT";
                sendmessageBean.text = voiceList.get(position).title;
                EventBus.getDefault().post(sendmessageBean);
            }

            @Override
            public void OnDelateClickListener(int position) {
                voiceList.remove(position);
                // Persists the shortened list and refreshes the adapter.
                saveList();
            }

            @Override
            public void OnItemClickListener(int position) {
                // QUEUE_FLUSH drops any speech in progress before reading this row's translated
                // text.
                textToSpeech.speak(voiceList.get(position).result, TextToSpeech.QUEUE_FLUSH, null, "voice");
            }
        });
        // Rows are saved with their check flag, so after loading every row is closed below.
        voiceList.addAll(SharePrefUtil.getDataList(mContext, AppConsts.VoiceHistory));
        for (DataListBean bean : voiceList) {
            bean.check = false;//编辑栏都关着打开
        }
        voiceAdapter.notifyDataSetChanged();
        // Loads the saved voice-screen languages into the two titles and handles the pick and swap
        // clicks; false makes its popup use LanguageAdapter.
        languages = new LanguageUtil(mContext, AppConsts.voiceleftlanguage, AppConsts.voicerightlanguage, tvTitleLeft, tvTitleRight, false);
        llLeft.setOnClickListener(languages);
        llRight.setOnClickListener(languages);
        imQiehuan.setOnClickListener(languages);
        return rootView;
    }

    private void saveList() {
        // Deletions and new translations both come through here, so the stored history matches the
        // list after each of them.
        SharePrefUtil.addSessionMap(mContext, AppConsts.VoiceHistory, voiceList);
        voiceAdapter.notifyDataSetChanged();
    }

    // 按住录音，松开结束
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Without microphone permission the press only asks for it; recording starts on a
            // later press once permission is granted.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, AppConsts.PMS_VOICE);
                return true;
            }
            // The left button records side "0" and the right button side "1"; this tag later sets
            // the translation direction and is stored as the row's around.
            startRecord(view == tvBottomLeft ? "0" : "1");
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // CANCEL is handled like UP, so a gesture taken away from the button still ends the
            // recording.
            stopRecord();
        }
        // The event is always consumed, so the button keeps receiving the rest of the gesture,
        // including the UP.
        return true;
    }

    private void stopRecord() {
        // Ends the recording thread's loop, which then sends the end marker.
        recording = false;
        // stopRecord runs on touch-up and again from finishRecognize; the visibility check posts
        // DOWN once per session, and the null check covers calls after the views are unbound.
        if (llVoice != null && llVoice.getVisibility() == View.VISIBLE) {
            llVoice.setVisibility(View.GONE);
            post("DOWN");
        }
    }

    private void post(String type) {
        SendmessageBean sendmessageBean = new SendmessageBean();
        sendmessageBean.type = type;
        EventBus.getDefault().post(sendmessageBean);
    }

    private void startRecord(final String around) {
        // A press is ignored while a recording runs or its socket has not yet finished, so only
        // one socket and one recording thread exist at a time.
        if (recording || wsManager != null) {
            return;
        }
        recording = true;
        llVoice.setVisibility(View.VISIBLE);
        post("UP");
        // Both are reset before the socket opens so that no words or chunks from an earlier
        // session leak into this one.
        heard.setLength(0);
        pending.clear();
        wsManager = new WsManager(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // Adds nothing to the queue; it only flushes what was recorded before the
                // connection came up.
                send(null);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                onServerMessage(text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Closing and failure both lead to finishRecognize; if more than one fires, its
                // null check on wsManager lets only the first one produce a translation.
                finishRecognize(around);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // After a failure the server takes no more audio, so the recording loop is stopped
                // too.
                recording = false;
                finishRecognize(around);
            }
        });
        wsManager.startConnect();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The record buffer is at least the platform minimum for 16 kHz mono 16-bit PCM
                // and at least one chunk. That format is 16000 × 2 = 32000 bytes per second of
                // audio.
                int size = Math.max(AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), AppConsts.CHUNCKED_SIZE);
                AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
                audioRecord.startRecording();
                byte[] buffer = new byte[AppConsts.CHUNCKED_SIZE];
                while (recording) {
                    // A blocking read of at most one chunk. Only positive counts are sent, and
                    // ByteString.of copies the bytes because the buffer is reused on the next
                    // read.
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        send(ByteString.of(buffer, 0, read));
                    }
                }
                audioRecord.stop();
                audioRecord.release();
                // The end marker goes through the same queue, so it always follows the last audio
                // chunk.
                send("{\"end\": true}");
            }
        }).start();
    }

    // 连接成功前先缓存，连接后按顺序发送
    private void send(Object message) {
        // send is called from the recording thread and from the socket's onOpen; the lock makes
        // the add and the flush one step, so items keep their order.
        synchronized (pending) {
            if (message != null) {
                pending.add(message);
            }
            WsManager manager = wsManager;
            // While the socket is not connected, items stay buffered; the first call after
            // connecting flushes all of them.
            if (manager == null || !manager.isWsConnected()) {
                return;
            }
            for (Object item : pending) {
                // Strings go out as text frames and ByteStrings as binary frames.
                if (item instanceof String) {
                    manager.sendMessage((String) item);
                } else {
                    manager.sendMessage((ByteString) item);
                }
            }
            pending.clear();
        }
    }

    private void onServerMessage(String text) {
        try {
            JSONObject message = new JSONObject(text);
            // An error action stops the recording and shows desc; ToastUtil may be called from
            // this socket thread.
            if ("error".equals(message.optString("action"))) {
                recording = false;
                ToastUtil.show(message.optString("desc"));
            } else if ("result".equals(message.optString("action"))) {
                // The data field is itself a JSON string, parsed again and followed through cn to
                // st.
                JSONObject st = new JSONObject(message.getString("data")).getJSONObject("cn").getJSONObject("st");
                // Only segments whose type is "0" are added to the heard text; others are skipped.
                if ("0".equals(st.optString("type"))) {
                    JSONArray rt = st.getJSONArray("rt");
                    for (int i = 0; i < rt.length(); i++) {
                        JSONArray ws = rt.getJSONObject(i).getJSONArray("ws");
                        for (int j = 0; j < ws.length(); j++) {
                            // Takes the first cw candidate of each word entry.
                            String word = ws.getJSONObject(j).getJSONArray("cw").getJSONObject(0).getString("w");
                            // 两个拉丁字母或数字写的词之间留空格，中文直接相连
                            if (heard.length() > 0 && word.length() > 0 && latin(heard.charAt(heard.length() - 1)) && latin(word.charAt(0))) {
                                heard.append(' ');
                            }
                            heard.append(word);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A malformed message is logged and ignored, and the session goes on.
            e.printStackTrace();
        }
    }

    private static boolean latin(char c) {
        // && binds tighter than ||, so digits of any script count, and letters count only below
        // U+0250; CJK characters therefore never get a space.
        return Character.isDigit(c) || Character.isLetter(c) && c < 0x0250;//拉丁字母到 Latin Extended-B 为止
    }

    // 识别结束：翻译成另一侧语言并加入列表
    private void finishRecognize(final String around) {
        // Snapshot taken on the socket's thread before the work moves to the main thread.
        final String title = heard.toString();
        // Posted to the main handler so that wsManager, the views and the list are only changed on
        // the UI thread.
        GlobalBeans.getSelf().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // A second call for the same session finds wsManager already null and does
                // nothing.
                if (wsManager == null) {
                    return;
                }
                wsManager = null;
                // Ensures recording is off and the panel is hidden even when the socket ended
                // before the button was released.
                stopRecord();
                // Recognition that yields only blanks adds no row.
                if (title.trim().length() == 0) {
                    return;
                }
                // Side "0" translates left to right; any other side translates right to left.
                DataListBean from = "0".equals(around) ? languages.left : languages.right;
                DataListBean to = "0".equals(around) ? languages.right : languages.left;
                TranslateUtil.translate(title, from.code, to.code, new TranslateUtil.OnTranslateListener() {
                    @Override
                    public void onTranslated(String result) {
                        DataListBean bean = new DataListBean();
                        bean.around = around;
                        bean.title = title;
                        bean.result = result;
                        voiceList.add(bean);
                        saveList();
                        // The view may be gone by the time the translation arrives; the row is
                        // still added and saved.
                        if (ryVoice != null) {
                            ryVoice.scrollToPosition(voiceList.size() - 1);
                        }
                    }
                });
            }
        });
    }

    /**
     * Delivered on the main thread, since both branches touch the list or the views.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void senmessage(SendmessageBean mMessageEvent) {
        if (mMessageEvent.type.equals("clear")) {
            // Empties the list in memory and on screen; saveList is not called here.
            voiceList.clear();
            voiceAdapter.notifyDataSetChanged();
        } else if (mMessageEvent.type.equals("refresh")) {
            // Rereads the stored languages so the titles match changes made elsewhere.
            languages.load();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the recording thread's loop when the view is torn down.
        recording = false;
        textToSpeech.shutdown();
        EventBus.getDefault().unregister(this);//解除注册
        unbinder.unbind();
    }
}
