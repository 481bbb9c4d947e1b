/*
 * Reads one news item aloud through the platform TextToSpeech engine, one text segment at a time.
 * setData builds the segment list from the title plus the body with its HTML stripped, then speaks
 * segment 0. Each finished or failed utterance is posted to the main looper, where onSegmentDone
 * moves index forward and speaks the next segment until the last one marks the reading finished.
 * Clients bind to get the instance and call the public controls, each of which updates reading,
 * isFinish and index and publishes a state code with the news through speechSynthesizerState.
 * Speaking waits for onInit, which starts the pending segment if reading was already requested.
 */
package com.dorrara.fusionviewservice.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusiondataservice.model.SpeechSynthesizerState;
import com.dorrara.fusionviewservice.model.OtherParamModel;
import com.dorrara.fusionviewservice.type.OpenTypeTool;
import com.dorrara.kbbaselib.util.StringUtil;

import org.jsoup.Jsoup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * description：新闻朗读服务（绑定使用），用系统 TextToSpeech 逐段朗读新闻标题和正文
 * <p>
 * 状态通过 speechSynthesizerState 通知：1 开始，2 停止，3 播放/继续，4 暂停，5 读完，
 * 6 隐藏浮窗，7 取消朗读，8 展开标题，10 收起标题。
 */
public class SpeechSynthesizerService extends Service implements TextToSpeech.OnInitListener {

    public static final int STATE_START = 1;
    public static final int STATE_STOP = 2;
    public static final int STATE_PLAY = 3;
    public static final int STATE_PAUSE = 4;
    public static final int STATE_FINISH = 5;
    public static final int STATE_HIDE = 6;
    public static final int STATE_CANCEL = 7;
    public static final int STATE_SHOW_TITLE = 8;
    public static final int STATE_HIDE_TITLE = 10;

    /**
     * Every state change is pushed here together with the news it concerns; cancel passes the news
     * that was just dropped, because data is already null by then.
     */
    public final SpeechSynthesizerState speechSynthesizerState = new SpeechSynthesizerState();
    /** 正在朗读的新闻 */
    public NewsModel data;
    /** 朗读的分段文字 */
    public List<String> contents;
    /** 正在出声（暂停、停止、读完时为 false） */
    public boolean reading;
    /** 上一次朗读已读完、停止或取消，再读需重新 setData */
    public boolean isFinish;
    /**
     * Set when reading starts or resumes and cleared by hide; toDetails passes it on to the opened
     * page.
     */
    public boolean isShowClVoice;
    public boolean isShowTitle;

    private final SpeechSynthesizerBinder binder = new SpeechSynthesizerBinder();
    /**
     * Engine progress callbacks are re-posted through this main-looper handler, so index and
     * reading are updated on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextToSpeech textToSpeech;
    /**
     * False until onInit reports success; speakCurrent does nothing while it is false.
     */
    private boolean ttsReady;
    /**
     * Index of the segment being spoken; its string form is also the utterance id, so
     * onSegmentDone can tell a current callback from a stale one.
     */
    private int index;

    public class SpeechSynthesizerBinder extends Binder {
        public SpeechSynthesizerService getService() {
            return SpeechSynthesizerService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The engine initializes asynchronously and calls onInit on this service later; calls made
        // before that only change state.
        textToSpeech = new TextToSpeech(this, this);
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // onDone and onError take the same path, so a segment that fails to speak is
                // skipped and reading continues with the next one.
                handler.post(() -> onSegmentDone(utteranceId));
            }

            @Override
            public void onError(String utteranceId) {
                handler.post(() -> onSegmentDone(utteranceId));
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onInit(int status) {
        // If initialization fails, ttsReady stays false, so speakCurrent never speaks, while the
        // state codes are still sent.
        ttsReady = status == TextToSpeech.SUCCESS;
        if (ttsReady) {
            textToSpeech.setLanguage(Locale.CHINESE);
            // setData or resumePlay may have run before initialization finished; reading is
            // already true then, so the pending segment starts here.
            if (reading) {
                speakCurrent();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops queued segment callbacks so none of them runs after the engine has been shut down.
        handler.removeCallbacksAndMessages(null);
        textToSpeech.stop();
        textToSpeech.shutdown();
        super.onDestroy();
    }

    /**
     * 从头朗读这条新闻：标题，然后去掉 HTML 的正文。
     */
    public void setData(NewsModel news) {
        if (news == null) {
            return;
        }
        // Stops the previous utterance before the segment list and index are replaced.
        textToSpeech.stop();
        data = news;
        // The title is always followed by "。" so it forms its own segment; for example title "A"
        // with body "<p>B!C</p>" gives "A。B!C", which splits into "A。", "B!" and "C".
        contents = split(news.getTitle() + "。" + (StringUtil.isEmpty(news.getContentHtml()) ? "" : Jsoup.parse(news.getContentHtml()).text()));
        index = 0;
        isFinish = false;
        isShowClVoice = true;
        isShowTitle = false;
        reading = true;
        speakCurrent();
        notifyState(STATE_START);
    }

    /**
     * 开始或继续朗读；已读完（或已停止）时从头再读。
     */
    public void startPlay() {
        if (data == null) {
            return;
        }
        // After a finish or stop, data is still set, so reading restarts from the first segment;
        // after cancel, data is null and the method has already returned.
        if (isFinish) {
            setData(data);
        } else if (reading) {
            notifyState(STATE_PLAY);
        } else {
            resumePlay();
        }
    }

    public void pausePlay() {
        if (!reading) {
            return;
        }
        // reading is cleared before stop, so any done or error callback that stop triggers is
        // ignored by onSegmentDone and index stays on the interrupted segment.
        reading = false;
        textToSpeech.stop();
        notifyState(STATE_PAUSE);
    }

    /**
     * 从暂停的那一段继续。
     */
    public void resumePlay() {
        // Finished or stopped readings are restarted by startPlay through setData, not here.
        if (data == null || reading || isFinish) {
            return;
        }
        reading = true;
        isShowClVoice = true;
        // The interrupted segment is spoken again from its beginning, because stop discarded the
        // rest of it.
        speakCurrent();
        notifyState(STATE_PLAY);
    }

    public void stopPlay() {
        reading = false;
        // Setting isFinish makes the next startPlay rebuild everything through setData instead of
        // resuming.
        isFinish = true;
        index = 0;
        textToSpeech.stop();
        notifyState(STATE_STOP);
    }

    /**
     * 隐藏朗读浮窗。
     */
    public void hide() {
        isShowClVoice = false;
        isShowTitle = false;
        notifyState(STATE_HIDE);
    }

    /**
     * 放弃当前新闻。
     */
    public void cancel() {
        textToSpeech.stop();
        reading = false;
        isFinish = true;
        NewsModel old = data;
        data = null;
        contents = null;
        index = 0;
        speechSynthesizerState.setPlayState(STATE_CANCEL, old);
    }

    /**
     * 浮窗标题展开/收起切换。
     */
    public void toggleShowTitle() {
        // Each call alternates between code 8 (title shown) and code 10 (title hidden).
        isShowTitle = !isShowTitle;
        notifyState(isShowTitle ? STATE_SHOW_TITLE : STATE_HIDE_TITLE);
    }

    /**
     * 页面滚动时收起浮窗标题。
     */
    public void onHideTitle() {
        if (isShowTitle) {
            isShowTitle = false;
            notifyState(STATE_HIDE_TITLE);
        }
    }

    public String getTitleread() {
        // Returns an empty string when nothing is loaded, so callers never receive null.
        return data == null ? "" : data.getTitle();
    }

    /**
     * 打开正在朗读的新闻，把浮窗状态带过去。
     */
    public void toDetails() {
        if (data == null) {
            return;
        }
        // When openValue is empty, the item's id is used as the open value, matching the
        // setIsId(true) flag below.
        if (StringUtil.isEmpty(data.getOpenValue())) {
            data.setOpenValue(String.valueOf(data.getId()));
        }
        OtherParamModel otherParamModel = new OtherParamModel();
        otherParamModel.setNewsModel(data);
        otherParamModel.setIsId(true);
        // The current reading, floating-window and title flags travel in OtherParamModel so the
        // opened page can show the same player state.
        otherParamModel.setIsRead(reading);
        otherParamModel.setIsShowClVoice(isShowClVoice);
        otherParamModel.setIsShowTitle(isShowTitle);
        otherParamModel.setTitle(data.getTitle());
        OpenTypeTool.startOpenActivity(data.getOpenType(), data.getOpenValue(), otherParamModel);
    }

    private void speakCurrent() {
        // Returns silently before init, after cancel, and once index is past the last segment;
        // onInit and resumePlay call it again later.
        if (!ttsReady || contents == null || index >= contents.size()) {
            return;
        }
        // QUEUE_FLUSH replaces anything still queued, so only one segment is queued at a time; the
        // index string is the utterance id matched in onSegmentDone.
        textToSpeech.speak(contents.get(index), TextToSpeech.QUEUE_FLUSH, null, String.valueOf(index));
    }

    private void onSegmentDone(String utteranceId) {
        // Ignores callbacks that arrive after pause, stop or cancel, and late ones for another
        // segment, such as id "2" arriving while index is already 3.
        if (!reading || !String.valueOf(index).equals(utteranceId)) {
            return;
        }
        index++;
        if (contents != null && index < contents.size()) {
            speakCurrent();
        } else {
            // The last segment is done: the state returns to finished with index reset, so
            // startPlay will start over.
            reading = false;
            isFinish = true;
            index = 0;
            notifyState(STATE_FINISH);
        }
    }

    private void notifyState(int state) {
        speechSynthesizerState.setPlayState(state, data);
    }

    /**
     * 按句末标点分段，每段不超过引擎的最大输入长度。
     */
    private static List<String> split(String text) {
        // Segments may not be longer than the engine's maximum input length.
        int max = TextToSpeech.getMaxSpeechInputLength();
        List<String> list = new ArrayList<>();
        // The lookbehind splits after each terminator and keeps it in the sentence before it, so
        // "a!b?c" becomes "a!", "b?" and "c".
        for (String sentence : text.split("(?<=[。！？!?；;\\n])")) {
            String s = sentence.trim();
            // Long sentences are cut into pieces of max characters; with max 4000, a
            // 9000-character sentence gives 4000, 4000 and 1000. A sentence that is empty after
            // trim adds nothing.
            for (int i = 0; i < s.length(); i += max) {
                list.add(s.substring(i, Math.min(s.length(), i + max)));
            }
        }
        return list;
    }
}
